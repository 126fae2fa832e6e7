/*
 * Assigns FriendListFragment's @Inject fields from Dagger Providers: injectMembers rejects a null
 * target and sets rxPrefs, session and mApi in that order, calling get() on each provider once per
 * injection. create wraps the three providers in a new injector, and each static inject method
 * assigns one field from one provider.
 */
package com.pelteto.pelteto.ui.main.friends;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendListFragment_MembersInjector implements MembersInjector<FriendListFragment> {

    private final Provider<RxSharedPreferences> rxPrefsProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<Api> mApiProvider;

    /**
     * The asserts check providers only when JVM assertions are on; without them a null provider is
     * stored and only shows up as a NullPointerException at the first injection.
     */
    public FriendListFragment_MembersInjector(Provider<RxSharedPreferences> rxPrefsProvider, Provider<Session> sessionProvider, Provider<Api> mApiProvider) {
        assert rxPrefsProvider != null;
        this.rxPrefsProvider = rxPrefsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<FriendListFragment> create(Provider<RxSharedPreferences> rxPrefsProvider, Provider<Session> sessionProvider, Provider<Api> mApiProvider) {
        return new FriendListFragment_MembersInjector(rxPrefsProvider, sessionProvider, mApiProvider);
    }

    @Override
    public void injectMembers(FriendListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rxPrefs = rxPrefsProvider.get();
        instance.session = sessionProvider.get();
        instance.mApi = mApiProvider.get();
    }

    public static void injectRxPrefs(FriendListFragment instance, Provider<RxSharedPreferences> rxPrefsProvider) {
        instance.rxPrefs = rxPrefsProvider.get();
    }

    public static void injectSession(FriendListFragment instance, Provider<Session> sessionProvider) {
        instance.session = sessionProvider.get();
    }

    public static void injectMApi(FriendListFragment instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
