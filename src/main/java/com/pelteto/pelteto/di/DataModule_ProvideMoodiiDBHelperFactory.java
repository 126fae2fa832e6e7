/*
 * Dagger factory for MoodiiDBHelper that passes the Application from its provider into
 * DataModule.provideMoodiiDBHelper on each get(). It keeps no instance, so each call builds a new
 * helper unless the component caches the result.
 */
package com.pelteto.pelteto.di;

import android.app.Application;

import com.pelteto.pelteto.data.db.MoodiiDBHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMoodiiDBHelperFactory implements Factory<MoodiiDBHelper> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvideMoodiiDBHelperFactory(
      DataModule module,
      Provider<Application> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MoodiiDBHelper get() {
    // checkNotNull turns a null return from the module into an immediate NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideMoodiiDBHelper(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoodiiDBHelper> create(
      DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideMoodiiDBHelperFactory(module, appProvider);
  }
}
