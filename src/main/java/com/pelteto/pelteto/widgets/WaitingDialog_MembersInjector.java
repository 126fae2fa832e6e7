/*
 * A Dagger members injector for WaitingDialog that sets its tvContent field from a supplied
 * Provider. injectMembers throws on a null dialog and calls the provider on each injection. The
 * static injectTvContent makes the same assignment without the null check.
 */
package com.pelteto.pelteto.widgets;

import android.widget.TextView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingDialog_MembersInjector implements MembersInjector<WaitingDialog> {
  private final Provider<TextView> tvContentProvider;

  public WaitingDialog_MembersInjector(Provider<TextView> tvContentProvider) {
    // This null check uses assert, so it only runs when assertions are enabled.
    assert tvContentProvider != null;
    this.tvContentProvider = tvContentProvider;
  }

  public static MembersInjector<WaitingDialog> create(Provider<TextView> tvContentProvider) {
    return new WaitingDialog_MembersInjector(tvContentProvider);
  }

  @Override
  public void injectMembers(WaitingDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tvContent = tvContentProvider.get();
  }

  public static void injectTvContent(WaitingDialog instance, Provider<TextView> tvContentProvider) {
    instance.tvContent = tvContentProvider.get();
  }
}
