/*
 * Dagger factory that feeds an Endpoint from its provider into ApiModule.providePhotoService.
 * Whoever builds this factory chooses which Endpoint provider to pass; the module method's
 * qualifier asks for the picture endpoint.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.PhotoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;

public final class ApiModule_ProvidePhotoServiceFactory implements Factory<PhotoService> {
  private final ApiModule module;
  private final Provider<Endpoint> endpointProvider;

  public ApiModule_ProvidePhotoServiceFactory(
      ApiModule module,
      Provider<Endpoint> endpointProvider) {  
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  /**
   * Each call asks for the endpoint again, so the module builds a new adapter and service each
   * time; a null service makes checkNotNull throw.
   */
  @Override public PhotoService get() {  
    return Preconditions.checkNotNull(
        module.providePhotoService(endpointProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoService> create(
      ApiModule module,
      Provider<Endpoint> endpointProvider) {  
    return new ApiModule_ProvidePhotoServiceFactory(
        module, endpointProvider);
  }
}
