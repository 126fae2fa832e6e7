/*
 * Binds the activity's tab layout and view pager after the base activity binder has bound its own
 * views, and on unbind lets the base clear its fields before nulling these two. Both ids must
 * exist in the activity layout, since they are looked up as required.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseActivity$$ViewBinder;

public class MoodDetailActivity$$ViewBinder<T extends MoodDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
