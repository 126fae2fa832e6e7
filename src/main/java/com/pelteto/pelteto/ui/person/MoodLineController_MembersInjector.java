/*
 * Holds a Provider of Api and, for each MoodLineController handed to it, sets the instance's mApi
 * field from that provider. create and the constructor both build such an injector from a
 * provider.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodLineController_MembersInjector implements MembersInjector<MoodLineController> {
  private final Provider<Api> mApiProvider;

  public MoodLineController_MembersInjector(Provider<Api> mApiProvider) {  
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<MoodLineController> create(Provider<Api> mApiProvider) {  
    return new MoodLineController_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(MoodLineController instance) {  
    // A null instance is rejected here; the static injectMApi does the same assignment without
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(MoodLineController instance, Provider<Api> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
}
