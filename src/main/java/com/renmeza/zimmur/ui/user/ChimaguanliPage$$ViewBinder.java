/*
 * Wires the list screen's toolbar, RecyclerView and MaterialRefreshLayout into a ChimaguanliPage:
 * bind finds each view by resource id, casts it and stores it on the target, failing with the
 * field name when a view is missing or has another type, and unbind nulls the three fields again.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.renmeza.zimmur.R;

public class ChimaguanliPage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.ChimaguanliPage> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (MaterialRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.mRefresh = null;
  }
}
