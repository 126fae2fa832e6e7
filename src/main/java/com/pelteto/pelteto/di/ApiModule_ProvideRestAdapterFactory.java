/*
 * Dagger factory that builds the shared RestAdapter by calling ApiModule.provideRestAdapter with
 * an Endpoint and a Session from two providers. The constructor stores the module and both
 * providers, asserting they are non-null when assertions are on; create wraps the constructor.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

public final class ApiModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Session> sessionProvider;

  public ApiModule_ProvideRestAdapterFactory(
      ApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<Session> sessionProvider) {  
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Arguments are evaluated left to right, so the endpoint is requested before the session. Each
   * call builds a new adapter through the module, and checkNotNull rejects a null adapter with an
   * exception.
   */
  @Override public RestAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideRestAdapter(endpointProvider.get(), sessionProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      ApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<Session> sessionProvider) {  
    return new ApiModule_ProvideRestAdapterFactory(
        module, endpointProvider, sessionProvider);
  }
}
