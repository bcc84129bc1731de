/*
 * Wires CommEditFragment's list, state view, refresh layout and designer entry to their layout
 * views. The designer entry also gets a click handler that calls onViewClicked. Every view is
 * required, so a layout missing any id fails at bind time, and unbind clears the four fields.
 */
package com.renmeza.zimmur.ui.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommEditFragment$$ViewBinder<T extends CommEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // ll_design is looked up once and serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.ll_design, "field 'mDesignLayout' and method 'onViewClicked'");
    target.mDesignLayout = finder.castView(view, R.id.ll_design, "field 'mDesignLayout'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst opens the designer list
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The click listener stays on the view, and only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
    target.mDesignLayout = null;
  }
}
