/*
 * Copies views out of an item layout into the fields of a TopicRecommonGoodsAdapter.ViewHolder,
 * and clears them again. bind looks up each id in source and casts the view to the field's
 * declared type. unbind sets the same seven fields to null so the holder stops referencing the
 * views.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class TopicRecommonGoodsAdapter$ViewHolder$$ViewBinder<T extends TopicRecommonGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is a required lookup: if an id is missing from source, the failure is
    // reported with the description string that names the field, so every id here must exist in
    // the item layout.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_sales, "field 'goodsSales'");
    target.goodsSales = finder.castView(view, R.id.goods_sales, "field 'goodsSales'");
    view = finder.findRequiredView(source, R.id.goods_select, "field 'goodsSelect'");
    target.goodsSelect = finder.castView(view, R.id.goods_select, "field 'goodsSelect'");
    // main is declared as plain View, so the found view is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = view;
  }

  @Override
  public void unbind(T target) {
    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsSales = null;
    target.goodsSelect = null;
    target.main = null;
  }
}
