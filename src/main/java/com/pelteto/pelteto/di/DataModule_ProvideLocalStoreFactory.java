/*
 * Dagger factory for LocalStore: each get() fetches the Application from its provider, hands it to
 * DataModule.provideLocalStore and rejects a null result with a NullPointerException. The
 * component builds it through the static create method, passing the module instance and the
 * provider.
 */
package com.pelteto.pelteto.di;

import android.app.Application;

import com.pelteto.pelteto.data.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLocalStoreFactory implements Factory<LocalStore> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvideLocalStoreFactory(
      DataModule module,
      Provider<Application> appProvider) {
    // These asserts run only when Java assertions are enabled, so in a normal build a null
    // argument is not caught here.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public LocalStore get() {
    return Preconditions.checkNotNull(
        module.provideLocalStore(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalStore> create(
      DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideLocalStoreFactory(module, appProvider);
  }
}
