/*
 * Dagger factory that obtains a RestAdapter from its provider and hands it to
 * ApiModule.provideFriendService. Both the constructor and the static create take the module and
 * the adapter provider.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.FriendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideFriendServiceFactory implements Factory<FriendService> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideFriendServiceFactory(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Does no caching here: each get asks for the adapter again and calls the module again, and
   * checkNotNull turns a null service into an exception.
   */
  @Override public FriendService get() {  
    return Preconditions.checkNotNull(
        module.provideFriendService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendService> create(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    return new ApiModule_ProvideFriendServiceFactory(
        module, adapterProvider);
  }
}
