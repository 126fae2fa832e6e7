/*
 * Binds FriendListFragment's RecyclerView and SwipeRefreshLayout from the inflated layout by id
 * through ButterKnife's Finder. findRequiredView fails if either id is absent from the layout, and
 * unbind nulls both fields so the fragment keeps no references to views once they are torn down.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class FriendListFragment$$ViewBinder<T extends com.pelteto.pelteto.ui.main.friends.FriendListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_friends, "field 'mFriendView'");
    target.mFriendView = finder.castView(view, R.id.list_friends, "field 'mFriendView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFriendView = null;
    target.mRefreshLayout = null;
  }
}
