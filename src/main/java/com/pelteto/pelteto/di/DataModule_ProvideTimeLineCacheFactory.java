/*
 * Dagger factory for TimeLineCache whose get() calls DataModule.provideTimeLineCache, giving a new
 * cache on each call. checkNotNull throws a NullPointerException with the given message if the
 * module yields null.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.TimeLineCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideTimeLineCacheFactory implements Factory<TimeLineCache> {
  private final DataModule module;

  public DataModule_ProvideTimeLineCacheFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeLineCache get() {
    return Preconditions.checkNotNull(
        module.provideTimeLineCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeLineCache> create(DataModule module) {
    return new DataModule_ProvideTimeLineCacheFactory(module);
  }
}
