/*
 * Fills YijiangChildAdapter.ViewHolder from a child row view. Four views are looked up by id and
 * cast to their field types, the image to RoundedImageView and the ll_bg view to LinearLayout;
 * unbind clears all four fields.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangChildAdapter$ViewHolder$$ViewBinder<T extends YijiangChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // mLlBg is the view whose clicks YijiangChildAdapter forwards with the row position.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
  }

  @Override
  public void unbind(T target) {
    target.mRvImage = null;
    target.mTvFollow = null;
    target.mTvName = null;
    target.mLlBg = null;
  }
}
