/*
 * Binds the txv TextView of a DiquAdapter row holder to the view with id txv, failing if that view
 * is missing, and clears the field on unbind.
 */
package com.renmeza.zimmur.ui.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class DiquAdapter$ViewHolder$$ViewBinder<T extends DiquAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txv, "field 'txv'");
    target.txv = finder.castView(view, R.id.txv, "field 'txv'");
  }

  /**
   * Only drops the field reference; the view itself is left untouched.
   */
  @Override public void unbind(T target) {
    target.txv = null;
  }
}
