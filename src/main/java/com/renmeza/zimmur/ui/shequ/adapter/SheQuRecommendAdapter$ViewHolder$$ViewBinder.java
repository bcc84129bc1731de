/*
 * ButterKnife uses this class when SheQuRecommendAdapter.ViewHolder calls ButterKnife.bind,
 * assigning each of its ten view fields from the item view by resource id. findRequiredView fails
 * for any id missing from the layout, and castView fails for a view of the wrong class; both use
 * the quoted field description in their message. unbind sets the same ten fields back to null.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class SheQuRecommendAdapter$ViewHolder$$ViewBinder<T extends SheQuRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_hotNum, "field 'mTvHotNum'");
    target.mTvHotNum = finder.castView(view, R.id.tv_hotNum, "field 'mTvHotNum'");
    view = finder.findRequiredView(source, R.id.tv_followNum, "field 'mTvFollowNum'");
    target.mTvFollowNum = finder.castView(view, R.id.tv_followNum, "field 'mTvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.tv_occu, "field 'mTvOccu'");
    target.mTvOccu = finder.castView(view, R.id.tv_occu, "field 'mTvOccu'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    // mRlBg and mllFollow are the two views the adapter gives click listeners.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mllFollow'");
    target.mllFollow = finder.castView(view, R.id.ll_follow, "field 'mllFollow'");
    // mIvHeart is shown or hidden on each bind according to the follow state.
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
    target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
  }

  /**
   * Clears only the holder's references to the views; the view hierarchy itself is not touched.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvHotNum = null;
    target.mTvFollowNum = null;
    target.mTvFollow = null;
    target.mTvOccu = null;
    target.mLlBg = null;
    target.mRlBg = null;
    target.mllFollow = null;
    target.mIvHeart = null;
  }
}
