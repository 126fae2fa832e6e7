/*
 * Binds the view with id list in a TimelineFragment's layout to its mTimeLineView field, failing
 * when that view is missing, and clears the field again on unbind.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class TimelineFragment$$ViewBinder<T extends TimelineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mTimeLineView'");
    target.mTimeLineView = finder.castView(view, R.id.list, "field 'mTimeLineView'");
  }

  @Override
  public void unbind(T target) {
    target.mTimeLineView = null;
  }
}
