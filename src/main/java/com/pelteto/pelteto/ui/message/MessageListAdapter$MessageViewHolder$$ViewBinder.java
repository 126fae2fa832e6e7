/*
 * Binds the five views of one message row into a MessageViewHolder's fields, casting four of them
 * to the field types. Unbind sets all five fields back to null. Every lookup is required, so the
 * row layout must contain each id.
 */
package com.pelteto.pelteto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class MessageListAdapter$MessageViewHolder$$ViewBinder<T extends MessageListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_Avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.tv_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    // No cast is made here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ta, "field 'ta'");
    target.ta = view;
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.txtName = null;
    target.txtContent = null;
    target.btnCheck = null;
    target.ta = null;
  }
}
