/*
 * Wires the app's network layer for Dagger: a session built from local storage, two fixed
 * endpoints, one Gson-backed RestAdapter shared by the service interfaces, and an Api object that
 * bundles them. Photo uploads use a separate adapter pointed at the picture endpoint. A disk cache
 * under the app cache directory backs the timeline cache provider. Per-user preferences are opened
 * by a name that depends on the session's uid. Most bindings are @Singleton, so each is built once
 * per component and then shared.
 */
package com.pelteto.pelteto.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.GsonBuilder;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.CommentService;
import com.pelteto.pelteto.data.net.api.FriendService;
import com.pelteto.pelteto.data.net.api.MessageService;
import com.pelteto.pelteto.data.net.api.MoodService;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.data.net.api.TimeLineCacheProvider;
import com.pelteto.pelteto.data.net.api.UserService;
import com.pelteto.pelteto.di.qualifier.EndPoint;

import dagger.Module;
import dagger.Provides;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.lang.reflect.Modifier;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

@Module
public class ApiModule {
    @Provides
    @Singleton
    public Session provideSession(LocalStore localStore) {
        return new Session(localStore);
    }

    @EndPoint(EndPoint.Type.SERVICE)
    @Provides
    @Singleton
    public Endpoint provideEndPoint() {
        // A JVM system property named api.endpoint replaces the default URL; the value is read
        // once, because the binding is a singleton.
        return Endpoints.newFixedEndpoint(System.getProperty("api.endpoint", "https://api.service.example/index.php"));
    }

    @EndPoint(EndPoint.Type.PICTURE)
    @Provides
    @Singleton
    public Endpoint providePicEndPoint() {
        // Same override scheme as the service endpoint, using the picture.endpoint property.
        return Endpoints.newFixedEndpoint(System.getProperty("picture.endpoint", "https://v0.api.upyun.com"));
    }

    @Provides
    @Singleton
    public RestAdapter provideRestAdapter(@EndPoint(EndPoint.Type.SERVICE) Endpoint endpoint, Session session) {
        //通过gson来序列化和反序列化json数据, 忽略final、transient和static属性
        GsonConverter converter = new GsonConverter(new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .serializeNulls()
                .create());


        RestAdapter.Builder builder = new RestAdapter.Builder();
        // LogLevel.NONE keeps request and response bodies out of the log.
        builder.setEndpoint(endpoint)
                .setConverter(converter)
                .setLogLevel(RestAdapter.LogLevel.NONE);

        return builder.build();
    }

    @Provides
    @Singleton
    public UserService provideUserService(RestAdapter adapter) {
        // The UserService, FriendService, MessageService, MoodService and CommentService bindings
        // all receive the same singleton adapter, so they share the endpoint and converter.
        return adapter.create(UserService.class);
    }

    @Provides
    @Singleton
    public FriendService provideFriendService(RestAdapter adapter) {
        return adapter.create(FriendService.class);
    }

    @Provides
    @Singleton
    public MessageService provideMessageService(RestAdapter adapter) {
        return adapter.create(MessageService.class);
    }

    @Provides
    @Singleton
    public MoodService provideMoodService(RestAdapter adapter) {
        return adapter.create(MoodService.class);
    }

    @Provides
    @Singleton
    public CommentService provideCommentService(RestAdapter adapter) {
        return adapter.create(CommentService.class);
    }

    @Provides
    @Singleton
    public Api provideApi(Session session, CommentService commentService, FriendService friendService, MessageService messageService, MoodService moodService, UserService userService) {
        return new Api(session, commentService, friendService, messageService, moodService, userService);
    }

    @Provides
    @Singleton
    public PhotoService providePhotoService(@EndPoint(EndPoint.Type.PICTURE) Endpoint endpoint) {
        // This adapter sets no converter of its own, so the Gson settings above do not apply to
        // photo calls.
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.NONE);

        return builder.build().create(PhotoService.class);
    }

    @Provides
    @Singleton
    public RxCache provideRxCache(Application app) {
        final File cacheDir = app.getCacheDir();
        // The on-disk cache is limited to 50 megabytes, stored in the app's cache directory, which
        // the system may clear.
        final int maxMBPersistenceCache = 50;
        return new RxCache.Builder()
                .setMaxMBPersistenceCache(maxMBPersistenceCache)
                .persistence(cacheDir);
    }

    @Provides
    @Singleton
    public TimeLineCacheProvider provideTimeLineCache(RxCache cache) {
        // RxCache builds the implementation of the TimeLineCacheProvider interface on top of the
        // shared cache.
        return cache.using(TimeLineCacheProvider.class);
    }

    @Provides
    public RxSharedPreferences providerRxPrefs(Application application, Session session) {
        String prefsName = "user_config_" + session.getUid();
        SharedPreferences pref = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return RxSharedPreferences.create(pref);
    }
}
