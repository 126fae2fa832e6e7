/*
 * Callbacks the login screen gives its controller: report a failed login, or move past login.
 */
package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.ui.base.BaseView;

public interface ILoginView extends BaseView {

    void showLoginFailView(LoginResponse response);

    void showMainView();
}
