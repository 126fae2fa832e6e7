// Stand-in for AndroidViewModel (not served by any registry): a fragment that owns the view model of getViewModelClass().
package eu.inloop.viewmodel.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;

public abstract class ViewModelBaseFragment<T extends IView, R extends AbstractViewModel<T>> extends Fragment {
    private R mViewModel;

    /**
     * The view model's class, or null for none.
     */
    @Nullable
    public abstract Class<R> getViewModelClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt each onCreate; AndroidViewModel keeps it across configuration changes.
        mViewModel = ViewModelBaseActivity.create(getViewModelClass(), getArguments(), savedInstanceState);
    }

    public R getViewModel() {
        return mViewModel;
    }

    protected void setModelView(T view) {
        mViewModel.bindView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            mViewModel.clearView();
        }
    }
}
