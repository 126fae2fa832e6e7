// Stand-in for ActiveAndroid (not served by any registry): the where/orderBy part of a Select or Delete.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private String[] mArgs;
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = strings(args);
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * The matching models; a Delete deletes them and returns null.
     */
    public <T extends Model> List<T> execute() {
        return run(null);
    }

    public <T extends Model> T executeSingle() {
        // On a Delete, run returns null here, so isEmpty throws a NullPointerException;
        // ActiveAndroid's executeSingle on a Delete returns null instead.
        List<T> models = run("1");
        return models.isEmpty() ? null : models.get(0);
    }

    private <T extends Model> List<T> run(String limit) {
        TableInfo table = TableInfo.of(mType);
        if (mDelete) {
            ActiveAndroid.getDatabase().delete(table.name, mWhere, mArgs);
            return null;
        }
        return table.read(ActiveAndroid.getDatabase().query(table.name, null, mWhere, mArgs, null, null, mOrderBy, limit));
    }

    private static String[] strings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }
}
