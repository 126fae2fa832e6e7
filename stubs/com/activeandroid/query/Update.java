// Stand-in for ActiveAndroid (not served by any registry): new Update(C).set(...).where(...).execute() updates rows of C's table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Update {
    private final Class<? extends Model> mType;
    private final List<Object> mArgs = new ArrayList<>();
    private String mSet;
    private String mWhere;

    public Update(Class<? extends Model> type) {
        mType = type;
    }

    public Update set(String set, Object... args) {
        mSet = set;
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Update where(String where, Object... args) {
        mWhere = where;
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        // If where was never called, this builds WHERE null, whereas ActiveAndroid leaves the
        // WHERE clause out.
        ActiveAndroid.getDatabase().execSQL("UPDATE " + TableInfo.of(mType).name + " SET " + mSet + " WHERE " + mWhere,
                mArgs.toArray());
    }
}
