/*
 * A Dagger members injector that fills MoodLineFragment's Api and Session fields from providers.
 * create builds one from the two providers, and injectMembers calls get on each provider every
 * time it runs. The static injectMApi and injectMSession each set only one field.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodLineFragment_MembersInjector implements MembersInjector<MoodLineFragment> {
  private final Provider<Api> mApiProvider;
  private final Provider<Session> mSessionProvider;

  public MoodLineFragment_MembersInjector(Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<MoodLineFragment> create(Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {  
      return new MoodLineFragment_MembersInjector(mApiProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(MoodLineFragment instance) {  
    // A null fragment is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMApi(MoodLineFragment instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMSession(MoodLineFragment instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
