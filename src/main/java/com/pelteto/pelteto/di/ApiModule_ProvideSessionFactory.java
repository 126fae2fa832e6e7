/*
 * Dagger factory that builds a Session by passing the LocalStore from its provider to
 * ApiModule.provideSession; create is a static alias for the constructor.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSessionFactory implements Factory<Session> {
  private final ApiModule module;
  private final Provider<LocalStore> localStoreProvider;

  public ApiModule_ProvideSessionFactory(ApiModule module, Provider<LocalStore> localStoreProvider) {  
    assert module != null;
    this.module = module;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
  }

  /**
   * Every call asks for the store and builds a Session again; a null result throws instead of
   * being returned.
   */
  @Override public Session get() {  
    return Preconditions.checkNotNull(
        module.provideSession(localStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(ApiModule module, Provider<LocalStore> localStoreProvider) {  
    return new ApiModule_ProvideSessionFactory(module, localStoreProvider);
  }
}
