// Stand-in for ActiveAndroid (not served by any registry): base of a model stored as one row of its @Table.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /**
     * Row id, set when the row is inserted or read back; transient so Gson neither reads nor writes it.
     */
    transient Long mId;

    /**
     * Inserts a new row (a unique column's conflict action applies), or updates the row it was read from.
     */
    public final void save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insert(table.name, null, table.values(this));
        } else {
            db.update(table.name, table.values(this), table.idName + " = ?", new String[]{String.valueOf(mId)});
        }
    }
}
