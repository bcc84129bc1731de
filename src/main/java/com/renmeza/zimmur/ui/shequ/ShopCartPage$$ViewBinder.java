/*
 * Looks up the cart screen's toolbar, expandable list, select-all image and layout, total and
 * checkout texts, and delete text by id, and stores each one in the matching field of the target
 * page. No click handlers are attached here; the page sets its own listeners in initPage after
 * these fields are filled. unbind sets all seven fields back to null.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ShopCartPage$$ViewBinder<T extends ShopCartPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the field that needed the view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.shoppingCart_allPick, "field 'shoppingCartAllPick'");
    target.shoppingCartAllPick = finder.castView(view, R.id.shoppingCart_allPick, "field 'shoppingCartAllPick'");
    view = finder.findRequiredView(source, R.id.shoppingCart_totalPrice, "field 'shoppingCartTotalPrice'");
    target.shoppingCartTotalPrice = finder.castView(view, R.id.shoppingCart_totalPrice, "field 'shoppingCartTotalPrice'");
    view = finder.findRequiredView(source, R.id.shoppingCart_calcPrice, "field 'shoppingCartCalcPrice'");
    target.shoppingCartCalcPrice = finder.castView(view, R.id.shoppingCart_calcPrice, "field 'shoppingCartCalcPrice'");
    view = finder.findRequiredView(source, R.id.shoppingCart_allPickLayout, "field 'shoppingCartAllPickLayout'");
    target.shoppingCartAllPickLayout = finder.castView(view, R.id.shoppingCart_allPickLayout, "field 'shoppingCartAllPickLayout'");
    // The delete text is bound to a field only; nothing in this binder gives it a click action.
    view = finder.findRequiredView(source, R.id.shoppingCart_delete, "field 'mShoppingCartDelete'");
    target.mShoppingCartDelete = finder.castView(view, R.id.shoppingCart_delete, "field 'mShoppingCartDelete'");
  }

  /**
   * Clearing the fields drops the page's references to these views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.expandableListView = null;
    target.shoppingCartAllPick = null;
    target.shoppingCartTotalPrice = null;
    target.shoppingCartCalcPrice = null;
    target.shoppingCartAllPickLayout = null;
    target.mShoppingCartDelete = null;
  }
}
