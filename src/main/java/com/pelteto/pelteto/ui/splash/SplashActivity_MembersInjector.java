/*
 * Sets SplashActivity's injected Session from its provider, asking the provider again on each
 * call. injectMembers rejects a null activity, while the static helper does not check it.
 */
package com.pelteto.pelteto.ui.splash;

import com.pelteto.pelteto.data.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Session> mSessionProvider;

  public SplashActivity_MembersInjector(Provider<Session> mSessionProvider) {  
    // Checked only when assertions are enabled.
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Session> mSessionProvider) {  
      return new SplashActivity_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(SplashActivity instance, Provider<Session> mSessionProvider) {  
    instance.mSession = mSessionProvider.get();
  }
}
