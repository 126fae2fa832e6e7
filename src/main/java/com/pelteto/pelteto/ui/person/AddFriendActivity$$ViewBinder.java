/*
 * Looks up the four views of an AddFriendActivity by resource id and stores them in its fields,
 * after the base binder has bound the inherited ones. unbind reverses this by clearing the same
 * fields.
 */
package com.pelteto.pelteto.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class AddFriendActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.person.AddFriendActivity> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not the field's type; the quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_Nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_Nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.tv_command, "field 'mTvCommand'");
    target.mTvCommand = finder.castView(view, R.id.tv_command, "field 'mTvCommand'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to the views once unbind runs.
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvCommand = null;
    target.mBtnAdd = null;
  }
}
