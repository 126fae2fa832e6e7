/*
 * Lists the four screens that SplashController can send the user to.
 */
package com.pelteto.pelteto.ui.splash;

import com.pelteto.pelteto.ui.base.BaseView;

public interface ISplashView extends BaseView {

    void showLoginView();

    void showMainView();

    void showFillInfoView();

    void showGuardView();
}
