package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginController_MembersInjector implements MembersInjector<LoginController> {
    private final Provider<Api> mApiProvider;
    private final Provider<LocalStore> mLocalStoreProvider;

    public LoginController_MembersInjector(Provider<Api> mApiProvider,
                                           Provider<LocalStore> mLocalStoreProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
        assert mLocalStoreProvider != null;
        this.mLocalStoreProvider = mLocalStoreProvider;
    }

    public static MembersInjector<LoginController> create(Provider<Api> mApiProvider,
                                                          Provider<LocalStore> mLocalStoreProvider) {
        return new LoginController_MembersInjector(mApiProvider, mLocalStoreProvider);
    }

    @Override
    public void injectMembers(LoginController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApi = mApiProvider.get();
        instance.mLocalStore = mLocalStoreProvider.get();
    }

    public static void injectMApi(LoginController instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }

    public static void injectMLocalStore(LoginController instance,
                                         Provider<LocalStore> mLocalStoreProvider) {
        instance.mLocalStore = mLocalStoreProvider.get();
    }
}
