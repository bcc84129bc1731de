/*
 * Connects ServiceDetailPage to its layout. bind looks up each required view by id, casts it to
 * the type of the matching field and stores it on the page, and unbind clears those fields again.
 * Three views get a click listener that forwards to the page's single onViewClicked handler, which
 * tells them apart by view id: the back icon, the cancel/confirm text and the add-shipping text.
 * bind must run once the page's views exist, and the page's view fields are null after unbind.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.NoScrollGridView;

/**
 * T is bounded by ServiceDetailPage so bind and unbind can write its package-private view fields
 * directly, which only compiles while both classes share this package.
 */
public class ServiceDetailPage$$ViewBinder<T extends ServiceDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each findRequiredView and castView call is the description put into the
   * error when a view is absent or of the wrong type. findRequiredView fails instead of returning
   * null, so a layout missing any of these ids stops the bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
    target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_tv1, "field 'mTvTv1'");
    target.mTvTv1 = finder.castView(view, R.id.tv_tv1, "field 'mTvTv1'");
    view = finder.findRequiredView(source, R.id.tv_tv2, "field 'mTvTv2'");
    target.mTvTv2 = finder.castView(view, R.id.tv_tv2, "field 'mTvTv2'");
    // Same listener as the back icon. The page chooses between cancelling and confirming receipt
    // from this view's text, not from its id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    // Last clickable view. Its handler checks the two edit fields before offering to submit
    // shipping data.
    view = finder.findRequiredView(source, R.id.tv_addship, "field 'mTvAddship' and method 'onViewClicked'");
    target.mTvAddship = finder.castView(view, R.id.tv_addship, "field 'mTvAddship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    view = finder.findRequiredView(source, R.id.tv_shipdata, "field 'mTvShipdata'");
    target.mTvShipdata = finder.castView(view, R.id.tv_shipdata, "field 'mTvShipdata'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGvGridview'");
    target.mGvGridview = finder.castView(view, R.id.gv_gridview, "field 'mGvGridview'");
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'mTvOrderno'");
    target.mTvOrderno = finder.castView(view, R.id.tv_orderno, "field 'mTvOrderno'");
    view = finder.findRequiredView(source, R.id.tv_orderstuas, "field 'mTvOrderstuas'");
    target.mTvOrderstuas = finder.castView(view, R.id.tv_orderstuas, "field 'mTvOrderstuas'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShop = null;
    target.mTvStatus = null;
    target.mTvTv1 = null;
    target.mTvTv2 = null;
    target.mTvCancel = null;
    target.mEtName = null;
    target.mEtNum = null;
    target.mTvAddship = null;
    target.mLlEdit = null;
    target.mTvShipdata = null;
    target.mRecyclerview = null;
    target.mTvContent = null;
    target.mGvGridview = null;
    target.mTvOrderno = null;
    target.mTvOrderstuas = null;
  }
}
