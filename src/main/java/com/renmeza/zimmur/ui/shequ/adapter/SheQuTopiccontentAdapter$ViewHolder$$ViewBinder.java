/*
 * Copies each view of a topic list row into the matching field of a
 * SheQuTopiccontentAdapter.ViewHolder, and clears those fields again. bind pairs findRequiredView
 * with castView for twelve ids, so the holder's @Bind fields and this class must name the same ids
 * and types. unbind nulls the same twelve fields.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.NoScrollGridView;

public class SheQuTopiccontentAdapter$ViewHolder$$ViewBinder<T extends SheQuTopiccontentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view, passed in by ButterKnife.bind(this, view) in the ViewHolder
   * constructor. Lookups run in order, and the first id that is missing or has the wrong type
   * throws. The quoted field name is the text ButterKnife puts in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.riv_photo, "field 'mRivPhoto'");
    target.mRivPhoto = (RoundedImageView) finder.castView(view, R.id.riv_photo, "field 'mRivPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_browserNum, "field 'mTvBrowser'");
    target.mTvBrowser = (TextView) finder.castView(view, R.id.tv_browserNum, "field 'mTvBrowser'");
    view = (View) finder.findRequiredView(source, R.id.tv_commentNum, "field 'mTvComment'");
    target.mTvComment = (TextView) finder.castView(view, R.id.tv_commentNum, "field 'mTvComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // gv_topic must be a NoScrollGridView in the layout, because the cast targets that class and
    // the adapter calls its column methods.
    view = (View) finder.findRequiredView(source, R.id.gv_topic, "field 'mGvTopic'");
    target.mGvTopic = (NoScrollGridView) finder.castView(view, R.id.gv_topic, "field 'mGvTopic'");
    // ll_reward is the strip the adapter shows or hides by topic type, and ll_bg is the row area
    // that takes clicks.
    view = (View) finder.findRequiredView(source, R.id.ll_reward, "field 'mLLreward'");
    target.mLLreward = (LinearLayout) finder.castView(view, R.id.ll_reward, "field 'mLLreward'");
    view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLLBg'");
    target.mLLBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'mLLBg'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder stops pointing at the row's
   * views; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mRivPhoto = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvBrowser = null;
    target.mTvComment = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvContent = null;
    target.mGvTopic = null;
    target.mLLreward = null;
    target.mLLBg = null;
  }
}
