/*
 * Fills the controller's four injected fields from Dagger providers. The injector is built with a
 * provider for each service, through create or the constructor. injectMembers then pulls one value
 * from each provider into the matching field. The static inject methods each set a single field
 * from a given provider.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillPersonInfoFragmentController_MembersInjector implements MembersInjector<FillPersonInfoFragmentController> {
  private final Provider<PhotoService> mPhotoServiceProvider;
  private final Provider<Api> mApiProvider;
  private final Provider<LocalStore> mLocalStoreProvider;
  private final Provider<Session> mSessionProvider;

  public FillPersonInfoFragmentController_MembersInjector(Provider<PhotoService> mPhotoServiceProvider, Provider<Api> mApiProvider, Provider<LocalStore> mLocalStoreProvider, Provider<Session> mSessionProvider) {  
    // These asserts run only when Java assertions are enabled with -ea.
    assert mPhotoServiceProvider != null;
    this.mPhotoServiceProvider = mPhotoServiceProvider;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mLocalStoreProvider != null;
    this.mLocalStoreProvider = mLocalStoreProvider;
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<FillPersonInfoFragmentController> create(Provider<PhotoService> mPhotoServiceProvider, Provider<Api> mApiProvider, Provider<LocalStore> mLocalStoreProvider, Provider<Session> mSessionProvider) {  
      return new FillPersonInfoFragmentController_MembersInjector(mPhotoServiceProvider, mApiProvider, mLocalStoreProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(FillPersonInfoFragmentController instance) {
    // A null instance is rejected up front with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether controllers share a service instance depends
    // on each provider's scope.
    instance.mPhotoService = mPhotoServiceProvider.get();
    instance.mApi = mApiProvider.get();
    instance.mLocalStore = mLocalStoreProvider.get();
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMPhotoService(FillPersonInfoFragmentController instance, Provider<PhotoService> mPhotoServiceProvider) {
    instance.mPhotoService = mPhotoServiceProvider.get();
  }

  public static void injectMApi(FillPersonInfoFragmentController instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMLocalStore(FillPersonInfoFragmentController instance, Provider<LocalStore> mLocalStoreProvider) {
    instance.mLocalStore = mLocalStoreProvider.get();
  }

  public static void injectMSession(FillPersonInfoFragmentController instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
