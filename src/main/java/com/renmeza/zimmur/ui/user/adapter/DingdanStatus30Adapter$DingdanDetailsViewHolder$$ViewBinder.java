/*
 * Looks up each required child view of an order detail row by resource id, casts it to the type of
 * its target field and stores it in the DingdanDetailsViewHolder; unbind clears those same seven
 * fields.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class DingdanStatus30Adapter$DingdanDetailsViewHolder$$ViewBinder<T extends DingdanStatus30Adapter.DingdanDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView, which fails with the quoted field description if the id is
   * absent from source, with castView, which converts the view to the field's declared type. A
   * layout missing any of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_goods_image, "field 'dingdanGoodsImage'");
    target.dingdanGoodsImage = finder.castView(view, R.id.dingdan_goods_image, "field 'dingdanGoodsImage'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_title, "field 'dingdanGoodsTitle'");
    target.dingdanGoodsTitle = finder.castView(view, R.id.dingdan_goods_title, "field 'dingdanGoodsTitle'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_size, "field 'dingdanGoodsSize'");
    target.dingdanGoodsSize = finder.castView(view, R.id.dingdan_goods_size, "field 'dingdanGoodsSize'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_color, "field 'dingdanGoodsColor'");
    target.dingdanGoodsColor = finder.castView(view, R.id.dingdan_goods_color, "field 'dingdanGoodsColor'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_quantity, "field 'dingdanGoodsQuantity'");
    target.dingdanGoodsQuantity = finder.castView(view, R.id.dingdan_goods_quantity, "field 'dingdanGoodsQuantity'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_price, "field 'dingdanGoodsPrice'");
    target.dingdanGoodsPrice = finder.castView(view, R.id.dingdan_goods_price, "field 'dingdanGoodsPrice'");
    view = finder.findRequiredView(source, R.id.wodedingdan_shouhou, "field 'dingdanShouhou'");
    target.dingdanShouhou = finder.castView(view, R.id.wodedingdan_shouhou, "field 'dingdanShouhou'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views, so they are no
   * longer reachable through it.
   */
  @Override public void unbind(T target) {
    target.dingdanGoodsImage = null;
    target.dingdanGoodsTitle = null;
    target.dingdanGoodsSize = null;
    target.dingdanGoodsColor = null;
    target.dingdanGoodsQuantity = null;
    target.dingdanGoodsPrice = null;
    target.dingdanShouhou = null;
  }
}
