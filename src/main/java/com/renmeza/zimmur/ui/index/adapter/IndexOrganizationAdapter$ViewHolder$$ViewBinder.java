/*
 * Fills the six view fields of an IndexOrganizationAdapter card holder from an inflated row and
 * clears them again. bind finds each field's view by id in the source, casts it to the field's
 * type and stores it on the target. unbind resets the same six fields to null.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class IndexOrganizationAdapter$ViewHolder$$ViewBinder<T extends IndexOrganizationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id or a view of another type throws, and the quoted text
   * names the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mTvLab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lab, "field 'mTvLab'"), R.id.tv_lab, "field 'mTvLab'");
    target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvSharedprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sharedprice, "field 'mTvSharedprice'"), R.id.tv_sharedprice, "field 'mTvSharedprice'");
    target.mBtnJoin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin'"), R.id.btn_join, "field 'mBtnJoin'");
    target.mRlBg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'"), R.id.rl_bg, "field 'mRlBg'");
  }

  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvLab = null;
    target.mTvPrice = null;
    target.mTvSharedprice = null;
    target.mBtnJoin = null;
    target.mRlBg = null;
  }
}
