/*
 * Generated ButterKnife binder for DingdanGoodsViewHolder, the shop block that loadGoods inflates
 * once per cart entry. bind stores the designer label and the two LinearLayouts found by id in
 * source, and throws if any id is missing or has the wrong class; unbind nulls them.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanCommitPage$DingdanGoodsViewHolder$$ViewBinder<T extends DingdanCommitPage.DingdanGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_goods_designer, "field 'dingdanGoodsDesigner'");
    target.dingdanGoodsDesigner = finder.castView(view, R.id.dingdan_goods_designer, "field 'dingdanGoodsDesigner'");
    view = finder.findRequiredView(source, R.id.dingdan_goods_layout, "field 'dingdanGoodsLayout'");
    target.dingdanGoodsLayout = finder.castView(view, R.id.dingdan_goods_layout, "field 'dingdanGoodsLayout'");
    // This layout receives the item rows that loadGoods adds for this shop.
    view = finder.findRequiredView(source, R.id.dingdan_goods_childLayout, "field 'dingdanGoodsChildLayout'");
    target.dingdanGoodsChildLayout = finder.castView(view, R.id.dingdan_goods_childLayout, "field 'dingdanGoodsChildLayout'");
  }

  @Override
  public void unbind(T target) {
    target.dingdanGoodsDesigner = null;
    target.dingdanGoodsLayout = null;
    target.dingdanGoodsChildLayout = null;
  }
}
