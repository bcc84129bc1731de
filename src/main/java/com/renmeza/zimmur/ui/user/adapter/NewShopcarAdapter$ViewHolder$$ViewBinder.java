/*
 * Connects each of the fifteen view fields of the shopping-cart row holder to its view in the row
 * layout, and detaches them again. bind looks each view up in the source by id and casts it to the
 * field's declared type, and unbind sets the same fields back to null.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets this binder fill any NewShopcarAdapter.ViewHolder or subclass, since it
 * only touches fields declared on that holder.
 */
public class NewShopcarAdapter$ViewHolder$$ViewBinder<T extends NewShopcarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if an id is absent from the source, findRequiredView fails with the
   * quoted field description, so the layout must contain all fifteen ids before a holder can be
   * built. The single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    // castView assigns the found view to the field's declared type; a layout view of another class
    // makes it fail with the same description instead of leaving the field unset.
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'mRlNormal'");
    target.mRlNormal = finder.castView(view, R.id.rl_normal, "field 'mRlNormal'");
    view = finder.findRequiredView(source, R.id.tv_etnum, "field 'mTvEtnum'");
    target.mTvEtnum = finder.castView(view, R.id.tv_etnum, "field 'mTvEtnum'");
    view = finder.findRequiredView(source, R.id.tv_etsize, "field 'mTvEtsize'");
    target.mTvEtsize = finder.castView(view, R.id.tv_etsize, "field 'mTvEtsize'");
    view = finder.findRequiredView(source, R.id.tv_will, "field 'mTvWill'");
    target.mTvWill = finder.castView(view, R.id.tv_will, "field 'mTvWill'");
    view = finder.findRequiredView(source, R.id.tv_now, "field 'mTvNow'");
    target.mTvNow = finder.castView(view, R.id.tv_now, "field 'mTvNow'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'mRlEdit'");
    target.mRlEdit = finder.castView(view, R.id.rl_edit, "field 'mRlEdit'");
    view = finder.findRequiredView(source, R.id.tv_standardprice, "field 'mTvStandardprice'");
    target.mTvStandardprice = finder.castView(view, R.id.tv_standardprice, "field 'mTvStandardprice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
  }

  /**
   * Clears exactly the fields that bind filled, so the holder no longer references the row's
   * views; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mIvSelect = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mTvType = null;
    target.mRlNormal = null;
    target.mTvEtnum = null;
    target.mTvEtsize = null;
    target.mTvWill = null;
    target.mTvNow = null;
    target.mTvMsg = null;
    target.mRlEdit = null;
    target.mTvStandardprice = null;
    target.mTvPrice = null;
    target.mRlBg = null;
  }
}
