/*
 * Connects the fragment's six view fields to views in the layout and clears them again. bind looks
 * up each view by id in the source and casts it to the field's type; unbind sets every one of
 * those fields back to null.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;

public class YijiangTabFragment$$ViewBinder<T extends YijiangTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_classify, "field 'classifyView'");
    // castView returns the found view as the declared type of the target field, such as
    // RecyclerView or ImageView.
    target.classifyView = finder.castView(view, R.id.rv_classify, "field 'classifyView'");
    view = finder.findRequiredView(source, R.id.rv_yijiang, "field 'yijiangView'");
    target.yijiangView = finder.castView(view, R.id.rv_yijiang, "field 'yijiangView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its layout is gone. This is
    // why the fragment's callbacks check mStateView and mRefresh for null before touching them.
    target.classifyView = null;
    target.yijiangView = null;
    target.nestedScrollView = null;
    target.mTopButton = null;
    target.mRefresh = null;
    target.mStateView = null;
  }
}
