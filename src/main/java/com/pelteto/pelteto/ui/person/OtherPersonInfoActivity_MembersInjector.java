/*
 * Sets OtherPersonInfoActivity's mApi from a Provider<Api>, calling the provider's get once per
 * injection.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherPersonInfoActivity_MembersInjector implements MembersInjector<OtherPersonInfoActivity> {
  private final Provider<Api> mApiProvider;

  public OtherPersonInfoActivity_MembersInjector(Provider<Api> mApiProvider) {  
    // The assert only runs when Java assertions are enabled. Otherwise, a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<OtherPersonInfoActivity> create(Provider<Api> mApiProvider) {  
      return new OtherPersonInfoActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(OtherPersonInfoActivity instance) {
    // A null target fails at once with a clear message instead of a bare field-write exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * This static form sets only mApi and does not null-check instance.
   */
  public static void injectMApi(OtherPersonInfoActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
