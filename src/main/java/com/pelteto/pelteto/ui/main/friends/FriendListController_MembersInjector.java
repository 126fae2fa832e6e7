/*
 * Assigns FriendListController's three @Inject fields from Dagger Providers. create wraps the
 * providers in a new injector; injectMembers rejects a null target and then sets Api, Session and
 * RxSharedPreferences in that order, calling get() on each provider once per injected instance.
 * The static inject methods each assign a single field from a single provider.
 */
package com.pelteto.pelteto.ui.main.friends;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendListController_MembersInjector implements MembersInjector<FriendListController> {

    private final Provider<Api> mApiProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<RxSharedPreferences> rxPrefsProvider;

    /**
     * Each assert checks its provider only when JVM assertions are enabled; without them a null
     * provider is stored and fails with a NullPointerException at the first get().
     */
    public FriendListController_MembersInjector(Provider<Api> mApiProvider, Provider<Session> mSessionProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
        assert rxPrefsProvider != null;
        this.rxPrefsProvider = rxPrefsProvider;
    }

    public static MembersInjector<FriendListController> create(Provider<Api> mApiProvider, Provider<Session> mSessionProvider, Provider<RxSharedPreferences> rxPrefsProvider) {
        return new FriendListController_MembersInjector(mApiProvider, mSessionProvider, rxPrefsProvider);
    }

    @Override
    public void injectMembers(FriendListController instance) {
        // A null target is reported at once rather than failing on the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApi = mApiProvider.get();
        instance.mSession = mSessionProvider.get();
        instance.rxPrefs = rxPrefsProvider.get();
    }

    public static void injectMApi(FriendListController instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }

    public static void injectMSession(FriendListController instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }

    public static void injectRxPrefs(FriendListController instance, Provider<RxSharedPreferences> rxPrefsProvider) {
        instance.rxPrefs = rxPrefsProvider.get();
    }
}
