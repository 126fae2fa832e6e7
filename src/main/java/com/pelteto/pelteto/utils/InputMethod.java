/*
 * Shows or hides the soft keyboard through the system input method service, looked up from the app
 * context on each call.
 */
package com.pelteto.pelteto.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelteto.pelteto.App;

/**
 * 软键盘显示/隐藏.
 */
public class InputMethod {

    public static void hideInputMethod(IBinder token) {
        manager().hideSoftInputFromWindow(token, 0);
    }

    public static void showInputMethod(View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        manager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager manager() {
        return (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
