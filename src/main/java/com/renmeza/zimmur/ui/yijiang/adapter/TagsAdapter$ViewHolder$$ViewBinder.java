/*
 * Copies the four views of a tag item into the fields of TagsAdapter.ViewHolder when its
 * constructor calls ButterKnife.bind, and clears them again on unbind.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class TagsAdapter$ViewHolder$$ViewBinder<T extends TagsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout lacking one fails with an error naming
   * the field; the view is then cast to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.iv_san, "field 'mSan'");
    target.mSan = finder.castView(view, R.id.iv_san, "field 'mSan'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.ll_bg, "field 'mBg'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mSan = null;
    target.mName = null;
    target.mBg = null;
  }
}
