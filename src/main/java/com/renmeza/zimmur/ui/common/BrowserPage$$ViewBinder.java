/*
 * Connects a BrowserPage to its layout by looking up the toolbar and the web view as required
 * views and storing them on the page. unbind sets both back to null.
 */
package com.renmeza.zimmur.ui.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

// Generated code from Butter Knife. Do not modify!
public class BrowserPage$$ViewBinder<T extends BrowserPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Either lookup fails with its field description if the layout lacks that id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.browser = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.browser,
        "field 'browser'"), R.id.browser, "field 'browser'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.browser = null;
  }
}
