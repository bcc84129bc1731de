/*
 * Fills the seven view fields of the holder for one item_wodedingdan_child_unpay row, and can
 * clear them again. bind looks up each id with findRequiredView, so ButterKnife throws if the
 * layout lacks that id. castView then converts the found view to the field's declared type, so a
 * view of the wrong type fails at bind time rather than later. unbind only sets the same fields
 * back to null.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class DingdanStatus00Adapter$DingdanDetailsViewHolder$$ViewBinder<T extends DingdanStatus00Adapter.DingdanDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field in the error message when lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Nulling the fields drops the holder's references to the row's views; the views themselves are
   * left untouched.
   */
  @Override public void unbind(T target) {
    target.dingdanGoodsImage = null;
    target.dingdanGoodsTitle = null;
    target.dingdanGoodsQitianbaohuan = null;
    target.dingdanGoodsSize = null;
    target.dingdanGoodsColor = null;
    target.dingdanGoodsQuantity = null;
    target.dingdanGoodsPrice = null;
  }
}
