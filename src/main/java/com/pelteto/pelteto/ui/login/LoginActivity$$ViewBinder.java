/*
 * Binds LoginActivity's account and password fields and its four clickable views. Binding runs
 * after the base binder has done its own work. Every id is looked up with findRequiredView, so a
 * layout missing any of them fails when bind runs, not later on a click. Each click goes through a
 * DebouncingOnClickListener to the matching activity method. unbind clears only the two fields.
 */
package com.pelteto.pelteto.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.login.LoginActivity> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's bindings are made before this class's own, so the base views are in place
    // first.
    super.bind(finder, target, source);

    // One local is reused for each lookup in turn; only the two EditText lookups keep a reference
    // on the target.
    View view;
    view = finder.findRequiredView(source, R.id.edit_account, "field 'mAccountEdit'");
    target.mAccountEdit = finder.castView(view, R.id.edit_account, "field 'mAccountEdit'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.edit_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_email, "method 'registerByEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registerByEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reset_password, "method 'resetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetPassword();
        }
      });
  }

  /**
   * Only the two field references are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAccountEdit = null;
    target.mPasswordEdit = null;
  }
}
