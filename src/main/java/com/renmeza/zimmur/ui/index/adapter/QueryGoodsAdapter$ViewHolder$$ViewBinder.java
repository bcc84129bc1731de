/*
 * Fills the image, name, price and background fields of a QueryGoodsAdapter row holder from an
 * inflated row, and nulls them in unbind. Each view is looked up by id as required and cast to its
 * field's type. A layout lacking one of these ids, or holding another view type under it, makes
 * bind throw with the field named in the message.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class QueryGoodsAdapter$ViewHolder$$ViewBinder<T extends QueryGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mLlBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
  }

  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mLlBg = null;
  }
}
