/*
 * A non-cancelable dialog that shows a waiting message from the dialog_common_waiting layout.
 * Installing the content calls onContentChanged, which binds tvContent. Until that happens,
 * setText does nothing, so text set before the dialog is first created is dropped.
 */
package com.pelteto.pelteto.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

/** 等待Dialog. */
public class WaitingDialog extends Dialog implements DialogInterface.OnCancelListener {

    @Bind(R.id.tv_content)
    TextView tvContent;

    public WaitingDialog(Context context) {
        // Passing false makes the dialog non-cancelable, so the back key does not close it. The
        // cancel listener is attached later, in onCreate.
        super(context, false, (DialogInterface.OnCancelListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_waiting);

        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This runs as soon as setContentView installs the layout, so tvContent is bound before
        // onCreate returns.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** 控制是否可见. */
    public void setVisibility(boolean isVisible) {
        // show and dismiss are the only paths here; true shows the dialog and false removes it.
        if (isVisible) {
            this.show();
        } else {
            this.dismiss();
        }
    }

    /** 设置文本内容. */
    public void setText(@StringRes int res) {
        setText(getContext().getResources().getString(res));
    }

    /** 设置文本内容. */
    public void setText(@NonNull String text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
    }
}
