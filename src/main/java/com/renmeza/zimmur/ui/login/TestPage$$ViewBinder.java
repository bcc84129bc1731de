/*
 * Fills TestPage's six view fields from the inflated layout by id, casting each to the field's
 * type. No click listeners are attached here, so TestPage wires its buttons itself. unbind sets
 * the same six fields back to null.
 */
package com.renmeza.zimmur.ui.login;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class TestPage$$ViewBinder<T extends TestPage> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the field description if the id is missing from the layout, so all
    // six views are required.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.shoppingCartChildCheck = finder.castView(finder.findRequiredView(source, R.id.shoppingCart_child_check, "field 'shoppingCartChildCheck'"), R.id.shoppingCart_child_check, "field 'shoppingCartChildCheck'");
    target.main = finder.castView(finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    target.saveError = finder.castView(finder.findRequiredView(source, R.id.save_error, "field 'saveError'"), R.id.save_error, "field 'saveError'");
    target.testApi = finder.castView(finder.findRequiredView(source, R.id.test_api, "field 'testApi'"), R.id.test_api, "field 'testApi'");
    target.testResult = finder.castView(finder.findRequiredView(source, R.id.test_result, "field 'testResult'"), R.id.test_result, "field 'testResult'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.shoppingCartChildCheck = null;
    target.main = null;
    target.saveError = null;
    target.testApi = null;
    target.testResult = null;
  }
}
