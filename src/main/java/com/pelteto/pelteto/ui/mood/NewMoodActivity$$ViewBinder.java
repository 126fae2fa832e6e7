/*
 * Binds the views of a NewMoodActivity to its fields and releases them again, extending the base
 * activity binder so that the base bindings run first. bind asks the finder for each required view
 * by resource id and casts it to the field's type, and the quoted field text goes into the
 * finder's message for a missing view. unbind clears the same seven fields after the base unbind,
 * so the activity keeps no view reference after that call.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.View;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.base.BaseMVPActivity$$ViewBinder;

public class NewMoodActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.mood.NewMoodActivity> extends BaseMVPActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_Avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_Avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    // The layout id et_askid feeds the content field mEtContent, the same pairing the @Bind
    // annotation on that field declares, so both sides must change together.
    view = finder.findRequiredView(source, R.id.et_askid, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_askid, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    target.mIvMoodBg = finder.castView(view, R.id.iv_mood_bg, "field 'mIvMoodBg'");
    view = finder.findRequiredView(source, R.id.list_pictures, "field 'mListPictures'");
    target.mListPictures = finder.castView(view, R.id.list_pictures, "field 'mListPictures'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'mTvDegree'");
    target.mTvDegree = finder.castView(view, R.id.tv_degree, "field 'mTvDegree'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mProgressBar = null;
    target.mEtContent = null;
    target.mIvMoodBg = null;
    target.mListPictures = null;
    target.mTvDegree = null;
  }
}
