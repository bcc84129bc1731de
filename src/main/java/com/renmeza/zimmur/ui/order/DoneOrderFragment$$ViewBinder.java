/*
 * Binds a DoneOrderFragment's order RecyclerView, MultiStateView and SmartRefreshLayout by id, and
 * each id must exist in the inflated layout. unbind nulls all three fields, and the fragment's
 * request callbacks check for those nulls before touching views.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoneOrderFragment$$ViewBinder<T extends DoneOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderview, "field 'mRvOrderview'");
    target.mRvOrderview = finder.castView(view, R.id.orderview, "field 'mRvOrderview'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's onDestroyView calls unbind, so a response that arrives later sees null fields
    // and returns early.
    target.mRvOrderview = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
