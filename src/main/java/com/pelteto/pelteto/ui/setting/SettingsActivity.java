/*
 * Settings screen with two buttons. Feedback opens the feedback screen through the navigator.
 * Check-update calls Api.checkUpdate on the io scheduler with a wait dialog. A reply with a
 * version whose code is above 10002 goes to hasNewVersion; any other reply says the app is already
 * up to date. A failed request hides the dialog and shows a retry toast. The screen shares this
 * one click listener between both buttons, so onClick tells them apart by view id.
 */
package com.pelteto.pelteto.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.UpdateResponse;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import javax.inject.Inject;

/**
 * 设置: 检查更新, 意见反馈
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    Api mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void bindEvent() {
        // Only these two views get this listener, which is why onClick can treat every id other
        // than feedback as the update button.
        findViewById(R.id.btn_check_update).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback) {
            getNavigator().toFeedBack();
        } else {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        // The dialog opened here is closed in both onError and onNext.
        showWaitDialog(true);
        addSubscription(mApi.checkUpdate()
                .compose(RxJava.<UpdateResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<UpdateResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showWaitDialog(false);
                        showToast("检查更新失败，请重试");
                    }

                    @Override
                    public void onNext(UpdateResponse response) {
                        super.onNext(response);
                        showWaitDialog(false);
                        // Same rule as MainActivity's timed check: newer than versionCode 10002
                        if (response.version != null && response.version.code > 10002) {
                            hasNewVersion(response.version);
                        } else {
                            showToast("已经是最新版本");
                        }
                    }
                }));
    }
}
