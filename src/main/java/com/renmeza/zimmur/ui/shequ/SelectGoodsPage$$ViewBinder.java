/*
 * Connects SelectGoodsPage's toolbar field to the R.id.toolbar view on bind and clears it on
 * unbind.
 */
package com.renmeza.zimmur.ui.shequ;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class SelectGoodsPage$$ViewBinder<T extends SelectGoodsPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the "field 'toolbar'" message if the view is absent, so the
    // field is never left silently null after bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
