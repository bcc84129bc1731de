/*
 * Generated ButterKnife binder for DingdanCommitPage. bind finds each view by id in the given
 * source and assigns it, cast to the field's type, to the matching field of target. unbind sets
 * those same fields back to null. Every lookup uses findRequiredView, so a layout that lacks any
 * of these ids makes binding throw, with a message that names the field from the description
 * string. castView also throws when a view's class does not match its field. The ids and field
 * names here must match the @Bind annotations in DingdanCommitPage.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * ButterKnife finds this class by the target's class name plus $$ViewBinder. The bound T may be
 * any subclass of DingdanCommitPage.
 */
public class DingdanCommitPage$$ViewBinder<T extends DingdanCommitPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order and stop at the first missing id, so later fields stay
    // unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.dingdan_shouhuodizhi, "field 'dingdanShouhuodizhi'");
    target.dingdanShouhuodizhi = finder.castView(view, R.id.dingdan_shouhuodizhi, "field 'dingdanShouhuodizhi'");
    view = finder.findRequiredView(source, R.id.dingdan_phone, "field 'dingdanPhone'");
    target.dingdanPhone = finder.castView(view, R.id.dingdan_phone, "field 'dingdanPhone'");
    view = finder.findRequiredView(source, R.id.dingdan_shouhuoren, "field 'dingdanShouhuoren'");
    target.dingdanShouhuoren = finder.castView(view, R.id.dingdan_shouhuoren, "field 'dingdanShouhuoren'");
    // This is the container that loadGoods fills with one shop block per cart entry.
    view = finder.findRequiredView(source, R.id.dingdan_goodsLayout, "field 'dingdanGoodsLayout'");
    target.dingdanGoodsLayout = finder.castView(view, R.id.dingdan_goodsLayout, "field 'dingdanGoodsLayout'");
    view = finder.findRequiredView(source, R.id.dingdan_kuaidi, "field 'dingdanKuaidi'");
    target.dingdanKuaidi = finder.castView(view, R.id.dingdan_kuaidi, "field 'dingdanKuaidi'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.dingdan_yaofapiao, "field 'dingdanYaofapiao'");
    target.dingdanYaofapiao = finder.castView(view, R.id.dingdan_yaofapiao, "field 'dingdanYaofapiao'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.dingdan_useJifen, "field 'dingdanUseJifen'");
    target.dingdanUseJifen = finder.castView(view, R.id.dingdan_useJifen, "field 'dingdanUseJifen'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.dingdan_liuyan, "field 'dingdanLiuyan'");
    target.dingdanLiuyan = finder.castView(view, R.id.dingdan_liuyan, "field 'dingdanLiuyan'");
    view = finder.findRequiredView(source, R.id.dingdan_totalprice, "field 'dingdanTotalprice'");
    target.dingdanTotalprice = finder.castView(view, R.id.dingdan_totalprice, "field 'dingdanTotalprice'");
    view = finder.findRequiredView(source, R.id.dingdan_yunfei, "field 'dingdanYunfei'");
    target.dingdanYunfei = finder.castView(view, R.id.dingdan_yunfei, "field 'dingdanYunfei'");
    view = finder.findRequiredView(source, R.id.dingdan_youhui, "field 'dingdanYouhui'");
    target.dingdanYouhui = finder.castView(view, R.id.dingdan_youhui, "field 'dingdanYouhui'");
    view = finder.findRequiredView(source, R.id.dingdan_totalCountAndPrice, "field 'dingdanTotalCountAndPrice'");
    target.dingdanTotalCountAndPrice = finder.castView(view, R.id.dingdan_totalCountAndPrice, "field 'dingdanTotalCountAndPrice'");
    // This is the commit button whose clicks addListener throttles to one per second.
    view = finder.findRequiredView(source, R.id.dingdan_commit, "field 'dingdanCommit'");
    target.dingdanCommit = finder.castView(view, R.id.dingdan_commit, "field 'dingdanCommit'");
    // The five row layouts from here on are the click targets that addListener subscribes to.
    view = finder.findRequiredView(source, R.id.dingdan_fapiaoLayout, "field 'dingdanFapiaoLayout'");
    target.dingdanFapiaoLayout = finder.castView(view, R.id.dingdan_fapiaoLayout, "field 'dingdanFapiaoLayout'");
    view = finder.findRequiredView(source, R.id.dingdan_kuaidiLayout, "field 'dingdanKuaidiLayout'");
    target.dingdanKuaidiLayout = finder.castView(view, R.id.dingdan_kuaidiLayout, "field 'dingdanKuaidiLayout'");
    view = finder.findRequiredView(source, R.id.dingdan_youhuiLayout, "field 'dingdanYouhuiLayout'");
    target.dingdanYouhuiLayout = finder.castView(view, R.id.dingdan_youhuiLayout, "field 'dingdanYouhuiLayout'");
    view = finder.findRequiredView(source, R.id.dingdan_jifenLayout, "field 'dingdanJifenLayout'");
    target.dingdanJifenLayout = finder.castView(view, R.id.dingdan_jifenLayout, "field 'dingdanJifenLayout'");
    view = finder.findRequiredView(source, R.id.dingdan_dizhiLayout, "field 'dingdanDizhiLayout'");
    target.dingdanDizhiLayout = finder.castView(view, R.id.dingdan_dizhiLayout, "field 'dingdanDizhiLayout'");
  }

  /**
   * Clears every field that bind assigned, so the page no longer holds these views, and any later
   * access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.dingdanShouhuodizhi = null;
    target.dingdanPhone = null;
    target.dingdanShouhuoren = null;
    target.dingdanGoodsLayout = null;
    target.dingdanKuaidi = null;
    target.imageView1 = null;
    target.dingdanYaofapiao = null;
    target.imageView2 = null;
    target.dingdanUseJifen = null;
    target.imageView = null;
    target.dingdanLiuyan = null;
    target.dingdanTotalprice = null;
    target.dingdanYunfei = null;
    target.dingdanYouhui = null;
    target.dingdanTotalCountAndPrice = null;
    target.dingdanCommit = null;
    target.dingdanFapiaoLayout = null;
    target.dingdanKuaidiLayout = null;
    target.dingdanYouhuiLayout = null;
    target.dingdanJifenLayout = null;
    target.dingdanDizhiLayout = null;
  }
}
