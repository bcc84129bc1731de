/*
 * Generated ButterKnife binder for DingdanGoodsChildViewHolder, one item row inside a shop block.
 * bind finds the seven views by id inside source and stores them, cast to the holder's field
 * types; unbind nulls the same seven fields. The source is the freshly inflated
 * dingdan_goods_child view that loadGoods passes to the holder. A missing id or a mismatched view
 * class makes binding throw, so the row layout must define every id listed.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanCommitPage$DingdanGoodsChildViewHolder$$ViewBinder<T extends DingdanCommitPage.DingdanGoodsChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // dingdanGoodsImage must be a RoundedImageView in the layout, because castView checks each
    // view against its field type.
    view = finder.findRequiredView(source, R.id.dingdan_goods_image, "field 'dingdanGoodsImage'");
    target.dingdanGoodsImage = finder.castView(view, R.id.dingdan_goods_image, "field 'dingdanGoodsImage'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_title, "field 'dingdanGoodsTitle'");
    target.dingdanGoodsTitle = finder.castView(view, R.id.dingdan_goods_title, "field 'dingdanGoodsTitle'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_qitianbaohuan, "field 'dingdanGoodsQitianbaohuan'");
    target.dingdanGoodsQitianbaohuan = finder.castView(view, R.id.dingdan_goods_qitianbaohuan, "field 'dingdanGoodsQitianbaohuan'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_size, "field 'dingdanGoodsSize'");
    target.dingdanGoodsSize = finder.castView(view, R.id.dingdan_goods_size, "field 'dingdanGoodsSize'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_color, "field 'dingdanGoodsColor'");
    target.dingdanGoodsColor = finder.castView(view, R.id.dingdan_goods_color, "field 'dingdanGoodsColor'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_quantity, "field 'dingdanGoodsQuantity'");
    target.dingdanGoodsQuantity = finder.castView(view, R.id.dingdan_goods_quantity, "field 'dingdanGoodsQuantity'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_price, "field 'dingdanGoodsPrice'");
    target.dingdanGoodsPrice = finder.castView(view, R.id.dingdan_goods_price, "field 'dingdanGoodsPrice'");
  }

  @Override
  public void unbind(T target) {
    target.dingdanGoodsImage = null;
    target.dingdanGoodsTitle = null;
    target.dingdanGoodsQitianbaohuan = null;
    target.dingdanGoodsSize = null;
    target.dingdanGoodsColor = null;
    target.dingdanGoodsQuantity = null;
    target.dingdanGoodsPrice = null;
  }
}
