/*
 * Dagger factory that passes the RxCache from its provider to ApiModule.provideTimeLineCache;
 * create is a static alias for the constructor.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.TimeLineCacheProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import javax.inject.Provider;

public final class ApiModule_ProvideTimeLineCacheFactory implements Factory<TimeLineCacheProvider> {
  private final ApiModule module;
  private final Provider<RxCache> cacheProvider;

  public ApiModule_ProvideTimeLineCacheFactory(
      ApiModule module,
      Provider<RxCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each get asks for the cache and calls the module again, and checkNotNull turns a null provider
   * into an exception.
   */
  @Override public TimeLineCacheProvider get() {  
    return Preconditions.checkNotNull(
        module.provideTimeLineCache(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeLineCacheProvider> create(
      ApiModule module,
      Provider<RxCache> cacheProvider) {  
    return new ApiModule_ProvideTimeLineCacheFactory(
        module, cacheProvider);
  }
}
