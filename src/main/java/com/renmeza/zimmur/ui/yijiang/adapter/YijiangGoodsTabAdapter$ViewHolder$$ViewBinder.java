/*
 * Fills the six view fields of YijiangGoodsTabAdapter.ViewHolder when the holder's constructor
 * calls ButterKnife.bind, and nulls all six on unbind.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangGoodsTabAdapter$ViewHolder$$ViewBinder<T extends YijiangGoodsTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout without one of these ids makes binding fail with an error
   * that names the field, and each view found is then cast to the type declared for its field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_photo, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.tv_tag, "field 'mTag'");
    view = finder.findRequiredView(source, R.id.tv_maxim, "field 'mMaxim'");
    target.mMaxim = finder.castView(view, R.id.tv_maxim, "field 'mMaxim'");
    view = finder.findRequiredView(source, R.id.tv_followNum, "field 'mFollowNum'");
    target.mFollowNum = finder.castView(view, R.id.tv_followNum, "field 'mFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.tv_nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.ll_bg, "field 'mBg'");
  }

  /**
   * Clearing the references lets the holder drop its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTag = null;
    target.mMaxim = null;
    target.mFollowNum = null;
    target.mNickName = null;
    target.mBg = null;
  }
}
