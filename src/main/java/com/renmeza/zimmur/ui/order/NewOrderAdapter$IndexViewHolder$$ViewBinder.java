/*
 * Connects the ten views of one order row to the fields of NewOrderAdapter.IndexViewHolder, and
 * later disconnects them. bind looks up each id in the source view through the finder and casts
 * the result to the field's declared type. The holder's constructor calls it through
 * ButterKnife.bind, so the fields are filled before onBindViewHolder reads them. unbind sets the
 * same ten fields back to null, so the holder no longer keeps the row's views reachable.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewOrderAdapter$IndexViewHolder$$ViewBinder<T extends NewOrderAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here, not later
   * when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only text for the error message if the lookup or cast fails.
    view = (View) finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.mTvFee = finder.castView(view, R.id.tv_fee, "field 'mTvFee'");
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_ship, "field 'mTvShip'");
    target.mTvShip = finder.castView(view, R.id.tv_ship, "field 'mTvShip'");
    // The rl_button view is cast to LinearLayout because that is the type of mRlButton.
    view = (View) finder.findRequiredView(source, R.id.rl_button, "field 'mRlButton'");
    target.mRlButton = finder.castView(view, R.id.rl_button, "field 'mRlButton'");
  }

  /**
   * This clears exactly the fields that bind sets, one for one.
   */
  @Override public void unbind(T target) {
    target.mTvNo = null;
    target.mTvStatus = null;
    target.mRecyclerview = null;
    target.mTvNum = null;
    target.mTvPrice = null;
    target.mTvFee = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvShip = null;
    target.mRlButton = null;
  }
}
