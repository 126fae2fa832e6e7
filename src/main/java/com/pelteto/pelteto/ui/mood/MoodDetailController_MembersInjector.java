/*
 * Sets MoodDetailController's mApi from a Provider, asking the provider on each call.
 * injectMembers throws NullPointerException for a null controller, while the static injectMApi
 * sets the field without that check. The field must be set this way before any controller method
 * touches the Api.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodDetailController_MembersInjector implements MembersInjector<MoodDetailController> {
  private final Provider<Api> mApiProvider;

  public MoodDetailController_MembersInjector(Provider<Api> mApiProvider) {  
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<MoodDetailController> create(Provider<Api> mApiProvider) {  
      return new MoodDetailController_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(MoodDetailController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(MoodDetailController instance, Provider<Api> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
}
