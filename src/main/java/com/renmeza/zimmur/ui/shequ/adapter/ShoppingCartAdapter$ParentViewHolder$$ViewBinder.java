/*
 * Wires the four views of a designer row in the shopping cart into a
 * ShoppingCartAdapter.ParentViewHolder, whose constructor calls ButterKnife.bind, and nulls them
 * again in unbind.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ShoppingCartAdapter$ParentViewHolder$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.adapter.ShoppingCartAdapter.ParentViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in item_shoppingcart_parent with a matching view type, or findRequiredView
   * or castView fails naming the quoted field. main is the LinearLayout the adapter fills with
   * goods views.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingCart_parent_check, "field 'shoppingCartParentCheck'");
    target.shoppingCartParentCheck = finder.castView(view, R.id.shoppingCart_parent_check, "field 'shoppingCartParentCheck'");
    view = finder.findRequiredView(source, R.id.shoppingCart_parent_title, "field 'shoppingCartParentTitle'");
    target.shoppingCartParentTitle = finder.castView(view, R.id.shoppingCart_parent_title, "field 'shoppingCartParentTitle'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.tvEdit, "field 'mEdit'");
  }

  @Override public void unbind(T target) {
    target.shoppingCartParentCheck = null;
    target.shoppingCartParentTitle = null;
    target.main = null;
    target.mEdit = null;
  }
}
