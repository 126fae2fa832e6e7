/*
 * Dagger module that supplies application-wide singletons for local data: a LocalStore and a
 * database helper built from the Application, a SqlBrite instance, a BriteDatabase wrapping that
 * helper, a timeline cache and the app's private shared preferences. Including ApiModule brings
 * its bindings into any component that installs this module.
 */
package com.pelteto.pelteto.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.TimeLineCache;
import com.pelteto.pelteto.data.db.MoodiiDBHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = ApiModule.class)
public class DataModule {

    @Provides
    @Singleton
    public LocalStore provideLocalStore(Application app) {
        return new LocalStore(app);
    }

    @Provides
    @Singleton
    public MoodiiDBHelper provideMoodiiDBHelper(Application application) {
        return new MoodiiDBHelper(application);
    }

    @Provides
    @Singleton
    public SqlBrite provideSqlBrite() {
        return SqlBrite.create();
    }

    @Provides
    @Singleton
    public BriteDatabase provideBriteDatabase(SqlBrite sqlBrite,
                                              MoodiiDBHelper dbHelper) {
        // Both inputs are singleton-scoped, so the wrapper sits on the one helper instance the
        // graph holds, and query logging is switched off for it.
        BriteDatabase briteDatabase = sqlBrite.wrapDatabaseHelper(dbHelper);
        briteDatabase.setLoggingEnabled(false);
        return briteDatabase;
    }

    @Provides
    @Singleton
    public TimeLineCache provideTimeLineCache() {
        return new TimeLineCache();
    }

    @Provides
    @Singleton
    public SharedPreferences providePreference(Application application) {
        // MODE_PRIVATE keeps this preferences file readable only by this app, and every injection
        // point shares it through this one binding.
        return application.getSharedPreferences("com.pelteto.pelteto", Context.MODE_PRIVATE);
    }
}
