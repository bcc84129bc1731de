/*
 * Copies the order list, state view and refresh layout out of the inflated layout into the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is missing from the source tree, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.orderview, "field 'mRvOrderview'");
    target.mRvOrderview = finder.castView(view, R.id.orderview, "field 'mRvOrderview'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's late network callbacks check mRefreshLayout for null, which these assignments
    // produce once the view is gone.
    target.mRvOrderview = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
