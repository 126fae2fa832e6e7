/*
 * Fills a MoodDetailFragment's mSession from a Session provider. injectMembers rejects a null
 * fragment, but the static injectMSession has no such check. Each call takes a fresh get() from
 * the provider, so whether fragments share one Session depends on that provider.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodDetailFragment_MembersInjector implements MembersInjector<MoodDetailFragment> {
  private final Provider<Session> mSessionProvider;

  public MoodDetailFragment_MembersInjector(Provider<Session> mSessionProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails only at injection time.
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<MoodDetailFragment> create(Provider<Session> mSessionProvider) {
    return new MoodDetailFragment_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(MoodDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(MoodDetailFragment instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
