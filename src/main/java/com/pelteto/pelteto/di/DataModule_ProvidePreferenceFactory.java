package com.pelteto.pelteto.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferenceFactory implements Factory<SharedPreferences> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DataModule_ProvidePreferenceFactory(
      DataModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providePreference(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvidePreferenceFactory(module, applicationProvider);
  }
}
