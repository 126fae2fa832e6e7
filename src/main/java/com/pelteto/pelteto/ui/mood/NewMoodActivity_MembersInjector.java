/*
 * Sets the session field of a NewMoodActivity from a Session provider, either through
 * injectMembers on a given instance or through the static injectMSession helper.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMoodActivity_MembersInjector implements MembersInjector<NewMoodActivity> {
  private final Provider<Session> mSessionProvider;
  public NewMoodActivity_MembersInjector(Provider<Session> mSessionProvider) {  
    // The assert checks only when assertions are enabled at runtime.
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<NewMoodActivity> create(Provider<Session> mSessionProvider) {  
      return new NewMoodActivity_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(NewMoodActivity instance) {  
    // A null activity fails at once with NullPointerException; the static helper below has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(NewMoodActivity instance, Provider<Session> mSessionProvider) {  
    instance.mSession = mSessionProvider.get();
  }
}
