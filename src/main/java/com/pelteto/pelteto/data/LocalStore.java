package com.pelteto.pelteto.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.data.bean.User;

/**
 * 本地存储: 当前登录用户保存在应用的 preferences 里
 */
public class LocalStore {

    private static final String KEY_USER = "user";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public LocalStore(Application app) {
        mPreferences = app.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    /**
     * null 清除登录用户
     */
    public void saveUser(User user) {
        mPreferences.edit().putString(KEY_USER, user == null ? null : mGson.toJson(user)).apply();
    }

    public User getUser() {
        String json = mPreferences.getString(KEY_USER, null);
        return json == null ? null : mGson.fromJson(json, User.class);
    }

    /**
     * file 或 content Uri 对应的文件路径, 没有时返回空串
     */
    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = App.getAppContext().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path == null ? "" : path;
    }
}
