/*
 * Copies the views of one goods-selection row into a SelectGoodsAdapter.ViewHolder. bind looks up
 * six views by id in source, casts five of them to their field types and stores the main view
 * uncast; unbind clears the same six fields.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class SelectGoodsAdapter$ViewHolder$$ViewBinder<T extends SelectGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the row layout,
    // so each of these ids must exist in item_select_goods.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_sales, "field 'goodsSales'");
    target.goodsSales = finder.castView(view, R.id.goods_sales, "field 'goodsSales'");
    view = finder.findRequiredView(source, R.id.goods_select, "field 'goodsSelect'");
    target.goodsSelect = finder.castView(view, R.id.goods_select, "field 'goodsSelect'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = view;
  }

  @Override
  public void unbind(T target) {
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsSales = null;
    target.goodsSelect = null;
    target.main = null;
  }
}
