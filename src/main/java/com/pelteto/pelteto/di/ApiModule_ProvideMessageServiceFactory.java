/*
 * Dagger factory that passes the provided RestAdapter to ApiModule.provideMessageService. The
 * constructor asserts that its arguments are non-null when assertions are enabled, and create
 * wraps the constructor.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.MessageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideMessageServiceFactory implements Factory<MessageService> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideMessageServiceFactory(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Each call asks for the adapter and invokes the module method afresh; if the module returns
   * null, checkNotNull throws instead of returning it.
   */
  @Override public MessageService get() {  
    return Preconditions.checkNotNull(
        module.provideMessageService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageService> create(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    return new ApiModule_ProvideMessageServiceFactory(
        module, adapterProvider);
  }
}
