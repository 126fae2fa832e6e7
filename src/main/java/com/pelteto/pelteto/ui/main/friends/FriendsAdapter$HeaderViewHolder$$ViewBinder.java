/*
 * Connects HeaderViewHolder's status TextView to the header layout by id. If the view is missing,
 * binding fails with an error that names the field. unbind clears the field again.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class FriendsAdapter$HeaderViewHolder$$ViewBinder<T extends FriendsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.status = null;
  }
}
