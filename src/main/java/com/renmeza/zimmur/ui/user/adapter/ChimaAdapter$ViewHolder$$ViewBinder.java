/*
 * Links a ChimaAdapter row holder's name and date texts and its clickable root layout to views in
 * the row, and clears those links on unbind.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ChimaAdapter$ViewHolder$$ViewBinder<T extends ChimaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field's type. A row layout missing any of the three
   * ids makes binding fail with that field named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chima_name, "field 'chimaName'");
    target.chimaName = finder.castView(view, R.id.chima_name, "field 'chimaName'");
    view = finder.findRequiredView(source, R.id.chima_createtime, "field 'chimaCreatetime'");
    target.chimaCreatetime = finder.castView(view, R.id.chima_createtime, "field 'chimaCreatetime'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  @Override public void unbind(T target) {
    target.chimaName = null;
    target.chimaCreatetime = null;
    target.main = null;
  }
}
