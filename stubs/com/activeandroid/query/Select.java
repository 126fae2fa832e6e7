// Stand-in for ActiveAndroid (not served by any registry): new Select().from(C) reads rows of C's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
