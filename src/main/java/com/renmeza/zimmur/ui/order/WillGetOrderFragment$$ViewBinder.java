/*
 * Puts three views of WillGetOrderFragment into its fields by id and clears them again. Each
 * lookup requires the view to be present and casts it to the field's declared type. unbind sets
 * the same three fields to null, and the fragment's response callbacks test for that null to tell
 * that the view is gone.
 */
package com.renmeza.zimmur.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WillGetOrderFragment$$ViewBinder<T extends WillGetOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRvOrderview = finder.castView(finder.<View>findRequiredView(source, R.id.orderview, "field 'mRvOrderview'"), R.id.orderview, "field 'mRvOrderview'");
    target.mStateView = finder.castView(finder.<View>findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
    target.mRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvOrderview = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
