/*
 * Fills the nine view fields of an order row holder from its row layout, and clears them again.
 * bind looks up each view by resource id in source, casts it to the field's declared type and
 * assigns it to the target, while unbind sets the same nine fields back to null. The holder calls
 * bind from its constructor, so the fields are set before any row is filled.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewServiceOrderAdapter$IndexViewHolder$$ViewBinder<T extends NewServiceOrderAdapter.IndexViewHolder>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// The quoted text names the field in the error raised when the layout lacks this id, so a
		// missing view fails at bind time rather than as a later null access.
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
		// Here castView yields the field's own type, a LinearLayout rather than a TextView.
		view = (View) finder.findRequiredView(source, R.id.rl_button, "field 'mRlButton'");
		target.mRlButton = finder.castView(view, R.id.rl_button, "field 'mRlButton'");
	}

	@Override
	public void unbind(T target)
	{
		// After unbind, reading any of these fields gives null until the holder is bound again.
		target.mTvNo = null;
		target.mTvStatus = null;
		target.mRecyclerview = null;
		target.mTvNum = null;
		target.mTvPrice = null;
		target.mTvFee = null;
		target.mTvLeft = null;
		target.mTvRight = null;
		target.mRlButton = null;
	}
}
