/*
 * Assigns the eight views of a collected-goods row to the fields of ShoucangAdapter.ViewHolder
 * when ButterKnife.bind runs from the holder's constructor, and unbind sets them back to null.
 * Each view is found by id within the row and cast to the field's type. The quoted field name is
 * used only in failure messages.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class ShoucangAdapter$ViewHolder$$ViewBinder<T extends ShoucangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding stops with an exception at the first id missing from the layout or the first view of
     * the wrong class, so the item_shoucang layout and the holder's field types must agree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shoucang_goods_image, "field 'shoucangGoodsImage'");
        target.shoucangGoodsImage = (RoundedImageView) finder.castView(view, R.id.shoucang_goods_image, "field 'shoucangGoodsImage'");
        view = finder.findRequiredView(source, R.id.shoucang_goods_title, "field 'shoucangGoodsTitle'");
        target.shoucangGoodsTitle = (TextView) finder.castView(view, R.id.shoucang_goods_title, "field 'shoucangGoodsTitle'");
        view = finder.findRequiredView(source, R.id.shoucang_goods_size, "field 'shoucangGoodsSize'");
        target.shoucangGoodsSize = (TextView) finder.castView(view, R.id.shoucang_goods_size, "field 'shoucangGoodsSize'");
        view = finder.findRequiredView(source, R.id.shoucang_goods_color, "field 'shoucangGoodsColor'");
        target.shoucangGoodsColor = (TextView) finder.castView(view, R.id.shoucang_goods_color, "field 'shoucangGoodsColor'");
        view = finder.findRequiredView(source, R.id.shoucang_goods_quantity, "field 'shoucangGoodsQuantity'");
        target.shoucangGoodsQuantity = (TextView) finder.castView(view, R.id.shoucang_goods_quantity, "field 'shoucangGoodsQuantity'");
        view = finder.findRequiredView(source, R.id.shoucang_goods_price, "field 'shoucangGoodsPrice'");
        target.shoucangGoodsPrice = (TextView) finder.castView(view, R.id.shoucang_goods_price, "field 'shoucangGoodsPrice'");
        view = finder.findRequiredView(source, R.id.shoucang_quxiaoshoucang, "field 'shoucangQuxiaoshoucang'");
        target.shoucangQuxiaoshoucang = (TextView) finder.castView(view, R.id.shoucang_quxiaoshoucang, "field 'shoucangQuxiaoshoucang'");
        view = finder.findRequiredView(source, R.id.main, "field 'main'");
        // Here main must be a RelativeLayout, unlike in the related-topic row, because this holder
        // declares it with that type.
        target.main = (RelativeLayout) finder.castView(view, R.id.main, "field 'main'");
    }

    /**
     * Nulls the same eight fields that bind set, which drops the holder's references to the row
     * views.
     */
    @Override
    public void unbind(T target) {
        target.shoucangGoodsImage = null;
        target.shoucangGoodsTitle = null;
        target.shoucangGoodsSize = null;
        target.shoucangGoodsColor = null;
        target.shoucangGoodsQuantity = null;
        target.shoucangGoodsPrice = null;
        target.shoucangQuxiaoshoucang = null;
        target.main = null;
    }
}
