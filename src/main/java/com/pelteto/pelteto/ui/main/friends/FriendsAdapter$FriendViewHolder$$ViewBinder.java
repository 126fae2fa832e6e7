/*
 * Connects FriendViewHolder's avatar, nickname and ta fields to views in the friend row, and
 * disconnects them again. bind looks up each view by id as a required view, so a layout without
 * one fails with an error that names the field; unbind sets all three fields back to null.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsAdapter$FriendViewHolder$$ViewBinder<T extends FriendsAdapter.FriendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_Nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_Nick, "field 'mTvNick'");
    // ta is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.ta, "field 'ta'");
    target.ta = view;
  }

  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.ta = null;
  }
}
