/*
 * Binds the seven views of RegisterActivity2's form (email, password, repeated password, nickname,
 * gender toggle, command field and register button) after the base MVP activity's views. unbind
 * runs the base step first and then clears those seven fields.
 */
package com.pelteto.pelteto.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class RegisterActivity2$$ViewBinder<T extends com.pelteto.pelteto.ui.register.RegisterActivity2> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.edit_regiser_email, "field 'mEmailEdit'");
    target.mEmailEdit = finder.castView(view, R.id.edit_regiser_email, "field 'mEmailEdit'");
    view = finder.findRequiredView(source, R.id.edit_regiser_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.edit_regiser_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.edit_regiser_repeat_pw, "field 'mPasswordRepeatEdit'");
    target.mPasswordRepeatEdit = finder.castView(view, R.id.edit_regiser_repeat_pw, "field 'mPasswordRepeatEdit'");
    view = finder.findRequiredView(source, R.id.edit_regiser_nick, "field 'mNickEdit'");
    target.mNickEdit = finder.castView(view, R.id.edit_regiser_nick, "field 'mNickEdit'");
    view = finder.findRequiredView(source, R.id.edit_gender, "field 'mGenderEdit'");
    target.mGenderEdit = finder.castView(view, R.id.edit_gender, "field 'mGenderEdit'");
    view = finder.findRequiredView(source, R.id.edit_regiser_command, "field 'mCommandEdit'");
    target.mCommandEdit = finder.castView(view, R.id.edit_regiser_command, "field 'mCommandEdit'");
    view = finder.findRequiredView(source, R.id.button_regiser, "field 'mRegisterBtn'");
    target.mRegisterBtn = finder.castView(view, R.id.button_regiser, "field 'mRegisterBtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these fields after the base step leaves the activity holding none of the form's
    // view references once it is unbound.
    target.mEmailEdit = null;
    target.mPasswordEdit = null;
    target.mPasswordRepeatEdit = null;
    target.mNickEdit = null;
    target.mGenderEdit = null;
    target.mCommandEdit = null;
    target.mRegisterBtn = null;
  }
}
