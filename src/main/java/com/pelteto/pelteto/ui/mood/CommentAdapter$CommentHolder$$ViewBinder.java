/*
 * Looks up the avatar, name and content views of one comment row in the given source and stores
 * them, cast to each field's type, into the holder; unbind clears the same three fields. A
 * required view whose id is missing from the row layout makes bind fail.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the holder let go of its row views once unbound.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvContent = null;
  }
}
