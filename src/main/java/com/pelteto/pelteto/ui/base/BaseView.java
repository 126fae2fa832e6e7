/*
 * Lets a screen show short toasts, from text or a string resource, and show or hide a waiting
 * dialog.
 */
package com.pelteto.pelteto.ui.base;

import android.support.annotation.StringRes;

import eu.inloop.viewmodel.IView;

/**
 * 基类 View
 */
public interface BaseView extends IView{

    void showToast(String msg);

    void showToast(@StringRes int textRes);

    void showWaitDialog(boolean visible);
}
