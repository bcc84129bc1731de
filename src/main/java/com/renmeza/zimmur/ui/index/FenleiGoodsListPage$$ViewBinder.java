/*
 * Binds the views of a goods list page to its fields with ButterKnife. bind looks up each required
 * view by id in source, casts it to the field's declared type and stores it on the target. For the
 * three sort rows it also attaches a debounced click listener that forwards to target.onClick.
 * unbind clears every field that bind set, so bind must run before the page touches those fields,
 * and they read null after unbind.
 */
package com.renmeza.zimmur.ui.index;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class FenleiGoodsListPage$$ViewBinder<T extends FenleiGoodsListPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message; castView then casts the view to the field's type.
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
    // One local holds each clickable row because the row is needed twice: once for the field and
    // once to attach the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'onClick'");
    target.mLlNormal = finder.castView(view, R.id.ll_normal, "field 'mLlNormal'");
    // The debouncing listener ignores a click that comes in quick succession after another, across
    // all debounced listeners, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSaletitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_saletitle, "field 'mTvSaletitle'"), R.id.tv_saletitle, "field 'mTvSaletitle'");
    target.mIvSaletop = finder.castView((View) finder.findRequiredView(source, R.id.iv_saletop, "field 'mIvSaletop'"), R.id.iv_saletop, "field 'mIvSaletop'");
    target.mIvSalebottom = finder.castView((View) finder.findRequiredView(source, R.id.iv_salebottom, "field 'mIvSalebottom'"), R.id.iv_salebottom, "field 'mIvSalebottom'");
    view = (View) finder.findRequiredView(source, R.id.ll_sale, "field 'mLlSale' and method 'onClick'");
    target.mLlSale = finder.castView(view, R.id.ll_sale, "field 'mLlSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPricetitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_pricetitle, "field 'mTvPricetitle'"), R.id.tv_pricetitle, "field 'mTvPricetitle'");
    target.mIvPricetop = finder.castView((View) finder.findRequiredView(source, R.id.iv_pricetop, "field 'mIvPricetop'"), R.id.iv_pricetop, "field 'mIvPricetop'");
    target.mIvPricebottom = finder.castView((View) finder.findRequiredView(source, R.id.iv_pricebottom, "field 'mIvPricebottom'"), R.id.iv_pricebottom, "field 'mIvPricebottom'");
    view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onClick'");
    target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRefresh and mStateView are bound here; the page's network callbacks test them for null
    // because unbind clears them.
    target.mRefresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'"), R.id.refresh, "field 'mRefresh'");
    target.mRvGoodsView = finder.castView((View) finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoodsView'"), R.id.rv_goods, "field 'mRvGoodsView'");
    target.mRvTab = finder.castView((View) finder.findRequiredView(source, R.id.rv_tab, "field 'mRvTab'"), R.id.rv_tab, "field 'mRvTab'");
    target.mStateView = finder.castView((View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and those listeners still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLlNormal = null;
    target.mTvSaletitle = null;
    target.mIvSaletop = null;
    target.mIvSalebottom = null;
    target.mLlSale = null;
    target.mTvPricetitle = null;
    target.mIvPricetop = null;
    target.mIvPricebottom = null;
    target.mLlPrice = null;
    target.mRefresh = null;
    target.mRvGoodsView = null;
    target.mRvTab = null;
    target.mStateView = null;
  }
}
