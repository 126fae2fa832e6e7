/*
 * Collects a phone number, asks the server for a verification code, and once the user types the
 * code moves the flow on by posting an event that the hosting activity listens for. getCode picks
 * the register or reset-password request from the mode read in onAttach. On success it stores the
 * response and starts a 60-second countdown before the button can be pressed again. onNext,
 * reached from the toolbar's next item, checks the input against that stored response and posts a
 * step-2 event carrying the phone and code. The request and the countdown share one composite
 * subscription, which is released with the view.
 */
package com.pelteto.pelteto.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.net.api.UserService;
import com.pelteto.pelteto.data.net.response.GetCodeResponse;
import com.pelteto.pelteto.ui.base.BaseFragment;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class GetCodeFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.phone)
    EditText mEtPhone;
    @Bind(R.id.btn_code)
    Button mBtnCode;
    @Bind(R.id.code)
    EditText mEtCode;
    @Bind(R.id.tip)
    TextView mTvTip;
    @Inject
    UserService mApi;

    /**
     * Stays null until the server reports success; onNext refuses to continue without it, and in
     * register mode compares the typed code with its code field.
     */
    public GetCodeResponse response;
    /**
     * Either RegisterActivity.TYPE_REGISTER or TYPE_RESET_PASSWORD, taken from the host activity's
     * intent extra "type", and register when the extra is absent.
     */
    private int mType;
    private CompositeSubscription mSubscribe = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read at attach time, when the hosting activity and its intent are available, before any
        // button can be pressed.
        mType = getActivity().getIntent().getIntExtra("type", RegisterActivity.TYPE_REGISTER);
        getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_code, container, false);
    }

    @Override
    protected void bindEvent() {
        mToolbar.inflateMenu(R.menu.menu_register);
        mToolbar.setTitle(R.string.title_input_phone_code);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handle = false;
                // Only the next item is consumed; returning false for any other item leaves it to
                // other handlers.
                if (item.getItemId() == R.id.action_next) {
                    onNext();
                    handle = true;
                }
                return handle;
            }
        });
    }

    private void onNext() {
        // The checks run in a fixed order (phone, then a received server response, then the typed
        // code), so the user is told about the first missing step.
        String phone = mEtPhone.getText().toString().trim();
        if (Strings.isEmpty(phone)) {
            showToast("请先输入手机号！");
            return;
        }
        if(response == null) {
            showToast("请先获取验证码！");
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if (Strings.isEmpty(code)) {
            showToast("请填写验证码！");
            return;
        }
        // Reset-password codes are not checked locally
        if (mType != RegisterActivity.TYPE_RESET_PASSWORD) {
            if (!code.equals(response.code)) {
                showToast("验证码错误！");
                return;
            }
        }
        // Type 2 makes RegisterActivity add the fill-password fragment with this phone and code.
        BusProvider.RegisterEvent event = new BusProvider.RegisterEvent(2);
        event.phone = phone;
        event.code = code;
        RxBus.getDefault().post(event);
    }

    @OnClick(R.id.btn_code)
    public void getCode() {
        final String phone = mEtPhone.getText().toString().trim();
        if (Strings.isEmpty(phone)) {
            showToast("请先输入手机号！");
            return;
        }
        // The button stays disabled through the request; only an error or a non-success result
        // enables it again, and on success the end of the countdown does.
        mBtnCode.setEnabled(false);
        showWaitDialog(true);
        Observable<GetCodeResponse> observable;
        // Reset mode uses a different request; every other mode value uses the SMS code request.
        if (mType == RegisterActivity.TYPE_RESET_PASSWORD) {
            observable = mApi.getResetCode(phone);
        } else {
            observable = mApi.getSmsCode(phone);
        }
        mSubscribe.add(observable
                .compose(RxJava.<GetCodeResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<GetCodeResponse>() {
                    @Override
                    public void onNext(GetCodeResponse response) {
                        super.onNext(response);
                        onGetCode(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure undoes both the disabled button and the wait dialog, since
                        // onCompleted does not run after onError.
                        showToast("获取验证码失败，请重试");
                        mBtnCode.setEnabled(true);
                        showWaitDialog(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // On success the wait dialog is hidden here rather than in onNext.
                        showWaitDialog(false);
                    }
                }));
    }

    private void onGetCode(GetCodeResponse response) {
        if (response != null) {
            // The server message is shown whatever the result; a null response changes nothing.
            showToast(response.getMsg());
            // A result of 1 counts as success; any other value re-enables the button so the user
            // can retry.
            if (response.getResult() == 1) {
                mBtnCode.setEnabled(false);
                mBtnCode.setText("已发送");
                mTvTip.setVisibility(View.VISIBLE);
                this.response = response;
                // interval emits 0, 1, 2, … once a second, and take(60) stops after the 60th
                // value. The map turns these into 60, 59, … 1 seconds left, so the tip counts down
                // from 60 to 1 before completing.
                mSubscribe.add(Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long aLong) {
                                return 60 - aLong;
                            }
                        })
                        .compose(RxJava.<Long>applySchedulersComputation())
                        .subscribe(new BaseSubscriber<Long>() {
                            @Override
                            public void onNext(Long time) {
                                mTvTip.setText(getString(R.string.new_code_left_time, time));
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // After the last tick the button and its label return to their
                                // starting state and the tip is hidden again.
                                mBtnCode.setEnabled(true);
                                mBtnCode.setText("获取验证码");
                                mTvTip.setVisibility(View.INVISIBLE);
                            }
                        }));
            } else {
                mBtnCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the composite holding the request and the countdown to RxJava.unsubscribe once
        // the views are gone, since both callbacks write to those views.
        RxJava.unsubscribe(mSubscribe);
    }

}
