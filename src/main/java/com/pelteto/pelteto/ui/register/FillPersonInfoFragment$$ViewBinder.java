/*
 * Wires the fragment's four view fields and its avatar button to the inflated layout. bind looks
 * up each required view by id, casts it to the field's type and assigns it, and gives the button a
 * click listener that calls changeAvatar; unbind clears the four fields again.
 */
package com.pelteto.pelteto.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FillPersonInfoFragment$$ViewBinder<T extends FillPersonInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name is what that
    // failure reports.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.tv_command, "field 'mTvCommand'");
    target.mTvCommand = finder.castView(view, R.id.tv_command, "field 'mTvCommand'");
    view = finder.findRequiredView(source, R.id.btn_avatar, "method 'changeAvatar'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.changeAvatar();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvCommand = null;
  }
}
