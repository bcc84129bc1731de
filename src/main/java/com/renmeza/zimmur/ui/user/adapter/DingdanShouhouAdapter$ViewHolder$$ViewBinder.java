/*
 * Binds the order row holder of DingdanShouhouAdapter. It holds the container layout that receives
 * the child goods rows, plus the time, total price, order number and status texts. All of them are
 * cleared on unbind.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanShouhouAdapter$ViewHolder$$ViewBinder<T extends DingdanShouhouAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * wodedingdan_goodsLayout must be a LinearLayout, because the adapter clears it and fills it
   * with child rows. The other four ids must be TextViews, and a missing id stops binding with the
   * field named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    target.wodedingdanGoodsLayout = finder.castView(view, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdantime, "field 'wodedingdanDingdanTime'");
    target.wodedingdanDingdanTime = finder.castView(view, R.id.wodedingdan_dingdantime, "field 'wodedingdanDingdanTime'");
    view = finder.findRequiredView(source, R.id.wodedingdan_tradePrice, "field 'wodedingdanTradePrice'");
    target.wodedingdanTradePrice = finder.castView(view, R.id.wodedingdan_tradePrice, "field 'wodedingdanTradePrice'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    target.wodedingdanDingdanhao = finder.castView(view, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
    target.wodedingdanDingdanStatus = finder.castView(view, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
  }

  /**
   * Nulling the fields releases the container and the texts, so the holder needs a fresh bind
   * before it is used again.
   */
  @Override public void unbind(T target) {
    target.wodedingdanGoodsLayout = null;
    target.wodedingdanDingdanTime = null;
    target.wodedingdanTradePrice = null;
    target.wodedingdanDingdanhao = null;
    target.wodedingdanDingdanStatus = null;
  }
}
