/*
 * ButterKnife uses this class when SheQuCyTopicAdapter.ViewHolder calls ButterKnife.bind,
 * assigning each of the holder's eight view fields from the item view by resource id. Each lookup
 * is required: findRequiredView fails when an id is missing from the layout, and its message names
 * the field through the quoted description. unbind sets the same eight fields back to null.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class SheQuCyTopicAdapter$ViewHolder$$ViewBinder<T extends SheQuCyTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, and castView then converts it to the field's
    // declared type.
    View view;
    view = finder.findRequiredView(source, R.id.riv_photo, "field 'mRivPhoto'");
    // castView casts to the type of the target field, so a layout view of a different class fails
    // here with the field description in the message.
    target.mRivPhoto = finder.castView(view, R.id.riv_photo, "field 'mRivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_browserNum, "field 'mTvBrowser'");
    target.mTvBrowser = finder.castView(view, R.id.tv_browserNum, "field 'mTvBrowser'");
    view = finder.findRequiredView(source, R.id.tv_commentNum, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_commentNum, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // mLLBg is the row background that the adapter uses as its click target.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLLBg'");
    target.mLLBg = finder.castView(view, R.id.ll_bg, "field 'mLLBg'");
  }

  /**
   * Nulls only the holder's references; the views themselves and the layout are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mRivPhoto = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvBrowser = null;
    target.mTvComment = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLLBg = null;
  }
}
