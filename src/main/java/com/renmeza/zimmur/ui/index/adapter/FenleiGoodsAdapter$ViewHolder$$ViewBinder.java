/*
 * Binds five views of a category-goods cell into its holder by id: image, name, price, sales and
 * the outer main view. Every lookup is required, so the inflated layout has to carry all five ids.
 * main is kept uncast as a View.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class FenleiGoodsAdapter$ViewHolder$$ViewBinder<T extends FenleiGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
        target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
        target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
        view = finder.findRequiredView(source, R.id.goods_sales, "field 'goodsSales'");
        target.goodsSales = finder.castView(view, R.id.goods_sales, "field 'goodsSales'");
        view = finder.findRequiredView(source, R.id.main, "field 'main'");
        target.main = view;
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls all five fields so the holder no longer references the row's views.
        target.goodsImage = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.goodsSales = null;
        target.main = null;
    }
}
