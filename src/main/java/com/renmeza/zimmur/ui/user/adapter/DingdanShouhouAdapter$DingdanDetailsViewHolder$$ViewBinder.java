/*
 * Wires the six views of one order-detail child row, a rounded cover image and five texts, into a
 * DingdanDetailsViewHolder, and nulls them on unbind. That holder is a plain object, not a
 * RecyclerView holder. This binder therefore runs once for every child row that
 * DingdanShouhouAdapter inflates during a parent bind.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class DingdanShouhouAdapter$DingdanDetailsViewHolder$$ViewBinder<T extends DingdanShouhouAdapter.DingdanDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the child row view. dingdan_goods_image must be a RoundedImageView and the other
   * five ids must be TextViews, or binding stops naming the field.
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
  }

  /**
   * Clearing the six fields stops the holder from referencing the child row's views.
   */
  @Override public void unbind(T target) {
    target.dingdanGoodsImage = null;
    target.dingdanGoodsTitle = null;
    target.dingdanGoodsSize = null;
    target.dingdanGoodsColor = null;
    target.dingdanGoodsQuantity = null;
    target.dingdanGoodsPrice = null;
  }
}
