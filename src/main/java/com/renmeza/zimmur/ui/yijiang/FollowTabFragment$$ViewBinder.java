/*
 * Wires FollowTabFragment's five view fields to the views with matching ids inside source, and
 * clears them again in unbind. The fragment must not touch those fields before bind. After unbind
 * they are null, which is why the fragment's async callbacks check mRefresh and mStateView for
 * null.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class FollowTabFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.yijiang.FollowTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from source, so a layout without any of these
    // views fails here instead of leaving a null field; castView returns it as the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.rv_follow, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.rv_follow, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
    target.mTopButton = null;
    target.mNestedScrollView = null;
    target.mRefresh = null;
    target.mStateView = null;
  }
}
