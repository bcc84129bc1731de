/*
 * Wires the seven views of one order card into DingdanStatus30Adapter.ViewHolder: bind resolves
 * each id against source and assigns the cast result, and unbind nulls the same fields.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanStatus30Adapter$ViewHolder$$ViewBinder<T extends DingdanStatus30Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled in a fixed order, one findRequiredView and then one castView per id. A
   * missing id aborts the bind with an error naming the field, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The goods container must be a LinearLayout, because the adapter empties it and refills it
    // with one child row per order line on every bind.
    view = finder.findRequiredView(source, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    target.wodedingdanGoodsLayout = finder.castView(view, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdantime, "field 'wodedingdanDingdanTime'");
    target.wodedingdanDingdanTime = finder.castView(view, R.id.wodedingdan_dingdantime, "field 'wodedingdanDingdanTime'");
    view = finder.findRequiredView(source, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
    target.wodedingdanTotalQuantity = finder.castView(view, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
    view = finder.findRequiredView(source, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
    target.wodedingdanTotalPrice = finder.castView(view, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
    view = finder.findRequiredView(source, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
    target.wodedingdanYunfei = finder.castView(view, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    target.wodedingdanDingdanhao = finder.castView(view, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
    target.wodedingdanDingdanStatus = finder.castView(view, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
  }

  /**
   * Clearing all seven fields lets the holder release the card's views once unbinding is
   * requested.
   */
  @Override public void unbind(T target) {
    target.wodedingdanGoodsLayout = null;
    target.wodedingdanDingdanTime = null;
    target.wodedingdanTotalQuantity = null;
    target.wodedingdanTotalPrice = null;
    target.wodedingdanYunfei = null;
    target.wodedingdanDingdanhao = null;
    target.wodedingdanDingdanStatus = null;
  }
}
