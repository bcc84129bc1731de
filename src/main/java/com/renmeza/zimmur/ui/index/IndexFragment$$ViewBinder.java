/*
 * Binds the view fields of an IndexFragment to the views with matching resource ids inside the
 * given source, and routes clicks on four of them to the fragment's onClick method. bind looks up
 * each id with findRequiredView, so an id absent from the layout stops binding with a message that
 * names the field, and castView then casts the view to the field's declared type. unbind clears
 * the same 22 fields, so the fragment no longer holds references to the views.
 */
package com.renmeza.zimmur.ui.index;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renmeza.zimmur.R;

/**
 * The type parameter lets one binder serve IndexFragment and any subclass of it, since only fields
 * and the onClick method declared on IndexFragment are touched.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and, for clickable ones, to attach a listener.
    View view;
    // The quoted description is used only to build the failure message when the id is missing or
    // the view has the wrong type; it has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.bgaBanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_ogran, "field 'ogranView'");
    target.ogranView = finder.castView(view, R.id.rv_ogran, "field 'ogranView'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.appbl, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbl, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.ll_nodata, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.ll_data_refresh, "field 'mDataRefresh'");
    target.mDataRefresh = finder.castView(view, R.id.ll_data_refresh, "field 'mDataRefresh'");
    view = finder.findRequiredView(source, R.id.ll_nonet, "field 'mNoNet'");
    target.mNoNet = finder.castView(view, R.id.ll_nonet, "field 'mNoNet'");
    view = finder.findRequiredView(source, R.id.ll_net_refresh, "field 'mNetRefresh'");
    target.mNetRefresh = finder.castView(view, R.id.ll_net_refresh, "field 'mNetRefresh'");
    // The description names both the field and the method because this view is stored in a field
    // and also receives a click listener below.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // A DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same target.onClick, which tells the views apart by
        // switching on view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit, "field 'mEtEdit'");
    target.mEtEdit = finder.castView(view, R.id.et_edit, "field 'mEtEdit'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = finder.castView(view, R.id.iv_msg, "field 'mIvMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toorg, "field 'mOrgLayout' and method 'onClick'");
    target.mOrgLayout = finder.castView(view, R.id.ll_toorg, "field 'mOrgLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup, so every bound field is non-null once bind returns normally.
    view = finder.findRequiredView(source, R.id.tv_org, "field 'mtvorg'");
    target.mtvorg = finder.castView(view, R.id.tv_org, "field 'mtvorg'");
  }

  /**
   * Clears each of the 22 fields set in bind; the click listeners attached to the views stay in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.toolbar = null;
    target.convenientBanner = null;
    target.mBanner = null;
    target.recyclerView = null;
    target.ogranView = null;
    target.typeLayout = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.appBarLayout = null;
    target.mTopButton = null;
    target.mNoData = null;
    target.mDataRefresh = null;
    target.mNoNet = null;
    target.mNetRefresh = null;
    target.mIvLeft = null;
    target.mIvSearch = null;
    target.mEtEdit = null;
    target.mIvMsg = null;
    target.mOrgLayout = null;
    target.mtvorg = null;
  }
}
