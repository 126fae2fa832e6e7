// Stand-in for ActiveAndroid (not served by any registry): opens the one database its models live in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    /**
     * Opens Application.db in the app's databases dir; tables are made from the annotations on first use.
     */
    public static synchronized void initialize(Context context) {
        // Reopens on every call; ActiveAndroid returns early once initialized.
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = context.getApplicationContext().openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        TableInfo.sTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
