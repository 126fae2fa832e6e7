/*
 * Dagger factory for the service Endpoint that delegates to ApiModule.provideEndPoint.
 */
package com.pelteto.pelteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ApiModule_ProvideEndPointFactory implements Factory<Endpoint> {
  private final ApiModule module;

  public ApiModule_ProvideEndPointFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get; a null endpoint throws instead of being returned.
   */
  @Override public Endpoint get() {  
    return Preconditions.checkNotNull(
        module.provideEndPoint(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ApiModule module) {  
    return new ApiModule_ProvideEndPointFactory(module);
  }
}
