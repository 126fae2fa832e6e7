package com.pelteto.pelteto.di;

import android.app.Application;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final UIModule module;
  private final Provider<Application> contextProvider;

  public UIModule_ProvideLayoutInflaterFactory(
      UIModule module,
      Provider<Application> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(
      UIModule module,
      Provider<Application> contextProvider) {
    return new UIModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }
}
