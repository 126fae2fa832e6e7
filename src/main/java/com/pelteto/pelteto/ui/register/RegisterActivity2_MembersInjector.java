/*
 * Gives a RegisterActivity2 its mSession from a Session provider. injectMembers throws
 * NullPointerException for a null activity and otherwise assigns the field from provider.get().
 * injectMSession makes the same assignment without that check, for a caller that already has a
 * provider.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity2_MembersInjector implements MembersInjector<RegisterActivity2> {
    private final Provider<Session> mSessionProvider;

    public RegisterActivity2_MembersInjector(Provider<Session> mSessionProvider) {
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
    }

    public static MembersInjector<RegisterActivity2> create(Provider<Session> mSessionProvider) {
        return new RegisterActivity2_MembersInjector(mSessionProvider);
    }

    @Override
    public void injectMembers(RegisterActivity2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from the provider; sharing depends on how the provider is
        // bound.
        instance.mSession = mSessionProvider.get();
    }

    public static void injectMSession(RegisterActivity2 instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }
}
