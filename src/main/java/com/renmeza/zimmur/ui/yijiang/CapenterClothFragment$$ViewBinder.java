/*
 * Attaches the views of a CapenterClothFragment layout to the fragment's fields and later detaches
 * them. bind looks up each of 13 view ids in the given source, casts it to its field's type and
 * stores it on the target. unbind sets the same 13 fields back to null. The fragment's
 * asynchronous callbacks test some of these fields, such as progressBar, mBanner and
 * swipeRefreshLayout, for null, so they do nothing once unbind has run.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * Implements ButterKnife's ViewBinder for any subtype of CapenterClothFragment, so the fields it
 * sets must stay at least package-visible in the fragment.
 */
public class CapenterClothFragment$$ViewBinder<T extends CapenterClothFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.ll_nodata, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.ll_data_refresh, "field 'mDataRefresh'");
    target.mDataRefresh = finder.castView(view, R.id.ll_data_refresh, "field 'mDataRefresh'");
    view = finder.findRequiredView(source, R.id.ll_nonet, "field 'mNoNet'");
    target.mNoNet = finder.castView(view, R.id.ll_nonet, "field 'mNoNet'");
    view = finder.findRequiredView(source, R.id.ll_net_refresh, "field 'mNetRefresh'");
    target.mNetRefresh = finder.castView(view, R.id.ll_net_refresh, "field 'mNetRefresh'");
    view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.bgaBanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.userGoodsRecyclerView, "field 'userGoodsRecyclerView'");
    target.userGoodsRecyclerView = finder.castView(view, R.id.userGoodsRecyclerView, "field 'userGoodsRecyclerView'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
  }

  /**
   * Clears the same 13 fields that bind sets. A new field added to bind needs a matching line
   * here, or the fragment keeps holding that view.
   */
  @Override
  public void unbind(T target) {
    target.mNoData = null;
    target.mDataRefresh = null;
    target.mNoNet = null;
    target.mNetRefresh = null;
    target.convenientBanner = null;
    target.mBanner = null;
    target.toolbar = null;
    target.userGoodsRecyclerView = null;
    target.typeLayout = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.mTopButton = null;
  }
}
