/*
 * Copies seven views from an inflated layout into the matching fields of a JiaDingFragment, and
 * clears them again. bind looks up each view by resource id and casts it to the field's type.
 * unbind sets every one of those fields back to null, so the fragment keeps no views once its
 * layout is gone.
 */
package com.renmeza.zimmur.ui.jiading;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class JiaDingFragment$$ViewBinder<T extends JiaDingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field description
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.jiading_typeLayout, "field 'jiadingTypeLayout'");
    target.jiadingTypeLayout = finder.castView(view, R.id.jiading_typeLayout, "field 'jiadingTypeLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's network callbacks test these fields for null to tell that the views were
    // already released here.
    target.convenientBanner = null;
    target.toolbar = null;
    target.jiadingTypeLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.progressBar = null;
  }
}
