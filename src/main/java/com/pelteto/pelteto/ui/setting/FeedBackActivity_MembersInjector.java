/*
 * Gives a FeedBackActivity its mApi from an Api provider. injectMembers throws
 * NullPointerException for a null activity, then assigns the field from provider.get(). injectMApi
 * makes the same assignment without the check, for a caller that already has a provider.
 */
package com.pelteto.pelteto.ui.setting;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
    private final Provider<Api> mApiProvider;

    public FeedBackActivity_MembersInjector(Provider<Api> mApiProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<FeedBackActivity> create(Provider<Api> mApiProvider) {
        return new FeedBackActivity_MembersInjector(mApiProvider);
    }

    @Override
    public void injectMembers(FeedBackActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Must run before send(), which calls mApi.feedBack.
        instance.mApi = mApiProvider.get();
    }

    public static void injectMApi(FeedBackActivity instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
