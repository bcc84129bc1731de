/*
 * Looks up each view of OrganizationFragment's layout by id, casts it to the field's type and
 * stores it on the fragment, then wires the search, top and message buttons to the fragment's
 * onClick. bind() must run before any of those fields is used. unbind() resets the same ten fields
 * to null, which is how the fragment's callbacks can tell by a null check that the view has been
 * torn down.
 */
package com.renmeza.zimmur.ui.organization;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class OrganizationFragment$$ViewBinder<T extends OrganizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'mBgaBanner'");
    target.mBgaBanner = finder.castView(view, R.id.bgaBanner, "field 'mBgaBanner'");
    view = finder.findRequiredView(source, R.id.rv_topic, "field 'mRvTopic'");
    target.mRvTopic = finder.castView(view, R.id.rv_topic, "field 'mRvTopic'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The found view is both stored and given a click listener. The debouncing listener drops
    // clicks that arrive right after another one, and all three buttons route into the single
    // target.onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton' and method 'onClick'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = finder.castView(view, R.id.iv_msg, "field 'mIvMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  @Override
  public void unbind(T target) {
    target.mBgaBanner = null;
    target.mRvTopic = null;
    target.mNestedScrollView = null;
    target.mRefresh = null;
    target.mTopButton = null;
    target.mIvSearch = null;
    target.mTitle = null;
    target.mEditText = null;
    target.mIvMsg = null;
    target.mStateView = null;
  }
}
