/*
 * Binds and unbinds the ten widget fields of GoodsInfoChooseDialog for ButterKnife. bind looks up
 * each view by its id in the source and assigns it to the target, and unbind sets every one of
 * those fields back to null. The dialog's onCreate calls ButterKnife.bind(this) after setting its
 * content view, and that call is what runs bind.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodsInfoChooseDialog$$ViewBinder<T extends GoodsInfoChooseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the layout lacks the id. castView
    // checks the view against the field's declared type, so a renamed id or a changed widget class
    // fails here at bind time rather than later.
    target.goodsInfoImage = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_image, "field 'goodsInfoImage'"),
        R.id.goods_info_image, "field 'goodsInfoImage'");
    target.goodsInfoTitle = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_title, "field 'goodsInfoTitle'"),
        R.id.goods_info_title, "field 'goodsInfoTitle'");
    target.goodsInfoPrice = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_price, "field 'goodsInfoPrice'"),
        R.id.goods_info_price, "field 'goodsInfoPrice'");
    // Both of these are the AutoLayout containers that the dialog later fills with its radio
    // groups.
    target.goodsInfoSizeLayout = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_sizeLayout, "field 'goodsInfoSizeLayout'"),
        R.id.goods_info_sizeLayout, "field 'goodsInfoSizeLayout'");
    target.goodsInfoColorLayout = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_colorLayout, "field 'goodsInfoColorLayout'"),
        R.id.goods_info_colorLayout, "field 'goodsInfoColorLayout'");
    target.goodsInfoClose = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_close, "field 'goodsInfoClose'"),
        R.id.goods_info_close, "field 'goodsInfoClose'");
    target.goodsInfoCommit = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_commit, "field 'goodsInfoCommit'"),
        R.id.goods_info_commit, "field 'goodsInfoCommit'");
    target.goodsInfoMinusCount = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_minusCount, "field 'goodsInfoMinusCount'"),
        R.id.goods_info_minusCount, "field 'goodsInfoMinusCount'");
    target.goodsInfoGoodsCount = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_goodsCount, "field 'goodsInfoGoodsCount'"),
        R.id.goods_info_goodsCount, "field 'goodsInfoGoodsCount'");
    target.goodsInfoPlusCount = finder.castView((View)
        finder.findRequiredView(source, R.id.goods_info_plusCount, "field 'goodsInfoPlusCount'"),
        R.id.goods_info_plusCount, "field 'goodsInfoPlusCount'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so any dialog code that touches them afterwards throws
    // NullPointerException.
    target.goodsInfoImage = null;
    target.goodsInfoTitle = null;
    target.goodsInfoPrice = null;
    target.goodsInfoSizeLayout = null;
    target.goodsInfoColorLayout = null;
    target.goodsInfoClose = null;
    target.goodsInfoCommit = null;
    target.goodsInfoMinusCount = null;
    target.goodsInfoGoodsCount = null;
    target.goodsInfoPlusCount = null;
  }
}
