/*
 * Sets MessageController's mApi and mSession fields from two providers. The constructor asserts
 * that each provider is non-null, a check that runs only with assertions enabled, and create is a
 * static factory for that constructor. injectMembers throws NullPointerException for a null
 * controller, then calls get on each provider, mApi first. The static injectMApi and
 * injectMSession each set one field and skip the null check.
 */
package com.pelteto.pelteto.ui.message;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageController_MembersInjector implements MembersInjector<MessageController> {
  private final Provider<Api> mApiProvider;

  private final Provider<Session> mSessionProvider;

  public MessageController_MembersInjector(Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {  
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<MessageController> create(Provider<Api> mApiProvider, Provider<Session> mSessionProvider) {  
      return new MessageController_MembersInjector(mApiProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(MessageController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMApi(MessageController instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMSession(MessageController instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
