/*
 * Dagger factory whose only dependency is the module: each get() calls DataModule.provideSqlBrite,
 * which creates a new SqlBrite, and throws a NullPointerException if the module returns null.
 */
package com.pelteto.pelteto.di;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  private final DataModule module;

  public DataModule_ProvideSqlBriteFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return Preconditions.checkNotNull(
        module.provideSqlBrite(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SqlBrite> create(DataModule module) {
    return new DataModule_ProvideSqlBriteFactory(module);
  }
}
