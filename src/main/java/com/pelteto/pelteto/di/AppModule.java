package com.pelteto.pelteto.di;

import android.app.Application;

import com.pelteto.pelteto.data.StartUp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {DataModule.class, UIModule.class})
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public StartUp provideStartUp() {
        return new StartUp();
    }
}
