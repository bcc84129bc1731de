/*
 * Connects the three text fields of an account row holder to the views in its row layout, and
 * clears them again. bind must run before the adapter sets any text, and unbind drops the
 * references.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class AccountAdapter$ViewHolder$$ViewBinder<T extends AccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source and cast to its field's type. If the layout
   * lacks an id, the lookup fails and names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_action, "field 'accountAction'");
    target.accountAction = finder.castView(view, R.id.account_action, "field 'accountAction'");
    view = finder.findRequiredView(source, R.id.account_change, "field 'accountChange'");
    target.accountChange = finder.castView(view, R.id.account_change, "field 'accountChange'");
    view = finder.findRequiredView(source, R.id.account_time, "field 'accountTime'");
    target.accountTime = finder.castView(view, R.id.account_time, "field 'accountTime'");
  }

  @Override public void unbind(T target) {
    target.accountAction = null;
    target.accountChange = null;
    target.accountTime = null;
  }
}
