package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.UserService;
import retrofit.RestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideUserServiceFactory(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.provideUserService(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, adapterProvider);
  }
}
