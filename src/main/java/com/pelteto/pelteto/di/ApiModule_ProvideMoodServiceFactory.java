/*
 * Dagger factory that passes the provided RestAdapter to ApiModule.provideMoodService; create is a
 * static alias for the constructor, which asserts that its arguments are non-null.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.MoodService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideMoodServiceFactory implements Factory<MoodService> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideMoodServiceFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Repeats the provider lookup and the module call on every get, and rejects a null result with
   * an exception.
   */
  @Override public MoodService get() {  
    return Preconditions.checkNotNull(
        module.provideMoodService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoodService> create(ApiModule module, Provider<RestAdapter> adapterProvider) {  
    return new ApiModule_ProvideMoodServiceFactory(module, adapterProvider);
  }
}
