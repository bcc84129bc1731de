/*
 * Connects the six views of one order-detail row to the fields of NewOrderChildAdapter.ViewHolder,
 * and later disconnects them. bind finds each id in the source view and casts it to the field's
 * type. ViewHolder's constructor calls it through ButterKnife.bind. unbind nulls the same six
 * fields.
 */
package com.renmeza.zimmur.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewOrderChildAdapter$ViewHolder$$ViewBinder<T extends NewOrderChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail during binding. The quoted field name appears only in
   * that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.ll_bg, "field 'mLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = (View) finder.findRequiredView(source, R.id.rl_normal, "field 'mRlNormal'");
    target.mRlNormal = finder.castView(view, R.id.rl_normal, "field 'mRlNormal'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  /**
   * This nulls exactly the six fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mLayout = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mRlNormal = null;
    target.mTvPrice = null;
  }
}
