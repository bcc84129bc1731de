/*
 * Wires the five views of a designer-goods row into its view holder by id, then clears them again
 * on unbind. Each lookup goes through findRequiredView, so a row layout lacking any of these ids
 * stops binding with an error that carries the quoted field name. The four typed fields are cast
 * to their declared types, while main stays a plain View.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DesignerGoodsAdapter$ViewHolder$$ViewBinder<T extends DesignerGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
        // Nulling every field drops the holder's references to the row's views; the holder has to
        // be bound again before its fields are read.
        target.goodsImage = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.goodsSales = null;
        target.main = null;
    }
}
