package com.pelteto.pelteto.di;

import android.app.Application;
import io.rx_cache.internal.RxCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRxCacheFactory implements Factory<RxCache> {
  private final ApiModule module;
  private final Provider<Application> appProvider;

  public ApiModule_ProvideRxCacheFactory(
      ApiModule module,
      Provider<Application> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RxCache get() {
    return Preconditions.checkNotNull(
        module.provideRxCache(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxCache> create(
      ApiModule module,
      Provider<Application> appProvider) {
    return new ApiModule_ProvideRxCacheFactory(module, appProvider);
  }
}
