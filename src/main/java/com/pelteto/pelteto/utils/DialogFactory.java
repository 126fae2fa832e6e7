/*
 * Builds, without showing, a dialog with the waiting label and an indeterminate spinner; the
 * caller must show and dismiss it.
 */
package com.pelteto.pelteto.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.R;

public class DialogFactory {

    /** 不确定进度的等待框 */
    public static MaterialDialog createProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(R.string.label_waiting)
                .progress(true, 0)
                .build();
    }
}
