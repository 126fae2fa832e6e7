/*
 * Wires the person-info screen's views to its fields and click handlers, and clears those fields
 * again. bind first lets the base binder run, then looks up each view by id through the finder,
 * casts it into the matching field on target and, for clickable views, installs a listener that
 * calls the target's handler. The avatar view is both stored and clickable; the five btn_ views
 * only get listeners. unbind lets the base class unbind first and then nulls the five stored
 * fields.
 */
package com.pelteto.pelteto.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseActivity$$ViewBinder;

public class MyPersonInfoActivity$$ViewBinder<T extends MyPersonInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, using the quoted description, when the id is absent from the source,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClickAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // The debouncing listener ignores a further click that arrives before the main thread
    // re-enables it, so a quick double tap reaches onClickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tc_nick, "field 'mTcNick'");
    target.mTcNick = finder.castView(view, R.id.tc_nick, "field 'mTcNick'");
    view = finder.findRequiredView(source, R.id.tc_command, "field 'mTcCommand'");
    target.mTcCommand = finder.castView(view, R.id.tc_command, "field 'mTcCommand'");
    view = finder.findRequiredView(source, R.id.tc_sex, "field 'mTcSex'");
    target.mTcSex = finder.castView(view, R.id.tc_sex, "field 'mTcSex'");
    view = finder.findRequiredView(source, R.id.tc_birthday, "field 'mTcBirthday'");
    target.mTcBirthday = finder.castView(view, R.id.tc_birthday, "field 'mTcBirthday'");
    view = finder.findRequiredView(source, R.id.btn_avatar, "method 'changeAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gender, "method 'changeGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeGender();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_birthday, "method 'changeBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nick, "method 'changeNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeNick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_command, "method 'changeCommand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCommand();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAvatar = null;
    target.mTcNick = null;
    target.mTcCommand = null;
    target.mTcSex = null;
    target.mTcBirthday = null;
  }
}
