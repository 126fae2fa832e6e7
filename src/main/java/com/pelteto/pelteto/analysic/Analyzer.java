package com.pelteto.pelteto.analysic;

import android.app.Activity;
import android.content.Context;

import timber.log.Timber;

/**
 * 统计: 没有接统计服务, 只写日志
 */
public class Analyzer {

    public static void onResume(Activity activity) {
        Timber.d("resume %s", activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Timber.d("pause %s", activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        Timber.d("event %s", event);
    }
}
