/*
 * Binds a ScreenParamAdapter.ViewHolder by looking up the name text, check image and background
 * row by id and storing them in its fields, then clears them on unbind.
 */
package com.renmeza.zimmur.ui.good;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ScreenParamAdapter$ViewHolder$$ViewBinder<T extends com.renmeza.zimmur.ui.good.ScreenParamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field in the error for a missing
    // view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
  }

  /**
   * Drops the three view references so the holder stops pointing at the unbound row.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvImg = null;
    target.mRlBg = null;
  }
}
