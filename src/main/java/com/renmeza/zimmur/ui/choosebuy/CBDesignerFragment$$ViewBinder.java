/*
 * Connects the three view fields of a CBDesignerFragment to views in its inflated layout and
 * clears them again. bind looks up each id in the source, fails if the view is missing, and casts
 * it to the field's declared type. unbind nulls the same three fields so the fragment no longer
 * holds views after its layout is gone.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CBDesignerFragment$$ViewBinder<T extends CBDesignerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only labels the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind set, or the fragment would keep references into a
    // destroyed view tree.
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
