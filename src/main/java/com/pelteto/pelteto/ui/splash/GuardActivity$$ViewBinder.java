/*
 * Binds the two views of GuardActivity's layout to its fields. bind looks up each id in source and
 * casts the view to the field's type, and unbind clears both fields once the views are no longer
 * used.
 */
package com.pelteto.pelteto.ui.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GuardActivity$$ViewBinder<T extends GuardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
