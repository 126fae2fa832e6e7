/*
 * Fills FillPasswordFragment's two injected fields: mApi from a Provider<UserService> and
 * mLocalStore from a Provider<LocalStore>, with one get call each per injection. injectMembers
 * sets both after a null check on the fragment. The two static methods each set a single field and
 * skip that check.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillPasswordFragment_MembersInjector implements MembersInjector<FillPasswordFragment> {
  private final Provider<UserService> mApiProvider;
  private final Provider<LocalStore> mLocalStoreProvider;

  public FillPasswordFragment_MembersInjector(Provider<UserService> mApiProvider, Provider<LocalStore> mLocalStoreProvider) {  
    // Both asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException at injection.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mLocalStoreProvider != null;
    this.mLocalStoreProvider = mLocalStoreProvider;
  }

  public static MembersInjector<FillPasswordFragment> create(Provider<UserService> mApiProvider, Provider<LocalStore> mLocalStoreProvider) {  
      return new FillPasswordFragment_MembersInjector(mApiProvider, mLocalStoreProvider);
  }

  @Override
  public void injectMembers(FillPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if mApiProvider.get throws, mLocalStore is left unset.
    instance.mApi = mApiProvider.get();
    instance.mLocalStore = mLocalStoreProvider.get();
  }

  public static void injectMApi(FillPasswordFragment instance, Provider<UserService> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  /**
   * Sets only mLocalStore, leaving mApi as it was.
   */
  public static void injectMLocalStore(FillPasswordFragment instance, Provider<LocalStore> mLocalStoreProvider) {
    instance.mLocalStore = mLocalStoreProvider.get();
  }
}
