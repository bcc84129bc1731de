/*
 * Finds the order RecyclerView, the MaterialRefreshLayout and the MultiStateView in the source
 * view by id and assigns them to the target fragment's fields. unbind resets all three fields to
 * null, so later code can tell the views are gone.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class OrganizationJoinFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.user.OrganizationJoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here with the field description given, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.orderview, "field 'mRvOrderview'");
    target.mRvOrderview = (RecyclerView) finder.castView(view, R.id.orderview, "field 'mRvOrderview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (MaterialRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = (MultiStateView) finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's response callbacks rely on these nulls to skip updating views that no longer
    // exist.
    target.mRvOrderview = null;
    target.mRefresh = null;
    target.mStateView = null;
  }
}
