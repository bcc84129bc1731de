/*
 * Connects GoodsTypesFragment's layout to four fields. bind finds each view by id in source, casts
 * it to the field's type and stores it on the target, and unbind sets the same four fields back to
 * null. No click listeners are attached here. An id missing from the layout makes findRequiredView
 * throw during bind, naming the quoted field.
 */
package com.renmeza.zimmur.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class GoodsTypesFragment$$ViewBinder<T extends GoodsTypesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.rv_goods, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.lv_goods, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.<MultiStateView>castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.<MaterialRefreshLayout>castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mListView = null;
    target.mStateView = null;
    target.mRefresh = null;
  }
}
