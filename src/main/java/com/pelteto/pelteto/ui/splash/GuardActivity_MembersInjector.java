/*
 * Fills GuardActivity's two injected fields from providers. injectMembers asks each provider again
 * on every call and assigns the preferences first, then the session. The static helpers each set
 * one field and skip the null check on the instance.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.SharedPreferences;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuardActivity_MembersInjector implements MembersInjector<GuardActivity> {
  private final Provider<SharedPreferences> mPreferencesProvider;
  private final Provider<Session> sessionProvider;

  public GuardActivity_MembersInjector(Provider<SharedPreferences> mPreferencesProvider, Provider<Session> sessionProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<GuardActivity> create(Provider<SharedPreferences> mPreferencesProvider, Provider<Session> sessionProvider) {  
      return new GuardActivity_MembersInjector(mPreferencesProvider, sessionProvider);
  }

  @Override
  public void injectMembers(GuardActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.session = sessionProvider.get();
  }

  public static void injectMPreferences(GuardActivity instance, Provider<SharedPreferences> mPreferencesProvider) {  
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static void injectSession(GuardActivity instance, Provider<Session> sessionProvider) {  
    instance.session = sessionProvider.get();
  }
}
