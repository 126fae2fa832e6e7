/*
 * Adds the background image field to what the base activity binder binds, and clears it again on
 * unbind.
 */
package com.pelteto.pelteto.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so this subclass field is filled after them.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bg, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.bg, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imageView = null;
  }
}
