/*
 * Gives a SettingsActivity its mApi from an Api provider. injectMembers throws
 * NullPointerException for a null activity and otherwise sets the field from provider.get().
 * injectMApi makes the same assignment without the check, for a caller that already has a
 * provider.
 */
package com.pelteto.pelteto.ui.setting;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<Api> mApiProvider;

    public SettingsActivity_MembersInjector(Provider<Api> mApiProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<Api> mApiProvider) {
        return new SettingsActivity_MembersInjector(mApiProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Needed before checkUpdate, which calls mApi.checkUpdate.
        instance.mApi = mApiProvider.get();
    }

    public static void injectMApi(SettingsActivity instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
