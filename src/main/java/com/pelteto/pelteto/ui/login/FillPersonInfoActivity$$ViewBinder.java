package com.pelteto.pelteto.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class FillPersonInfoActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.login.FillPersonInfoActivity> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.tv_command, "field 'mTvCommand'");
    target.mTvCommand = finder.castView(view, R.id.tv_command, "field 'mTvCommand'");
    view = finder.findRequiredView(source, R.id.btn_avatar, "method 'changeAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeAvatar();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvCommand = null;
  }
}
