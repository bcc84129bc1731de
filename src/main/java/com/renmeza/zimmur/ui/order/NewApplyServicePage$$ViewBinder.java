/*
 * Finds eleven views by resource id and stores them in NewApplyServicePage's annotated fields.
 * Four of those views (iv_back, tv_back, tv_exchange, tv_add) also get a click listener that
 * forwards to the page's onViewClicked, which branches on the view id. bind needs the layout to be
 * in place first because every lookup is required. unbind then nulls the same eleven fields.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.NoScrollGridView;

/**
 * Implements ButterKnife's ViewBinder contract for NewApplyServicePage and its subclasses and
 * keeps no state of its own, so one instance can bind any number of pages.
 */
public class NewApplyServicePage$$ViewBinder<T extends NewApplyServicePage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails bind when the id is absent, and its quoted description names the
   * field and method in the message. castView then converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops taps that follow an accepted one until the main looper
    // re-enables it, so a rapid double tap on back or submit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, search, shop, order number, list, text box and grid are bound as fields only and get
    // no listener here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
    target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
    target.mTvExchange = finder.castView(view, R.id.tv_exchange, "field 'mTvExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGvGridview'");
    target.mGvGridview = finder.castView(view, R.id.gv_gridview, "field 'mGvGridview'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields set in bind, so the page stops referencing its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShop = null;
    target.mTvBack = null;
    target.mTvNo = null;
    target.mTvExchange = null;
    target.mRecyclerview = null;
    target.mEtContent = null;
    target.mGvGridview = null;
    target.mTvAdd = null;
  }
}
