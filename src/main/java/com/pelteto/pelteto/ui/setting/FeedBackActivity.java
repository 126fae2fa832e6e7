/*
 * Feedback screen. It sends the trimmed text from the feedback box to Api.feedBack. Sending starts
 * from the send button wired in bindEvent. The request runs on the io scheduler and its result is
 * handled on the main thread. A response with result 1 thanks the user and closes the screen. Any
 * other result shows the server's message and leaves the text in place so it can be sent again; an
 * error shows a retry toast.
 */
package com.pelteto.pelteto.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.FeedBackResponse;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import javax.inject.Inject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Inject
    Api mApi;

    /**
     * This field is set only in bindEvent, so send() relies on bindEvent having already run.
     */
    private EditText mContentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void bindEvent() {
        mContentEdit = (EditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String content = mContentEdit.getText().toString().trim();
        // Trimmed text made only of whitespace counts as empty, so nothing is sent and the wait
        // dialog is never shown.
        if (Strings.isEmpty(content)) {
            showToast("请填写反馈内容！");
            return;
        }
        showWaitDialog(true);
        // The request goes to the base class's addSubscription instead of a field here.
        addSubscription(mApi.feedBack(content)
                .compose(RxJava.<FeedBackResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<FeedBackResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The wait dialog is hidden on both the error path and the response path
                        // before any toast, so it never stays up after a reply.
                        showWaitDialog(false);
                        showToast("发送失败，请重试");
                    }

                    @Override
                    public void onNext(FeedBackResponse response) {
                        super.onNext(response);
                        showWaitDialog(false);
                        // On any result other than 1, the screen stays open and the message comes
                        // from the server.
                        if (response.getResult() == 1) {
                            showToast("感谢你的反馈！");
                            finish();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                }));
    }
}
