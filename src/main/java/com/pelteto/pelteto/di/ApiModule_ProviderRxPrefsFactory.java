/*
 * Dagger factory for RxSharedPreferences that calls ApiModule.providerRxPrefs with the Application
 * and Session from its two providers. The constructor stores the module and both providers; create
 * is a static alias for it.
 */
package com.pelteto.pelteto.di;

import android.app.Application;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.data.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProviderRxPrefsFactory implements Factory<RxSharedPreferences> {
  private final ApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<Session> sessionProvider;

  public ApiModule_ProviderRxPrefsFactory(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<Session> sessionProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The application is requested before the session. Because the module reads the session's uid on
   * each call, a get made after the uid changes opens a different preferences file. A null result
   * throws instead of being returned.
   */
  @Override public RxSharedPreferences get() {  
    return Preconditions.checkNotNull(
        module.providerRxPrefs(applicationProvider.get(), sessionProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSharedPreferences> create(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<Session> sessionProvider) {  
    return new ApiModule_ProviderRxPrefsFactory(
        module, applicationProvider, sessionProvider);
  }
}
