/*
 * Connects GoodsFragment's layout to its fields. bind looks up each of fifteen views by id in
 * source, casts it to the field's type and stores it on the target, and unbind sets the same
 * fifteen fields back to null. The three sort rows (ll_normal, ll_sale, ll_price) also get a click
 * listener that forwards to target.onClick, so that one method must tell them apart by view id.
 * bind has to run before any field is used. After unbind every bound field is null, so callbacks
 * that fire later must null-check them.
 */
package com.renmeza.zimmur.ui.index;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and the quoted description names the
    // field in that error. Every layout passed in must therefore contain all fifteen ids.
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    // castView casts to the field's declared type, so a view of another class under this id fails
    // here during binding rather than later at first use.
    target.mStateView = finder.<MultiStateView>castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoodsView'");
    target.mRvGoodsView = finder.<RecyclerView>castView(view, R.id.rv_goods, "field 'mRvGoodsView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.<NestedScrollView>castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'onClick'");
    target.mLlNormal = finder.<LinearLayout>castView(view, R.id.ll_normal, "field 'mLlNormal'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables clicking after the previous one. A fast double tap on a sort row therefore
    // reaches onClick only once and does not flip the direction twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_saletitle, "field 'mTvSaletitle'");
    target.mTvSaletitle = finder.<TextView>castView(view, R.id.tv_saletitle, "field 'mTvSaletitle'");
    view = finder.findRequiredView(source, R.id.iv_saletop, "field 'mIvSaletop'");
    target.mIvSaletop = finder.<ImageView>castView(view, R.id.iv_saletop, "field 'mIvSaletop'");
    view = finder.findRequiredView(source, R.id.iv_salebottom, "field 'mIvSalebottom'");
    target.mIvSalebottom = finder.<ImageView>castView(view, R.id.iv_salebottom, "field 'mIvSalebottom'");
    // Same forwarding as ll_normal; onClick maps R.id.ll_sale to sort mode 1.
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'mLlSale' and method 'onClick'");
    target.mLlSale = finder.<LinearLayout>castView(view, R.id.ll_sale, "field 'mLlSale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pricetitle, "field 'mTvPricetitle'");
    target.mTvPricetitle = finder.<TextView>castView(view, R.id.tv_pricetitle, "field 'mTvPricetitle'");
    view = finder.findRequiredView(source, R.id.iv_pricetop, "field 'mIvPricetop'");
    target.mIvPricetop = finder.<ImageView>castView(view, R.id.iv_pricetop, "field 'mIvPricetop'");
    view = finder.findRequiredView(source, R.id.iv_pricebottom, "field 'mIvPricebottom'");
    target.mIvPricebottom = finder.<ImageView>castView(view, R.id.iv_pricebottom, "field 'mIvPricebottom'");
    // Same forwarding again; onClick maps R.id.ll_price to sort mode 2.
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onClick'");
    target.mLlPrice = finder.<LinearLayout>castView(view, R.id.ll_price, "field 'mLlPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views, which the fragment keeps
    // in its cached root view and binds again on the next onCreateView.
    target.mStateView = null;
    target.mRvGoodsView = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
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
    target.mProgressBar = null;
  }
}
