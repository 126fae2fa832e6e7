/*
 * Login screen. It trims the account and password, refuses either one if empty, and passes them to
 * the controller's login. The controller answers through ILoginView: a failure shows the server's
 * message as a toast. Success routes on the session's user, either to the main screen or to
 * completing the profile, and then closes this screen.
 */
package com.pelteto.pelteto.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;
import com.pelteto.pelteto.utils.Strings;

import javax.inject.Inject;

/**
 * 登录: 邮箱或手机号 + 密码, 以及注册和重置密码的入口
 */
public class LoginActivity extends BaseMVPActivity<ILoginView, LoginController> implements ILoginView {

    @Inject
    Session mSession;

    @Bind(R.id.edit_account)
    EditText mAccountEdit;

    @Bind(R.id.edit_password)
    EditText mPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both this activity and its controller are injected before setModelView attaches this
        // activity as the controller's view.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
        setModelView(this);
    }

    @Override
    public Class<LoginController> getViewModelClass() {
        return LoginController.class;
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both values are trimmed, so input made only of spaces counts as empty: "  " becomes "",
        // and the user gets a prompt instead of a request.
        String account = mAccountEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();
        // The account is checked first, so when both fields are empty only the account prompt
        // appears.
        if (Strings.isEmpty(account)) {
            showToast("请填写邮箱或手机号");
        } else if (Strings.isEmpty(password)) {
            showToast("请填写密码");
        } else {
            getViewModel().login(account, password);
        }
    }

    @OnClick(R.id.tv_register)
    public void register() {
        getNavigator().toRegister();
    }

    @OnClick(R.id.tv_register_email)
    public void registerByEmail() {
        getNavigator().toRegisterByEmail();
    }

    @OnClick(R.id.tv_reset_password)
    public void resetPassword() {
        getNavigator().toResetPassword();
    }

    @Override
    public void showLoginFailView(LoginResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void showMainView() {
        // mSession must already hold the logged-in user here. finish() also covers the fill-info
        // route, which does not clear the task the way the main route does.
        getNavigator().toMainOrUpdateInfo(mSession.getUserInfo());
        finish();
    }
}
