// Stand-in for AndroidViewModel (not served by any registry): a view model, bound to its view while that exists.
package eu.inloop.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AbstractViewModel<T extends IView> {
    private T mView;

    /**
     * Called once, right after creation, with the intent extras or fragment arguments.
     */
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
    }

    public void bindView(@NonNull T view) {
        mView = view;
    }

    /**
     * The bound view, or null once clearView has run.
     */
    @Nullable
    public T getView() {
        return mView;
    }

    public void clearView() {
        mView = null;
    }
}
