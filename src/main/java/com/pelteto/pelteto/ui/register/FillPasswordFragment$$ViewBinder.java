/*
 * Looks up the toolbar and the two password fields in FillPasswordFragment's view by id, casts
 * them into its fields, and clears them again on unbind. Unlike the activity binder, it has no
 * base binder to call first and sets no click listeners.
 */
package com.pelteto.pelteto.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class FillPasswordFragment$$ViewBinder<T extends FillPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with this description if the id is absent from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_regiser_password, "field 'mEditRegisterPassword'");
    target.mEditRegisterPassword = finder.castView(view, R.id.edit_regiser_password, "field 'mEditRegisterPassword'");
    view = finder.findRequiredView(source, R.id.edit_regiser_repeat_pw, "field 'mEditRegisterRepeatPw'");
    target.mEditRegisterRepeatPw = finder.castView(view, R.id.edit_regiser_repeat_pw, "field 'mEditRegisterRepeatPw'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEditRegisterPassword = null;
    target.mEditRegisterRepeatPw = null;
  }
}
