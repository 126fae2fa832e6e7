package com.pelteto.pelteto.ui.main;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<Session> mSessionProvider;
    private final Provider<Api> mApiProvider;

    public MainActivity_MembersInjector(Provider<Session> mSessionProvider,
                                        Provider<Api> mApiProvider) {
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<Session> mSessionProvider,
                                                       Provider<Api> mApiProvider) {
        return new MainActivity_MembersInjector(mSessionProvider, mApiProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSession = mSessionProvider.get();
        instance.mApi = mApiProvider.get();
    }

    public static void injectMSession(MainActivity instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }

    public static void injectMApi(MainActivity instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
