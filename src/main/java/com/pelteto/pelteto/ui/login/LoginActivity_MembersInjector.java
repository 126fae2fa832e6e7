package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<Session> mSessionProvider;

    public LoginActivity_MembersInjector(Provider<Session> mSessionProvider) {
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<Session> mSessionProvider) {
        return new LoginActivity_MembersInjector(mSessionProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSession = mSessionProvider.get();
    }

    public static void injectMSession(LoginActivity instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }
}
