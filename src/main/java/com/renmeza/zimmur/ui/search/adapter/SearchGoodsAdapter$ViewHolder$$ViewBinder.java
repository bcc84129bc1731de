/*
 * Binds the five views of a SearchGoodsAdapter.ViewHolder by id. Image, name, price and sales are
 * looked up and cast to their widget types, while main is kept as a plain View. A missing or
 * wrongly typed view fails with the field named in the message, and unbind sets all five to null.
 */
package com.renmeza.zimmur.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class SearchGoodsAdapter$ViewHolder$$ViewBinder<T extends SearchGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
      target.goodsImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_image,"field 'goodsImage'"),R.id.goods_image,"field 'goodsImage'");
      target.goodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_name,"field 'goodsName'"),R.id.goods_name,"field 'goodsName'");
      target.goodsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_price,"field 'goodsPrice'"),R.id.goods_price,"field 'goodsPrice'");
      target.goodsSales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_sales,"field 'goodsSales'"),R.id.goods_sales,"field 'goodsSales'");
      // main needs no cast because its field is declared as View.
      target.main = (View) finder.findRequiredView(source, R.id.main,"field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsSales = null;
    target.main = null;
  }
}
