package com.pelteto.pelteto.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.widgets.LineHorizontalScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fragment's annotated views. Every view is required, so a layout without one of these
 * ids fails at bind time.
 */
public class MoodLineFragment$$ViewBinder<T extends MoodLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    target.mIvMoodBg = (ImageView) finder.castView(view, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // The debouncing listener drops a repeat click that arrives too soon, so fast taps don't open
    // the avatar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_Nick, "field 'mTvNick'");
    target.mTvNick = (TextView) finder.castView(view, R.id.tv_Nick, "field 'mTvNick'");
    view = (View) finder.findRequiredView(source, R.id.moodContainer, "field 'moodContainer'");
    // No cast is needed because the field is a plain View.
    target.moodContainer = view;
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (LineHorizontalScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mIvMoodBg = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.moodContainer = null;
    target.mScrollView = null;
  }
}
