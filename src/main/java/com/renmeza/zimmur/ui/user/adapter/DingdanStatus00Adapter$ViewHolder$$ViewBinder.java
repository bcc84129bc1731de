/*
 * Connects eight views of one item_wodedingdan_unpay card to the fields of the adapter's
 * ViewHolder, and can clear them again. bind runs once per holder, through ButterKnife.bind in the
 * ViewHolder constructor. Every lookup goes through findRequiredView, so a layout without one of
 * these ids stops binding with an exception that names the field. castView assigns each view to
 * the field's declared type, LinearLayout for the goods container and TextView for the rest.
 * unbind reverses the work by setting every field to null.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanStatus00Adapter$ViewHolder$$ViewBinder<T extends DingdanStatus00Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines is independent of the others. If an id is missing, binding stops there,
    // and the fields bound before it are already set.
    view = finder.findRequiredView(source, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    target.wodedingdanGoodsLayout = finder.castView(view, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
    view = finder.findRequiredView(source, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
    target.wodedingdanTotalQuantity = finder.castView(view, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
    view = finder.findRequiredView(source, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
    target.wodedingdanTotalPrice = finder.castView(view, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
    view = finder.findRequiredView(source, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
    target.wodedingdanYunfei = finder.castView(view, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
    view = finder.findRequiredView(source, R.id.wodedingdan_fukuan, "field 'wodedingdanFukuan'");
    target.wodedingdanFukuan = finder.castView(view, R.id.wodedingdan_fukuan, "field 'wodedingdanFukuan'");
    view = finder.findRequiredView(source, R.id.wodedingdan_quxiao, "field 'wodedingdanQuxiao'");
    target.wodedingdanQuxiao = finder.castView(view, R.id.wodedingdan_quxiao, "field 'wodedingdanQuxiao'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    target.wodedingdanDingdanhao = finder.castView(view, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
    view = finder.findRequiredView(source, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
    target.wodedingdanDingdanStatus = finder.castView(view, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
  }

  /**
   * After this, the fields stay null until bind is called again on the same target.
   */
  @Override public void unbind(T target) {
    target.wodedingdanGoodsLayout = null;
    target.wodedingdanTotalQuantity = null;
    target.wodedingdanTotalPrice = null;
    target.wodedingdanYunfei = null;
    target.wodedingdanFukuan = null;
    target.wodedingdanQuxiao = null;
    target.wodedingdanDingdanhao = null;
    target.wodedingdanDingdanStatus = null;
  }
}
