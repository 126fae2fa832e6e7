/*
 * Binds the container frame of a RegisterActivity after the base activity's own views. unbind runs
 * the base step first, then clears the container.
 */
package com.pelteto.pelteto.ui.register;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.register.RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
  }
}
