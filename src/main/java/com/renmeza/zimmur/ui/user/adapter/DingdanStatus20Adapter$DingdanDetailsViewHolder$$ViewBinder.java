/*
 * Looks up the seven views of one order-line row by resource id and stores each one, cast to its
 * field's type, into a DingdanDetailsViewHolder. bind fills the fields and unbind clears the same
 * seven. ButterKnife's findRequiredView throws when an id is missing from the row, and the quoted
 * field description goes into that error message.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class DingdanStatus20Adapter$DingdanDetailsViewHolder$$ViewBinder<T extends DingdanStatus20Adapter.DingdanDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by castView under the same id, so the plain View becomes the
        // field's declared type: RoundedImageView for the image and TextView for the other six.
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
        // Every field that bind set is nulled here so the holder stops referencing the row's
        // views, so any field added to bind also has to be cleared in this method.
        target.dingdanGoodsImage = null;
        target.dingdanGoodsTitle = null;
        target.dingdanGoodsQitianbaohuan = null;
        target.dingdanGoodsSize = null;
        target.dingdanGoodsColor = null;
        target.dingdanGoodsQuantity = null;
        target.dingdanGoodsPrice = null;
    }
}
