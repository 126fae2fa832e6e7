/*
 * Dagger members injector for TaskService: injectMembers rejects a null instance with a
 * NullPointerException and otherwise sets the mApi field from its provider, calling get() afresh
 * on each injection.
 */
package com.pelteto.pelteto.service;

import com.pelteto.pelteto.data.net.api.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskService_MembersInjector implements MembersInjector<TaskService> {
  private final Provider<Api> mApiProvider;

  public TaskService_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<TaskService> create(Provider<Api> mApiProvider) {
    return new TaskService_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(TaskService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static variant that sets mApi on an instance directly, without the null check that
   * injectMembers performs.
   */
  public static void injectMApi(TaskService instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
