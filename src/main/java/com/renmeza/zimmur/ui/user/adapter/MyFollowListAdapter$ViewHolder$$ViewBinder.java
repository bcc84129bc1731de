/*
 * Binds the five views of a MyFollowListAdapter row to its ViewHolder's fields and clears them on
 * unbind. ButterKnife.bind in the holder constructor reaches it by name.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class MyFollowListAdapter$ViewHolder$$ViewBinder<T extends MyFollowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the field, if the id is missing from the row or the view is not of
   * the field's type. The newitem_designer layout must therefore contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_head, "field 'mRvHead'");
    target.mRvHead = finder.castView(view, R.id.rv_head, "field 'mRvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
  }

  /**
   * Drops the references to the row views that bind set.
   */
  @Override public void unbind(T target) {
    target.mRvHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvFollow = null;
    target.mRlBg = null;
  }
}
