/*
 * Fills the Api, PhotoService and Session fields of a NewMoodController from three providers.
 * injectMembers sets all three on one instance, each from its own provider's get(), and rejects a
 * null instance. The static injectM helpers set one field each without that null check.
 * publishPelteto reads all three fields, so they must be set before any publish.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMoodController_MembersInjector implements MembersInjector<NewMoodController> {
  private final Provider<Api> mApiProvider;
  private final Provider<PhotoService> mPhotoServiceProvider;
  private final Provider<Session> mSessionProvider;
  public NewMoodController_MembersInjector(Provider<Api> mApiProvider, Provider<PhotoService> mPhotoServiceProvider, Provider<Session> mSessionProvider) {  
    // Each assert checks only when assertions are enabled; otherwise a null provider would fail
    // later, at its get() call.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mPhotoServiceProvider != null;
    this.mPhotoServiceProvider = mPhotoServiceProvider;
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<NewMoodController> create(Provider<Api> mApiProvider, Provider<PhotoService> mPhotoServiceProvider, Provider<Session> mSessionProvider) {  
      return new NewMoodController_MembersInjector(mApiProvider, mPhotoServiceProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(NewMoodController instance) {  
    // A null controller fails at once with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mPhotoService = mPhotoServiceProvider.get();
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMApi(NewMoodController instance, Provider<Api> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }

  public static void injectMPhotoService(NewMoodController instance, Provider<PhotoService> mPhotoServiceProvider) {  
    instance.mPhotoService = mPhotoServiceProvider.get();
  }

  public static void injectMSession(NewMoodController instance, Provider<Session> mSessionProvider) {  
    instance.mSession = mSessionProvider.get();
  }
}
