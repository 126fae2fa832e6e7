package com.pelteto.pelteto.data;

import android.content.SharedPreferences;

/**
 * 记录只做一次的事情 (如引导页) 的标记
 */
public class Once {

    private final SharedPreferences mPreferences;

    public Once(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public long get(String key) {
        return mPreferences.getLong(key, 0);
    }

    public void set(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
