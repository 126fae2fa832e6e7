/*
 * Attaches the single picture view of an ImageViewHolder row by its iv_pic id in bind and drops
 * that reference in unbind, with no base binder involved.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class NewMoodActivity$ImageViewHolder$$ViewBinder<T extends com.pelteto.pelteto.ui.mood.NewMoodActivity.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
  }

  @Override public void unbind(T target) {
    target.mIvPic = null;
  }
}
