/*
 * Fills the eight view fields of one NewServiceChildAdapter row holder from the inflated row view.
 * A missing id or an unexpected view type fails with the quoted description; unbind sets the same
 * fields back to null.
 */
package com.renmeza.zimmur.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewServiceChildAdapter$ViewHolder$$ViewBinder<T extends NewServiceChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from the ViewHolder constructor through ButterKnife.bind, so the row view is the
   * source for every lookup here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'mRlNormal'");
    target.mRlNormal = finder.castView(view, R.id.rl_normal, "field 'mRlNormal'");
    view = finder.findRequiredView(source, R.id.tv_standardprice, "field 'mTvStandardprice'");
    target.mTvStandardprice = finder.castView(view, R.id.tv_standardprice, "field 'mTvStandardprice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // tv_num holds the row's quantity text and is also one of the adapter's click targets.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  @Override public void unbind(T target) {
    target.mIvSelect = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mRlNormal = null;
    target.mTvStandardprice = null;
    target.mTvPrice = null;
    target.mTvNum = null;
  }
}
