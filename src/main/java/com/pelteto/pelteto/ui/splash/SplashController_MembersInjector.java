/*
 * Fills SplashController's session, preferences and StartUp fields from three providers. The
 * constructor takes them as session, preferences, StartUp, while the fields are declared in a
 * different order, so callers of create must pass them in parameter order. injectMembers asks each
 * provider again on every call and throws on a null controller. The three static helpers each set
 * a single field without that check.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.SharedPreferences;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.StartUp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashController_MembersInjector implements MembersInjector<SplashController> {
  private final Provider<Session> mSessionProvider;
  private final Provider<StartUp> mStartUpProvider;
  private final Provider<SharedPreferences> mPreferencesProvider;

  public SplashController_MembersInjector(Provider<Session> mSessionProvider, Provider<SharedPreferences> mPreferencesProvider, Provider<StartUp> mStartUpProvider) {  
    // These null checks take effect only when Java assertions are enabled.
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mStartUpProvider != null;
    this.mStartUpProvider = mStartUpProvider;
  }

  public static MembersInjector<SplashController> create(Provider<Session> mSessionProvider, Provider<SharedPreferences> mPreferencesProvider, Provider<StartUp> mStartUpProvider) {  
      return new SplashController_MembersInjector(mSessionProvider, mPreferencesProvider, mStartUpProvider);
  }

  @Override
  public void injectMembers(SplashController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared instance, depending on how that provider is scoped.
    instance.mSession = mSessionProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mStartUp = mStartUpProvider.get();
  }

  public static void injectMSession(SplashController instance, Provider<Session> mSessionProvider) {  
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMPreferences(SplashController instance, Provider<SharedPreferences> mPreferencesProvider) {  
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static void injectMStartUp(SplashController instance, Provider<StartUp> mStartUpProvider) {  
    instance.mStartUp = mStartUpProvider.get();
  }
}
