/*
 * Sets MoodDetailActivity's mSession from a Provider, asking the provider on each call.
 * injectMembers throws NullPointerException for a null activity, while the static injectMSession
 * sets the field without that check. The activity reaches this through getAppComponent().inject in
 * onCreate, before mSession can be read.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodDetailActivity_MembersInjector implements MembersInjector<MoodDetailActivity> {
  private final Provider<Session> mSessionProvider;

  public MoodDetailActivity_MembersInjector(Provider<Session> mSessionProvider) {  
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<MoodDetailActivity> create(Provider<Session> mSessionProvider) {  
      return new MoodDetailActivity_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(MoodDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(MoodDetailActivity instance, Provider<Session> mSessionProvider) {  
    instance.mSession = mSessionProvider.get();
  }
}
