/*
 * Fills a TimelineFragment's mSession field from a Session provider. The constructor checks the
 * provider with an assert, which runs only when assertions are enabled. injectMembers rejects a
 * null fragment with a NullPointerException, while the static injectMSession sets the field
 * without that check.
 */
package com.pelteto.pelteto.ui.main.timeline;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<Session> mSessionProvider;

  public TimelineFragment_MembersInjector(Provider<Session> mSessionProvider) {  
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<TimelineFragment> create(Provider<Session> mSessionProvider) {  
      return new TimelineFragment_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(TimelineFragment instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
