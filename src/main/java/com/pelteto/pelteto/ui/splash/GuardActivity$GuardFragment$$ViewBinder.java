/*
 * Fills GuardFragment's image and button fields from the view passed as source, and clears them
 * again on unbind.
 */
package com.pelteto.pelteto.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class GuardActivity$GuardFragment$$ViewBinder<T extends GuardActivity.GuardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'mBtnGo'");
    // The button is kept as a plain View, so it needs no cast step.
    target.mBtnGo = view;
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mBtnGo = null;
  }
}
