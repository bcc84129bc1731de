/*
 * Wires the coupon page's toolbar and web view fields from its view hierarchy and clears them
 * again. bind finds each view by id and casts it, failing with the quoted field name when a view
 * is missing or has the wrong type.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class UserCouponPage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.UserCouponPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web, "field 'mWebView'"), R.id.web, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are nulled, so the page must not touch toolbar or mWebView after
    // unbinding.
    target.toolbar = null;
    target.mWebView = null;
  }
}
