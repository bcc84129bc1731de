/*
 * Connects ShouhoufuwuPage's view fields to the views of its layout, then clears them again. bind
 * looks up each of eighteen ids in source through ButterKnife's Finder, casts each found view to
 * its field's type and stores it in the target. unbind sets the same eighteen fields back to null.
 * The page's fields are assigned directly, so they must stay non-private and keep these names.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * The type bound lets this binder serve ShouhoufuwuPage or any subclass of it. Fields are written
 * straight into the target, without reflection.
 */
public class ShouhoufuwuPage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.ShouhoufuwuPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must resolve in source: findRequiredView fails on a missing view, and the quoted text
   * names the field in that failure. castView then converts the plain View to the field's declared
   * type, so a view of the wrong class fails here rather than later in the page.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only holds each found view until castView stores it
    // in the target.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_dingdanhao, "field 'shouhoufuwuDingdanhao'");
    target.shouhoufuwuDingdanhao = finder.castView(view, R.id.shouhoufuwu_dingdanhao, "field 'shouhoufuwuDingdanhao'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_dingdanstatus, "field 'shouhoufuwuDingdanstatus'");
    target.shouhoufuwuDingdanstatus = finder.castView(view, R.id.shouhoufuwu_dingdanstatus, "field 'shouhoufuwuDingdanstatus'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_dingdantime, "field 'shouhoufuwuDingdantime'");
    target.shouhoufuwuDingdantime = finder.castView(view, R.id.shouhoufuwu_dingdantime, "field 'shouhoufuwuDingdantime'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_paytime, "field 'shouhoufuwuPaytime'");
    target.shouhoufuwuPaytime = finder.castView(view, R.id.shouhoufuwu_paytime, "field 'shouhoufuwuPaytime'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_image, "field 'shouhoufuwuGoodsImage'");
    target.shouhoufuwuGoodsImage = finder.castView(view, R.id.shouhoufuwu_goods_image, "field 'shouhoufuwuGoodsImage'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_title, "field 'shouhoufuwuGoodsTitle'");
    target.shouhoufuwuGoodsTitle = finder.castView(view, R.id.shouhoufuwu_goods_title, "field 'shouhoufuwuGoodsTitle'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_size, "field 'shouhoufuwuGoodsSize'");
    target.shouhoufuwuGoodsSize = finder.castView(view, R.id.shouhoufuwu_goods_size, "field 'shouhoufuwuGoodsSize'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_color, "field 'shouhoufuwuGoodsColor'");
    target.shouhoufuwuGoodsColor = finder.castView(view, R.id.shouhoufuwu_goods_color, "field 'shouhoufuwuGoodsColor'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_quantity, "field 'shouhoufuwuGoodsQuantity'");
    target.shouhoufuwuGoodsQuantity = finder.castView(view, R.id.shouhoufuwu_goods_quantity, "field 'shouhoufuwuGoodsQuantity'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_goods_price, "field 'shouhoufuwuGoodsPrice'");
    target.shouhoufuwuGoodsPrice = finder.castView(view, R.id.shouhoufuwu_goods_price, "field 'shouhoufuwuGoodsPrice'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_radio_huanhuo, "field 'shouhoufuwuRadioHuanhuo'");
    target.shouhoufuwuRadioHuanhuo = finder.castView(view, R.id.shouhoufuwu_radio_huanhuo, "field 'shouhoufuwuRadioHuanhuo'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_radio_tuihuo, "field 'shouhoufuwuRadioTuihuo'");
    target.shouhoufuwuRadioTuihuo = finder.castView(view, R.id.shouhoufuwu_radio_tuihuo, "field 'shouhoufuwuRadioTuihuo'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_radioGroup, "field 'shouhoufuwuRadioGroup'");
    target.shouhoufuwuRadioGroup = finder.castView(view, R.id.shouhoufuwu_radioGroup, "field 'shouhoufuwuRadioGroup'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_returnReason, "field 'shouhoufuwuReturnReason'");
    target.shouhoufuwuReturnReason = finder.castView(view, R.id.shouhoufuwu_returnReason, "field 'shouhoufuwuReturnReason'");
    // The add image and the photo grid are bound as separate fields, even though the page treats
    // the add image as the grid's last child. Both ids must still resolve on their own.
    view = finder.findRequiredView(source, R.id.shouhoufuwu_addpic, "field 'shouhoufuwuAddpic'");
    target.shouhoufuwuAddpic = finder.castView(view, R.id.shouhoufuwu_addpic, "field 'shouhoufuwuAddpic'");
    view = finder.findRequiredView(source, R.id.shouhoufuwu_piclayout, "field 'shouhoufuwuPiclayout'");
    target.shouhoufuwuPiclayout = finder.castView(view, R.id.shouhoufuwu_piclayout, "field 'shouhoufuwuPiclayout'");
    // The submit button is bound last. Each lookup-and-assign pair stands alone, so their order
    // does not matter.
    view = finder.findRequiredView(source, R.id.shouhoufuwu_commit, "field 'shouhoufuwuCommit'");
    target.shouhoufuwuCommit = finder.castView(view, R.id.shouhoufuwu_commit, "field 'shouhoufuwuCommit'");
  }

  /**
   * Drops every reference that bind set, so the page holds no views once it is unbound. Any later
   * use of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.shouhoufuwuDingdanhao = null;
    target.shouhoufuwuDingdanstatus = null;
    target.shouhoufuwuDingdantime = null;
    target.shouhoufuwuPaytime = null;
    target.shouhoufuwuGoodsImage = null;
    target.shouhoufuwuGoodsTitle = null;
    target.shouhoufuwuGoodsSize = null;
    target.shouhoufuwuGoodsColor = null;
    target.shouhoufuwuGoodsQuantity = null;
    target.shouhoufuwuGoodsPrice = null;
    target.shouhoufuwuRadioHuanhuo = null;
    target.shouhoufuwuRadioTuihuo = null;
    target.shouhoufuwuRadioGroup = null;
    target.shouhoufuwuReturnReason = null;
    target.shouhoufuwuAddpic = null;
    target.shouhoufuwuPiclayout = null;
    target.shouhoufuwuCommit = null;
  }
}
