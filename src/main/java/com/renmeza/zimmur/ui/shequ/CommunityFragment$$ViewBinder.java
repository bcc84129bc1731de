/*
 * Connects the layout's views to the fragment's annotated fields. bind looks up each view id in
 * the given source and stores the view on the target, cast to the field's type; unbind clears the
 * same fields. The fragment calls ButterKnife.bind right after inflating, and the nulls written by
 * unbind are what the fragment's later null checks detect once its view is gone.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets one binder serve CommunityFragment or a subclass; the fields it writes
 * are package-private on the fragment, so this class sits in the same package.
 */
public class CommunityFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.CommunityFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every one of these views must exist in the inflated layout; castView then
    // converts it to the field's type.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.ll_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.ll_nodata, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.ll_data_refresh, "field 'mDataRefresh'");
    target.mDataRefresh = finder.castView(view, R.id.ll_data_refresh, "field 'mDataRefresh'");
    view = finder.findRequiredView(source, R.id.ll_nonet, "field 'mNoNet'");
    target.mNoNet = finder.castView(view, R.id.ll_nonet, "field 'mNoNet'");
    view = finder.findRequiredView(source, R.id.ll_net_refresh, "field 'mNetRefresh'");
    target.mNetRefresh = finder.castView(view, R.id.ll_net_refresh, "field 'mNetRefresh'");
    view = finder.findRequiredView(source, R.id.shequ_gonggaotitle, "field 'shequGonggaotitle'");
    target.shequGonggaotitle = finder.castView(view, R.id.shequ_gonggaotitle, "field 'shequGonggaotitle'");
    view = finder.findRequiredView(source, R.id.shequ_gonggaoxinxi, "field 'shequGonggaoxinxi'");
    target.shequGonggaoxinxi = finder.castView(view, R.id.shequ_gonggaoxinxi, "field 'shequGonggaoxinxi'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Ids and field names differ here: the secondary recycler becomes the topic list and the
    // primary one the recommended-user strip.
    view = finder.findRequiredView(source, R.id.recyclerViewSecondary, "field 'topicRecyclerView'");
    target.topicRecyclerView = finder.castView(view, R.id.recyclerViewSecondary, "field 'topicRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewPrimary, "field 'recommandUserRecyclerView'");
    target.recommandUserRecyclerView = finder.castView(view, R.id.recyclerViewPrimary, "field 'recommandUserRecyclerView'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
  }

  @Override public void unbind(T target) {
    // All thirteen bound fields are reset, so a callback that runs after the view is destroyed
    // sees null instead of a detached view.
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.mMessage = null;
    target.mNoData = null;
    target.mDataRefresh = null;
    target.mNoNet = null;
    target.mNetRefresh = null;
    target.shequGonggaotitle = null;
    target.shequGonggaoxinxi = null;
    target.toolbar = null;
    target.topicRecyclerView = null;
    target.recommandUserRecyclerView = null;
    target.mTopButton = null;
  }
}
