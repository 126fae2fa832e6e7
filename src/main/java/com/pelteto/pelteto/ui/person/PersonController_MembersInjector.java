/*
 * Sets PersonController's mApi from a Provider<Api>. injectMembers rejects a null controller,
 * while the static injectMApi writes the field directly with no check.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonController_MembersInjector implements MembersInjector<PersonController> {
  private final Provider<Api> mApiProvider;

  public PersonController_MembersInjector(Provider<Api> mApiProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails on first
    // injection.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<PersonController> create(Provider<Api> mApiProvider) {  
      return new PersonController_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(PersonController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(PersonController instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
