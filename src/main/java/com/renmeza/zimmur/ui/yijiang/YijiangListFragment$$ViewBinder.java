/*
 * Connects the list fragment's recycler view and swipe-refresh layout to the matching views in the
 * inflated layout, and nulls both on unbind.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangListFragment$$ViewBinder<T extends YijiangListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id fails during bind and names the
    // field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target. recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target. swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // After this the fragment's fields are null, which its response callbacks check before
    // touching the refresh layout.
    target. recyclerView = null;
    target. swipeRefreshLayout = null;
  }
}
