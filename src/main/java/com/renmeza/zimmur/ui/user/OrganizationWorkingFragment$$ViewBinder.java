/*
 * Binds the orderview, refresh and stateView views of an inflated layout into the fragment's
 * fields, casting each one to its declared type, and nulls those fields on unbind. The null checks
 * in the fragment's network callbacks rely on unbind clearing every field.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class OrganizationWorkingFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.user.OrganizationWorkingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required; a missing or mistyped view fails with a message naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.orderview, "field 'mRvOrderview'");
    target.mRvOrderview = (RecyclerView) finder.castView(view, R.id.orderview, "field 'mRvOrderview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (MaterialRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = (MultiStateView) finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  @Override
  public void unbind(T target) {
    target.mRvOrderview = null;
    target.mRefresh = null;
    target.mStateView = null;
  }
}
