/*
 * Connects a WaitingDialog's tvContent field to the view with id tv_content: bind finds the
 * required view through the finder and casts it, and unbind clears the field.
 */
package com.pelteto.pelteto.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class WaitingDialog$$ViewBinder<T extends com.pelteto.pelteto.widgets.WaitingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
