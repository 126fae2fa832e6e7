/*
 * Fills the three injected fields of a MyPersonInfoActivity from providers. The constructor keeps
 * one provider per field, and injectMembers calls get() on each provider every time it runs, so
 * whether instances are shared depends on those providers. The static inject methods set a single
 * field in the same way.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPersonInfoActivity_MembersInjector implements MembersInjector<MyPersonInfoActivity> {
  private final Provider<Session> mSessionProvider;
  private final Provider<Api> mApiProvider;
  private final Provider<PhotoService> mPhotoServiceProvider;

  public MyPersonInfoActivity_MembersInjector(Provider<Session> mSessionProvider, Provider<Api> mApiProvider, Provider<PhotoService> mPhotoServiceProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider only fails once
    // injection calls get() on it.
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mPhotoServiceProvider != null;
    this.mPhotoServiceProvider = mPhotoServiceProvider;
  }

  public static MembersInjector<MyPersonInfoActivity> create(Provider<Session> mSessionProvider, Provider<Api> mApiProvider, Provider<PhotoService> mPhotoServiceProvider) {  
      return new MyPersonInfoActivity_MembersInjector(mSessionProvider, mApiProvider, mPhotoServiceProvider);
  }

  @Override
  public void injectMembers(MyPersonInfoActivity instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
    instance.mApi = mApiProvider.get();
    instance.mPhotoService = mPhotoServiceProvider.get();
  }

  public static void injectMSession(MyPersonInfoActivity instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMApi(MyPersonInfoActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMPhotoService(MyPersonInfoActivity instance, Provider<PhotoService> mPhotoServiceProvider) {
    instance.mPhotoService = mPhotoServiceProvider.get();
  }
}
