/*
 * Wires the views of the inflated mood detail layout into the fragment's fields and attaches its
 * click and touch handlers. bind looks up each view by id in the source, casts it to the field's
 * declared type, and assigns it. The description strings name the field or method that each lookup
 * serves. findRequiredView fails if an id is missing from the layout, so every id here must exist.
 * unbind nulls the same fields, so the fragment must not use them after unbinding.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelteto.pelteto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoodDetailFragment$$ViewBinder<T extends com.pelteto.pelteto.ui.mood.MoodDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    target.mIvMoodBg = finder.castView(view, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    // One view serves both a field and a click handler, so the lookup message names both of them.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on the
    // avatar calls onClickAvatar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Nick, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_Nick, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'mTvDegree'");
    target.mTvDegree = finder.castView(view, R.id.tv_degree, "field 'mTvDegree'");
    view = finder.findRequiredView(source, R.id.tv_mood_word, "field 'mTvMoodWord'");
    target.mTvMoodWord = finder.castView(view, R.id.tv_mood_word, "field 'mTvMoodWord'");
    view = finder.findRequiredView(source, R.id.photo_container, "field 'mPhotoContainer'");
    target.mPhotoContainer = finder.castView(view, R.id.photo_container, "field 'mPhotoContainer'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.comment_input, "field 'mCommentInput'");
    target.mCommentInput = finder.castView(view, R.id.comment_input, "field 'mCommentInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mSendBtn'");
    // mSendBtn is declared as a plain View, so it is assigned without castView. mEndPadding,
    // mInputLayout and mCommentDivider are assigned the same way.
    target.mSendBtn = view;
    view = finder.findRequiredView(source, R.id.end_padder, "field 'mEndPadding'");
    target.mEndPadding = view;
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'mTxtComment' and method 'clickCommentBtn'");
    target.mTxtComment = finder.castView(view, R.id.txt_comment, "field 'mTxtComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCommentBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'");
    target.mInputLayout = view;
    view = finder.findRequiredView(source, R.id.comment_line_divider, "field 'mCommentDivider'");
    target.mCommentDivider = view;
    // The scroll view has no field; it only gets a touch listener.
    view = finder.findRequiredView(source, R.id.scrollView, "method 'onTouchEvent'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        // The listener returns onTouchEvent's result, which decides whether the touch is consumed;
        // the fragment returns false, so the view still scrolls.
        return target.onTouchEvent(p0, p1);
      }
    });
  }

  /**
   * Only the field references are cleared; the click and touch listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvMoodBg = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvDegree = null;
    target.mTvMoodWord = null;
    target.mPhotoContainer = null;
    target.mTvDate = null;
    target.mCommentList = null;
    target.mCommentInput = null;
    target.mSendBtn = null;
    target.mEndPadding = null;
    target.mTxtComment = null;
    target.mInputLayout = null;
    target.mCommentDivider = null;
  }
}
