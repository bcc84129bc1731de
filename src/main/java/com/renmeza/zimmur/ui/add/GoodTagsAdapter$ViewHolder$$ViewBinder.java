/*
 * Binds the three views of a goods-tag row into a GoodTagsAdapter.ViewHolder. bind looks up each
 * id in the source view, failing if one is missing, then casts it to the field's type and stores
 * it, and unbind clears the same fields.
 */
package com.renmeza.zimmur.ui.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodTagsAdapter$ViewHolder$$ViewBinder<T extends GoodTagsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rlbg, "field 'mRlbg'");
    target.mRlbg = finder.castView(view, R.id.rlbg, "field 'mRlbg'");
  }

  /**
   * This only nulls the holder's fields and leaves the views themselves alone.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvContent = null;
    target.mRlbg = null;
  }
}
