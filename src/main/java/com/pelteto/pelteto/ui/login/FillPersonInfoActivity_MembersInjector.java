/*
 * Gives a FillPersonInfoActivity its mSession from a Session provider. The provider is held from
 * construction, either directly or through create. injectMembers first rejects a null activity
 * with a NullPointerException and then assigns mSession from the provider. injectMSession makes
 * the same single assignment for a caller that already has a provider.
 */
package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillPersonInfoActivity_MembersInjector implements MembersInjector<FillPersonInfoActivity> {
    private final Provider<Session> mSessionProvider;

    public FillPersonInfoActivity_MembersInjector(Provider<Session> mSessionProvider) {
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
    }

    public static MembersInjector<FillPersonInfoActivity> create(Provider<Session> mSessionProvider) {
        return new FillPersonInfoActivity_MembersInjector(mSessionProvider);
    }

    @Override
    public void injectMembers(FillPersonInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked afresh on every call, so whether two activities share one Session
        // depends on how that provider is bound.
        instance.mSession = mSessionProvider.get();
    }

    public static void injectMSession(FillPersonInfoActivity instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }
}
