/*
 * Dagger factory that gets a RestAdapter from its provider and passes it to
 * ApiModule.provideCommentService. The constructor asserts that its arguments are non-null when
 * assertions are on; create is a static alias for it.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.net.api.CommentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideCommentServiceFactory implements Factory<CommentService> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideCommentServiceFactory(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Builds nothing itself: each call asks for the adapter and calls the module again, and a null
   * result is turned into an exception.
   */
  @Override public CommentService get() {  
    return Preconditions.checkNotNull(
        module.provideCommentService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentService> create(
      ApiModule module,
      Provider<RestAdapter> adapterProvider) {  
    return new ApiModule_ProvideCommentServiceFactory(
        module, adapterProvider);
  }
}
