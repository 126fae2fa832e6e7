package com.pelteto.pelteto;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.pelteto.pelteto.data.TimeLineCache;
import com.pelteto.pelteto.di.AppComponent;
import com.pelteto.pelteto.di.AppModule;
import com.pelteto.pelteto.di.DaggerAppComponent;

import javax.inject.Inject;

import timber.log.Timber;

public class App extends Application {

    private static App sInstance;

    private AppComponent mAppComponent;

    @Inject
    TimeLineCache mTimeLineCache;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        mAppComponent.inject(this);
        ActiveAndroid.initialize(this);
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
