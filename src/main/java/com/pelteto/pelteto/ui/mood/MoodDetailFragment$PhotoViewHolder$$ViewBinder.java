/*
 * Binds the image view of a photo grid cell to its holder's mImageView and clears that field on
 * unbind; bind fails if the cell layout has no R.id.image.
 */
package com.pelteto.pelteto.ui.mood;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelteto.pelteto.R;

public class MoodDetailFragment$PhotoViewHolder$$ViewBinder<T extends MoodDetailFragment.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
