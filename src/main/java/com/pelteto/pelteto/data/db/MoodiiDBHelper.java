/*
 * Opens the "moodii.db" database at schema version 1, with empty create and upgrade hooks. It also
 * offers a batch save for ActiveAndroid models.
 */
package com.pelteto.pelteto.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public class MoodiiDBHelper extends SQLiteOpenHelper {

    public MoodiiDBHelper(Context context) {
        super(context, "moodii.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves every model inside one ActiveAndroid transaction. If any save throws, endTransaction
     * runs without the success mark, so none of the batch is committed. A null or empty list does
     * nothing.
     */
    public static void save(List<? extends Model> models) {
        if(models != null && models.size() > 0) {
            ActiveAndroid.beginTransaction();
            try {
                for (Model item : models) {
                    item.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

}
