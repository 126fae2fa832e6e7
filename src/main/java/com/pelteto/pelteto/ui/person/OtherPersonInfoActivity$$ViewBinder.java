/*
 * Wires OtherPersonInfoActivity's layout views to its fields and click handlers, and clears those
 * fields on unbind. Each required view is looked up by id in source and cast to the field's type.
 * The avatar view both fills mAvatar and forwards clicks to onClickAvatar. btn_latest is not
 * stored in any field; it only gets a click listener that calls onClickLatestMood.
 */
package com.pelteto.pelteto.ui.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseActivity$$ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherPersonInfoActivity$$ViewBinder<T extends OtherPersonInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base activity's binding first; this class then adds only the views declared on
    // OtherPersonInfoActivity.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClickAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // The debouncing listener collapses a burst of rapid clicks into one doClick, so a fast double
    // tap calls onClickAvatar once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_nick, "field 'mTxtNick'");
    target.mTxtNick = finder.castView(view, R.id.txt_nick, "field 'mTxtNick'");
    view = finder.findRequiredView(source, R.id.txt_command, "field 'mTxtCommand'");
    target.mTxtCommand = finder.castView(view, R.id.txt_command, "field 'mTxtCommand'");
    view = finder.findRequiredView(source, R.id.txt_degree, "field 'mTxtDegree'");
    target.mTxtDegree = finder.castView(view, R.id.txt_degree, "field 'mTxtDegree'");
    view = finder.findRequiredView(source, R.id.btn_degree, "field 'mBtnDegree'");
    target.mBtnDegree = finder.castView(view, R.id.btn_degree, "field 'mBtnDegree'");
    // btn_latest is never kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_latest, "method 'onClickLatestMood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLatestMood();
        }
      });
  }

  @Override public void unbind(T target) {
    // The base fields are released first, then the ones this binder set, so after unbind the
    // activity holds none of the bound views.
    super.unbind(target);

    target.mAvatar = null;
    target.mTxtNick = null;
    target.mTxtCommand = null;
    target.mTxtDegree = null;
    target.mBtnDegree = null;
  }
}
