/*
 * Looks up TimeLineViewHolder's avatar, mood degree, name and content views by id within the row
 * and casts each one to its field's type. A missing id stops binding with an error that quotes the
 * field name. unbind sets all four fields back to null, so the holder no longer references those
 * views.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimeLineAdapter$TimeLineViewHolder$$ViewBinder<T extends TimeLineAdapter.TimeLineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_mood_degree, "field 'mMoodDegree'");
    target.mMoodDegree = finder.castView(view, R.id.tv_mood_degree, "field 'mMoodDegree'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mMoodDegree = null;
    target.mName = null;
    target.mContent = null;
  }
}
