/*
 * Looks up the message screen's recycler view and swipe-refresh layout in the given source and
 * stores them in the activity's fields, after the superclass binder has bound its own views.
 * Unbind runs the superclass unbind first and then clears both fields, so the activity holds no
 * view references afterwards.
 */
package com.pelteto.pelteto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> extends BaseMVPActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // ButterKnife's findRequiredView fails when the id is absent, so the layout must contain
        // both views.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
