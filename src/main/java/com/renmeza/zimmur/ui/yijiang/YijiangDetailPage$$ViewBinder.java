/*
 * Connects the detail page's toolbar, web view and title text view to the matching views in its
 * layout, and clears those references again on unbind.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangDetailPage$$ViewBinder<T extends YijiangDetailPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails during bind, with the
    // field name in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, so bind must run again before the page uses them.
    target.toolbar = null;
    target.mWebView = null;
    target.mTvName = null;
  }
}
