/*
 * Connects the seven views of a goods row, including a title label and a selection checkbox, to
 * the matching holder fields. Each id is looked up with findRequiredView, so a layout missing any
 * of them stops binding with an error naming the field. Each view except main is cast to its
 * field's declared type, for example CheckBox for goodsSelect. Unbind nulls all seven references.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The checkbox has to be present even when the adapter runs without selection, since this
        // lookup is unconditional.
        target.goodsSelect = finder.castView(view, R.id.goods_select, "field 'goodsSelect'");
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
