/*
 * Binds WillPayOrderFragment's three layout views: bind finds each id in the source view and casts
 * it into the matching target field, and unbind nulls those fields after teardown.
 */
package com.renmeza.zimmur.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class WillPayOrderFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.order.WillPayOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.orderview, "field 'mRvOrderview'");
    target.mRvOrderview = finder.castView(view, R.id.orderview, "field 'mRvOrderview'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvOrderview = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
  }
}
