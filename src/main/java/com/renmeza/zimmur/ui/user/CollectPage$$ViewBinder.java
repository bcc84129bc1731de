/*
 * Copies the views of CollectPage's layout into its bound fields and clears them again. bind looks
 * up each id in the source, throwing through findRequiredView if one is absent, casts it to the
 * field's type and stores it; the message string names the field for that error. unbind sets the
 * same nine fields back to null, so the target must not use them afterwards.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class CollectPage$$ViewBinder<T extends CollectPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The ll_* ids map to differently named m-prefixed fields; renaming a field on CollectPage
    // means changing both the matching string and the assignment here.
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.ll_nodata, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.ll_data_refresh, "field 'mDataRefresh'");
    target.mDataRefresh = finder.castView(view, R.id.ll_data_refresh, "field 'mDataRefresh'");
    view = finder.findRequiredView(source, R.id.ll_net_refresh, "field 'mNetRefresh'");
    target.mNetRefresh = finder.castView(view, R.id.ll_net_refresh, "field 'mNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_nonet, "field 'mNoNet'");
    target.mNoNet = finder.castView(view, R.id.ll_nonet, "field 'mNoNet'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the target's references to its views; this is exactly the set of fields that
    // bind assigns.
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.mNoData = null;
    target.mDataRefresh = null;
    target.mNetRefresh = null;
    target.mNoNet = null;
  }
}
