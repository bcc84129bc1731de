/*
 * Binds the toolbar and banner fields of GoodsPicturePage by id, failing if either view is missing
 * or of the wrong type. unbind sets both back to null.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodsPicturePage$$ViewBinder<T extends GoodsPicturePage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View)
        finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    target.banner = finder.castView((View)
        finder.findRequiredView(source, R.id.banner, "field 'banner'"),
        R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.banner = null;
  }
}
