/*
 * Fills TimeLineAdapter's two @Inject fields from providers, because the adapter's constructor
 * leaves them unset. injectMembers sets both at once, while each static method sets a single field
 * from the provider it is given. Every assignment calls get() on its provider, so whether
 * instances are shared depends on how that provider is scoped.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.view.LayoutInflater;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineAdapter_MembersInjector implements MembersInjector<TimeLineAdapter> {
    private final Provider<LayoutInflater> mLayoutInflaterProvider;
    private final Provider<Session> mSessionProvider;

    public TimeLineAdapter_MembersInjector(Provider<LayoutInflater> mLayoutInflaterProvider, Provider<Session> mSessionProvider) {
        // These checks run only when Java assertions are enabled.
        assert mLayoutInflaterProvider != null;
        this.mLayoutInflaterProvider = mLayoutInflaterProvider;
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
    }

    public static MembersInjector<TimeLineAdapter> create(Provider<LayoutInflater> mLayoutInflaterProvider, Provider<Session> mSessionProvider) {
        return new TimeLineAdapter_MembersInjector(mLayoutInflaterProvider, mSessionProvider);
    }

    @Override
    public void injectMembers(TimeLineAdapter instance) {
        // A null target fails before any provider is read.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mLayoutInflater = this.mLayoutInflaterProvider.get();
            instance.mSession = this.mSessionProvider.get();
        }
    }

    public static void injectMLayoutInflater(TimeLineAdapter instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
        instance.mLayoutInflater = mLayoutInflaterProvider.get();
    }

    public static void injectMSession(TimeLineAdapter instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }
}
