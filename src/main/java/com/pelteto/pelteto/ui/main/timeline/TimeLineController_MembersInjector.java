/*
 * Sets TimeLineController's three @Inject fields (the timeline cache provider, Api and Session)
 * from providers. getTimeLine uses all three fields, while fetchMoreTimeLine and deleteMood use
 * only Api, so injection has to happen before any of them runs. injectMembers assigns all three
 * fields together, and each static inject method assigns just one, reading its provider once per
 * call.
 */
package com.pelteto.pelteto.ui.main.timeline;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.TimeLineCacheProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineController_MembersInjector implements MembersInjector<TimeLineController> {
    /**
     * Holds a Provider of TimeLineCacheProvider, not the cache itself, even though it shares the
     * target field's name without a Provider suffix.
     */
    private final Provider<TimeLineCacheProvider> timeLineProvider;
    private final Provider<Api> mApiProvider;
    private final Provider<Session> mSessionProvider;

    public TimeLineController_MembersInjector(Provider<TimeLineCacheProvider> timeLineProvider, Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {
        // These assertions are checked only when Java assertions are enabled; otherwise a null
        // provider surfaces later, at get().
        assert timeLineProvider != null;
        this.timeLineProvider = timeLineProvider;
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
        assert mSessionProvider != null;
        this.mSessionProvider = mSessionProvider;
    }

    public static MembersInjector<TimeLineController> create(Provider<TimeLineCacheProvider> timeLineProvider, Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {
        return new TimeLineController_MembersInjector(timeLineProvider, mApiProvider, mSessionProvider);
    }

    @Override
    public void injectMembers(TimeLineController instance) {
        // A null controller fails here, before any of the three providers is read.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.timeLineProvider = this.timeLineProvider.get();
            instance.mApi = this.mApiProvider.get();
            instance.mSession = this.mSessionProvider.get();
        }
    }

    public static void injectTimeLineProvider(TimeLineController instance, Provider<TimeLineCacheProvider> timeLineProvider) {
        instance.timeLineProvider = timeLineProvider.get();
    }

    public static void injectMApi(TimeLineController instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }

    public static void injectMSession(TimeLineController instance, Provider<Session> mSessionProvider) {
        instance.mSession = mSessionProvider.get();
    }
}
