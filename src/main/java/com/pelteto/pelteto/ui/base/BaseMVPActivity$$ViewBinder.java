/*
 * Puts the layout's optional toolbar into the activity's mToolbar field and clears the field on
 * unbind. findOptionalView lets a layout without the toolbar id leave the field null instead of
 * failing.
 */
package com.pelteto.pelteto.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class BaseMVPActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.base.BaseMVPActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
