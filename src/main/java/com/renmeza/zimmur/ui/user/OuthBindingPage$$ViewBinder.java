/*
 * Puts the page's toolbar, phone row and two account-link rows into its fields, and clears those
 * fields on unbind.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

public class OuthBindingPage$$ViewBinder<T extends OuthBindingPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name if the layout lacks that id.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.outh_phone, "field 'outhPhone'");
    target.outhPhone = finder.castView(view, R.id.outh_phone, "field 'outhPhone'");
    view = finder.findRequiredView(source, R.id.outh_weixin, "field 'outhWeixin'");
    target.outhWeixin = finder.castView(view, R.id.outh_weixin, "field 'outhWeixin'");
    view = finder.findRequiredView(source, R.id.outh_weibo, "field 'outhWeibo'");
    target.outhWeibo = finder.castView(view, R.id.outh_weibo, "field 'outhWeibo'");
  }

  /**
   * Nulls every field set in bind, so the page holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.outhPhone = null;
    target.outhWeixin = null;
    target.outhWeibo = null;
  }
}
