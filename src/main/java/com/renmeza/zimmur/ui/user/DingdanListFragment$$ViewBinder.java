/*
 * Binds a DingdanListFragment's recyclerView and emptyView fields to the views with ids
 * recyclerView and empty_view in source, cast to each field's type, and fails if either id is
 * missing; unbind sets both fields back to null so the fragment no longer holds those views.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DingdanListFragment$$ViewBinder<T extends DingdanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
  }
}
