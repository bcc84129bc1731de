/*
 * Connects NewIndexFragment to its inflated layout. bind looks up each id under source, casts the
 * view into the matching field and attaches the image click handler. unbind clears those fields
 * again. The fragment's ButterKnife.bind and ButterKnife.unbind calls drive these two methods.
 */
package com.renmeza.zimmur.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class NewIndexFragment$$ViewBinder<T extends NewIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'mBgaBanner'");
    target.mBgaBanner = finder.castView(view, R.id.bgaBanner, "field 'mBgaBanner'");
    view = finder.findRequiredView(source, R.id.rv_banner, "field 'mRvBanner'");
    target.mRvBanner = finder.castView(view, R.id.rv_banner, "field 'mRvBanner'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    // The iv_img view both fills mIvImg and receives the click handler, which is why its
    // description names the method as well.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBgaBanner = null;
    target.mRvBanner = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
    target.mTopButton = null;
    target.mIvImg = null;
  }
}
