/*
 * Dagger factory that yields a BriteDatabase by pulling a SqlBrite and a database helper from
 * their providers and passing both to DataModule.provideBriteDatabase. It keeps no instance
 * itself: each get() resolves both providers and calls the module again, so having a single shared
 * database depends on how this factory is wrapped.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.db.MoodiiDBHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBriteDatabaseFactory implements Factory<BriteDatabase> {
  private final DataModule module;
  private final Provider<SqlBrite> sqlBriteProvider;
  private final Provider<MoodiiDBHelper> dbHelperProvider;

  public DataModule_ProvideBriteDatabaseFactory(
      DataModule module,
      Provider<SqlBrite> sqlBriteProvider,
      Provider<MoodiiDBHelper> dbHelperProvider) {
    assert module != null;
    this.module = module;
    assert sqlBriteProvider != null;
    this.sqlBriteProvider = sqlBriteProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public BriteDatabase get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the graph.
    return Preconditions.checkNotNull(
        module.provideBriteDatabase(sqlBriteProvider.get(), dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BriteDatabase> create(
      DataModule module,
      Provider<SqlBrite> sqlBriteProvider,
      Provider<MoodiiDBHelper> dbHelperProvider) {
    return new DataModule_ProvideBriteDatabaseFactory(module, sqlBriteProvider, dbHelperProvider);
  }
}
