/*
 * Attaches the views of a MoodLineFragment's layout to its fields and wires the avatar tap, then
 * clears those fields again in unbind. bind finds each required view by id in the source, casts it
 * to the field's type and stores it on the target, so the fragment's view fields are set only
 * between bind and unbind.
 */
package com.pelteto.pelteto.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;

public class MoodLineFragment$$ViewBinder<T extends MoodLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    target.mIvMoodBg = finder.castView(view, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // This listener is attached to the avatar view because view still points at it here, so it
    // must be set before view is reassigned; each debounced tap calls onClickAvatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_Nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.moodContainer, "field 'moodContainer'");
    // moodContainer is declared as a plain View, so it is stored without a cast.
    target.moodContainer = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared, so the fragment keeps no views from a destroyed layout.
    target.mIvMoodBg = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.moodContainer = null;
    target.mScrollView = null;
  }
}
