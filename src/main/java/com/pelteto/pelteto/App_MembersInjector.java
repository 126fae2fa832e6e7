package com.pelteto.pelteto;

import com.pelteto.pelteto.data.TimeLineCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<TimeLineCache> mTimeLineCacheProvider;

  public App_MembersInjector(Provider<TimeLineCache> mTimeLineCacheProvider) {
    assert mTimeLineCacheProvider != null;
    this.mTimeLineCacheProvider = mTimeLineCacheProvider;
  }

  public static MembersInjector<App> create(Provider<TimeLineCache> mTimeLineCacheProvider) {
    return new App_MembersInjector(mTimeLineCacheProvider);
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTimeLineCache = mTimeLineCacheProvider.get();
  }

  public static void injectMTimeLineCache(App instance, Provider<TimeLineCache> mTimeLineCacheProvider) {
    instance.mTimeLineCache = mTimeLineCacheProvider.get();
  }
}
