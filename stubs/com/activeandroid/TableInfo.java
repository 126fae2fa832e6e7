// Stand-in for ActiveAndroid (not served by any registry): a model's table, created from its annotations on first use.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    static final Map<Class<?>, TableInfo> sTables = new HashMap<>();

    public final String name;
    final String idName;
    private final Class<?> mType;
    private final Map<String, Field> mColumns = new LinkedHashMap<>();

    public static TableInfo of(Class<? extends Model> type) {
        synchronized (sTables) {
            TableInfo info = sTables.get(type);
            if (info == null) {
                info = new TableInfo(type);
                sTables.put(type, info);
            }
            return info;
        }
    }

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        mType = type;
        name = table.name();
        idName = table.id();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                field.setAccessible(true);
                mColumns.put(column.name(), field);
                Class<?> t = field.getType();
                // Only long and int fields become INTEGER columns here and every other field
                // becomes TEXT. ActiveAndroid maps more field types, such as booleans and
                // floating-point numbers, to their own column types.
                sql.append(", ").append(column.name()).append(t == long.class || t == int.class ? " INTEGER" : " TEXT");
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
                }
            }
        }
        ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : mColumns.entrySet()) {
                Object value = column.getValue().get(model);
                if (value instanceof Number) {
                    values.put(column.getKey(), ((Number) value).longValue());
                } else {
                    values.put(column.getKey(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /**
     * One model per row, its @Column fields filled; closes the cursor.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> read(Cursor cursor) {
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = (T) mType.newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndex(idName));
                for (Map.Entry<String, Field> column : mColumns.entrySet()) {
                    int i = cursor.getColumnIndex(column.getKey());
                    Field field = column.getValue();
                    if (field.getType() == long.class) {
                        field.setLong(model, cursor.getLong(i));
                    } else if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(i));
                    } else {
                        field.set(model, cursor.getString(i));
                    }
                }
                models.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return models;
    }
}
