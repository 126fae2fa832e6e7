/*
 * Dagger module that binds one singleton LayoutInflater, obtained from the Application context.
 */
package com.pelteto.pelteto.di;

import android.app.Application;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UIModule {

	@Provides
	@Singleton
	public LayoutInflater provideLayoutInflater(Application context) {
		return LayoutInflater.from(context);
	}
}
