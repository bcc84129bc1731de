/*
 * Resolves the eight views of one order card by resource id and assigns them, cast to the declared
 * types, to the fields of a DingdanStatus20Adapter.ViewHolder. unbind nulls the same eight fields.
 * findRequiredView fails with the quoted field description when the card layout lacks an id, so
 * every id listed here must exist in that layout.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanStatus20Adapter$ViewHolder$$ViewBinder<T extends DingdanStatus20Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The goods layout is cast to LinearLayout because the adapter adds and removes child rows
        // in it, while every other view here is a TextView.
        view = finder.findRequiredView(source, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
        target.wodedingdanGoodsLayout = finder.castView(view, R.id.wodedingdan_goodsLayout, "field 'wodedingdanGoodsLayout'");
        view = finder.findRequiredView(source, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
        target.wodedingdanTotalQuantity = finder.castView(view, R.id.wodedingdan_totalQuantity, "field 'wodedingdanTotalQuantity'");
        view = finder.findRequiredView(source, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
        target.wodedingdanTotalPrice = finder.castView(view, R.id.wodedingdan_totalPrice, "field 'wodedingdanTotalPrice'");
        view = finder.findRequiredView(source, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
        target.wodedingdanYunfei = finder.castView(view, R.id.wodedingdan_yunfei, "field 'wodedingdanYunfei'");
        view = finder.findRequiredView(source, R.id.wodedingdan_wuliu, "field 'wodedingdanWuliu'");
        target.wodedingdanWuliu = finder.castView(view, R.id.wodedingdan_wuliu, "field 'wodedingdanWuliu'");
        view = finder.findRequiredView(source, R.id.wodedingdan_qianshou, "field 'wodedingdanQianshou'");
        target.wodedingdanQianshou = finder.castView(view, R.id.wodedingdan_qianshou, "field 'wodedingdanQianshou'");
        view = finder.findRequiredView(source, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
        target.wodedingdanDingdanhao = finder.castView(view, R.id.wodedingdan_dingdanhao, "field 'wodedingdanDingdanhao'");
        // The id is spelled in lower case but the field is camel-cased; the quoted description
        // names the field, not the id.
        view = finder.findRequiredView(source, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
        target.wodedingdanDingdanStatus = finder.castView(view, R.id.wodedingdan_dingdanstatus, "field 'wodedingdanDingdanStatus'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight references lets the card's views be released, so this list has to
        // match the assignments in bind exactly.
        target.wodedingdanGoodsLayout = null;
        target.wodedingdanTotalQuantity = null;
        target.wodedingdanTotalPrice = null;
        target.wodedingdanYunfei = null;
        target.wodedingdanWuliu = null;
        target.wodedingdanQianshou = null;
        target.wodedingdanDingdanhao = null;
        target.wodedingdanDingdanStatus = null;
    }
}
