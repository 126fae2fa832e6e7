// Stand-in for AndroidViewModel (not served by any registry): an activity that owns the view model of getViewModelClass().
package eu.inloop.viewmodel.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;

public abstract class ViewModelBaseActivity<T extends IView, R extends AbstractViewModel<T>> extends AppCompatActivity {
    private R mViewModel;

    /**
     * The view model's class, or null for none.
     */
    @Nullable
    public abstract Class<R> getViewModelClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new view model is created on every onCreate, so unlike AndroidViewModel it is not kept
        // across a configuration change.
        mViewModel = create(getViewModelClass(), getIntent().getExtras(), savedInstanceState);
    }

    public R getViewModel() {
        return mViewModel;
    }

    public void setModelView(@NonNull T view) {
        mViewModel.bindView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.clearView();
        }
    }

    static <R extends AbstractViewModel<?>> R create(Class<R> type, Bundle arguments, Bundle savedInstanceState) {
        if (type == null) {
            return null;
        }
        try {
            R viewModel = type.newInstance();
            viewModel.onCreate(arguments, savedInstanceState);
            return viewModel;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
