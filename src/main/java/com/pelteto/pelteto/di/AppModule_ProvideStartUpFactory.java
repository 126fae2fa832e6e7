/*
 * Supplies StartUp by delegating each get() call to AppModule.provideStartUp(), with create() as
 * the static way to build the factory.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.StartUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStartUpFactory implements Factory<StartUp> {
  private final AppModule module;

  public AppModule_ProvideStartUpFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StartUp get() {
    // A null from the module throws NullPointerException here rather than reaching injected
    // fields.
    return Preconditions.checkNotNull(
        module.provideStartUp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartUp> create(AppModule module) {
    return new AppModule_ProvideStartUpFactory(module);
  }
}
