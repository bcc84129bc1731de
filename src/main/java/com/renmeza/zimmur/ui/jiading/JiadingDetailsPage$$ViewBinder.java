/*
 * Attaches each of the fourteen view fields of a JiadingDetailsPage to the view found under its
 * layout id in the given source, and clears those same fields again on unbind. The ButterKnife
 * Finder does the lookup and the cast, so bind must run once the page's layout exists, and unbind
 * only after the page no longer touches its views.
 */
package com.renmeza.zimmur.ui.jiading;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * ButterKnife.ViewBinder implementation typed to JiadingDetailsPage or a subclass, so it can write
 * the page's package-private fields directly.
 */
public class JiadingDetailsPage$$ViewBinder<T extends JiadingDetailsPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_title, "field 'jiadingGoodsDetailsTitle'");
    target.jiadingGoodsDetailsTitle = finder.castView(view, R.id.jiading_goods_details_title, "field 'jiadingGoodsDetailsTitle'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_price, "field 'jiadingGoodsDetailsPrice'");
    target.jiadingGoodsDetailsPrice = finder.castView(view, R.id.jiading_goods_details_price, "field 'jiadingGoodsDetailsPrice'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_hot, "field 'jiadingGoodsDetailsHot'");
    target.jiadingGoodsDetailsHot = finder.castView(view, R.id.jiading_goods_details_hot, "field 'jiadingGoodsDetailsHot'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_designer, "field 'jiadingGoodsDetailsDesigner'");
    target.jiadingGoodsDetailsDesigner = finder.castView(view, R.id.jiading_goods_details_designer, "field 'jiadingGoodsDetailsDesigner'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_kucun, "field 'jiadingGoodsDetailsKucun'");
    target.jiadingGoodsDetailsKucun = finder.castView(view, R.id.jiading_goods_details_kucun, "field 'jiadingGoodsDetailsKucun'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_colorLayout, "field 'jiadingGoodsDetailsColorLayout'");
    target.jiadingGoodsDetailsColorLayout = finder.castView(view, R.id.jiading_goods_details_colorLayout, "field 'jiadingGoodsDetailsColorLayout'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_shoucang, "field 'jiadingGoodsDetailsShoucang'");
    target.jiadingGoodsDetailsShoucang = finder.castView(view, R.id.jiading_goods_details_shoucang, "field 'jiadingGoodsDetailsShoucang'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_dingzhi, "field 'jiadingGoodsDetailsDingzhi'");
    target.jiadingGoodsDetailsDingzhi = finder.castView(view, R.id.jiading_goods_details_dingzhi, "field 'jiadingGoodsDetailsDingzhi'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_sizedesc, "field 'jiadingGoodsDetailsSizedesc'");
    target.jiadingGoodsDetailsSizedesc = finder.castView(view, R.id.jiading_goods_details_sizedesc, "field 'jiadingGoodsDetailsSizedesc'");
    view = finder.findRequiredView(source, R.id.jiading_goods_details_infoLayout, "field 'jiadingGoodsDetailsInfoLayout'");
    target.jiadingGoodsDetailsInfoLayout = finder.castView(view, R.id.jiading_goods_details_infoLayout, "field 'jiadingGoodsDetailsInfoLayout'");
    // webView and slideDetailsLayout use ids outside the jiading_goods_details_ prefix, but they
    // are bound the same way and are just as required.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.slideDetailsLayout, "field 'slideDetailsLayout'");
    target.slideDetailsLayout = finder.castView(view, R.id.slideDetailsLayout, "field 'slideDetailsLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the page keeps no references to
   * the views afterwards. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.banner = null;
    target.jiadingGoodsDetailsTitle = null;
    target.jiadingGoodsDetailsPrice = null;
    target.jiadingGoodsDetailsHot = null;
    target.jiadingGoodsDetailsDesigner = null;
    target.jiadingGoodsDetailsKucun = null;
    target.jiadingGoodsDetailsColorLayout = null;
    target.jiadingGoodsDetailsShoucang = null;
    target.jiadingGoodsDetailsDingzhi = null;
    target.jiadingGoodsDetailsSizedesc = null;
    target.jiadingGoodsDetailsInfoLayout = null;
    target.webView = null;
    target.slideDetailsLayout = null;
  }
}
