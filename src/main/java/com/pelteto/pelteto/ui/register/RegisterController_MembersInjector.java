/*
 * Gives a RegisterController its LocalStore and Api from two providers. injectMembers rejects a
 * null controller, then sets mLocalStore and then mApi, each from its own provider's get(). The
 * two static methods each set a single field without the null check. RegisterController.register
 * uses both fields, so injection must happen before register is called.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterController_MembersInjector implements MembersInjector<RegisterController> {
    private final Provider<LocalStore> mLocalStoreProvider;
    private final Provider<Api> mApiProvider;

    public RegisterController_MembersInjector(Provider<LocalStore> mLocalStoreProvider,
                                              Provider<Api> mApiProvider) {
        assert mLocalStoreProvider != null;
        this.mLocalStoreProvider = mLocalStoreProvider;
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<RegisterController> create(Provider<LocalStore> mLocalStoreProvider,
                                                             Provider<Api> mApiProvider) {
        return new RegisterController_MembersInjector(mLocalStoreProvider, mApiProvider);
    }

    @Override
    public void injectMembers(RegisterController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in the order they are declared, and each get() is made at injection
        // time, not kept for later.
        instance.mLocalStore = mLocalStoreProvider.get();
        instance.mApi = mApiProvider.get();
    }

    /**
     * This sets only mLocalStore; mApi stays as it was until injectMApi or injectMembers sets it.
     */
    public static void injectMLocalStore(RegisterController instance,
                                         Provider<LocalStore> mLocalStoreProvider) {
        instance.mLocalStore = mLocalStoreProvider.get();
    }

    public static void injectMApi(RegisterController instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
