/*
 * Connects the views of a GetCodeFragment layout to the fragment's fields and sends clicks on the
 * code button to its getCode method. bind must run after the layout exists, and unbind clears the
 * same five fields that bind set.
 */
package com.pelteto.pelteto.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;

public class GetCodeFragment$$ViewBinder<T extends com.pelteto.pelteto.ui.register.GetCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the id is absent, so a
    // layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'getCode'");
    target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap calls getCode once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tip, "field 'mTvTip'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its view is torn down.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mBtnCode = null;
    target.mEtCode = null;
    target.mTvTip = null;
  }
}
