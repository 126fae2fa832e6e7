/*
 * Fills GetCodeFragment's UserService field from a Provider. injectMembers rejects a null fragment
 * with a NullPointerException, while injectMApi sets the field directly from whatever provider it
 * is given.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.net.api.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCodeFragment_MembersInjector implements MembersInjector<GetCodeFragment> {
  private final Provider<UserService> mApiProvider;

  public GetCodeFragment_MembersInjector(Provider<UserService> mApiProvider) {  
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<GetCodeFragment> create(Provider<UserService> mApiProvider) {  
      return new GetCodeFragment_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(GetCodeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider on every injection; this injector keeps none of its
    // own.
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(GetCodeFragment instance, Provider<UserService> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
}
