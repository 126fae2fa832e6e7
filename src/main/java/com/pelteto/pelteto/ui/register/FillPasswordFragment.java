/*
 * Final step of registration or password reset: the user types a new password twice, and the
 * toolbar's next action checks it. The mode comes from the host activity's "type" extra, read in
 * onAttach. The phone and code come from the fragment arguments set by newInstance. In register
 * mode, a valid password is posted on RxBus as a RegisterEvent for another subscriber to handle.
 * In reset mode, the fragment calls resetPassword itself and, on success, logs in with the same
 * phone and password, saves the user and opens the main screen. Both request subscriptions are
 * kept and released in onDestroyView.
 */
package com.pelteto.pelteto.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.UserService;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.ui.base.BaseFragment;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class FillPasswordFragment extends BaseFragment {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.edit_regiser_password)
    EditText mEditRegisterPassword;
    @Bind(R.id.edit_regiser_repeat_pw)
    EditText mEditRegisterRepeatPw;
    @Inject
    UserService mApi;
    @Inject
    LocalStore mLocalStore;

    private Subscription mSubscribe;
    private Subscription mLoginSubcribe;
    private int mType;

    public FillPasswordFragment() {
    }

    /**
     * Phone and code travel in the arguments bundle so they survive fragment recreation; onNext
     * reads them back with empty-string defaults.
     */
    public static Fragment newInstance(String phone, String code) {
        FillPasswordFragment fragment = new FillPasswordFragment();
        Bundle data = new Bundle();
        data.putString("phone", phone);
        data.putString("code", code);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the mode from the activity's intent and defaults to TYPE_REGISTER when there is no
        // "type" extra.
        mType = getActivity().getIntent().getIntExtra("type", RegisterActivity.TYPE_REGISTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects mApi and mLocalStore before any request method uses them.
        getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_password, container, false);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mToolbar.inflateMenu(R.menu.menu_register);
        // Reset mode only changes the next item's title and the toolbar title. The item id stays
        // action_next, so the single click handler below serves both modes.
        if (mType == RegisterActivity.TYPE_RESET_PASSWORD) {
            mToolbar.getMenu().findItem(R.id.action_next).setTitle("重置");
            mToolbar.setTitle("重置密码");
        }
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only for action_next, so other menu items are reported as
                // unhandled.
                boolean handle = false;
                if (item.getItemId() == R.id.action_next) {
                    onNext();
                    handle = true;
                }
                return handle;
            }
        });
    }

    private void onNext() {
        // Checks run in order: password non-empty, repeat non-empty, then the two equal, stopping
        // at the first failure with a toast. Both values are trimmed, so " ab " and "ab" count as
        // equal.
        String password = mEditRegisterPassword.getText().toString().trim();
        if (Strings.isEmpty(password)) {
            showToast("请填写密码");
        } else {
            String repassword = mEditRegisterRepeatPw.getText().toString().trim();
            if (Strings.isEmpty(repassword)) {
                showToast("请再一次填写密码");
            } else {
                if (!repassword.equals(password)) {
                    showToast("两次填写的密码不一致");
                } else {
                    final String phone = getArguments().getString("phone", "");
                    final String code = getArguments().getString("code", "");
                    if (mType == RegisterActivity.TYPE_RESET_PASSWORD) {
                        resetPassword(phone, code, password);
                    } else {
                        // Register mode makes no request here. It only posts an event built with
                        // 3, carrying phone, code and password, on the default RxBus.
                        BusProvider.RegisterEvent event = new BusProvider.RegisterEvent(3);
                        event.phone = getArguments().getString("phone", "");
                        event.code = getArguments().getString("code", "");
                        event.password = password;
                        RxBus.getDefault().post(event);
                    }

                }
            }
        }
    }

    private void resetPassword(final String phone, String code, final String password) {
        // This dialog is closed by onCompleted or onError of the reset request, or later by the
        // login subscriber.
        showWaitDialog(true);
        mSubscribe = mApi.resetPassword(phone, code, password)
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The server message is shown whatever the result; only result 1 goes on
                        // to log in with the same phone and password.
                        showToast(baseResponse.getMsg());
                        if (baseResponse.getResult() == 1) {
                            login(phone, password);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showWaitDialog(false);
                        showToast("重置密码出错，请重试！");
                    }
                });
    }

    private void login(String phone, String password) {
        mLoginSubcribe = mApi.login(phone, password)
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse loginResponse) {
                        if (loginResponse.getResult() == 1) {
                            mLocalStore.saveUser(loginResponse.getUser());
                        }
                    }
                })
                .compose(RxJava.<LoginResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        super.onNext(loginResponse);
                        showWaitDialog(false);
                        // Only 1 counts as success; any other result is a failed login.
                        if (loginResponse.getResult() != 1) {
                            showToast("自动登陆失败，请手动登陆！");
                            // A failed auto-login finishes the host activity, leaving the user to
                            // sign in by hand.
                            getActivity().finish();
                        } else {
                            getNavigator().toMain();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showWaitDialog(false);
                        showToast("自动登陆失败，请手动登陆！");
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing both requests stops callbacks that would touch views or an activity that
        // no longer exist.
        RxJava.unsubscribe(mSubscribe);
        RxJava.unsubscribe(mLoginSubcribe);
    }
}
