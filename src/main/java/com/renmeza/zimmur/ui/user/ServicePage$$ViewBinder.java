/*
 * Looks up the WebView, the back icon and the title text of a ServicePage by layout id and stores
 * them in the page's fields. It also hooks the back icon to the page's onClick through a
 * debouncing listener, which ignores rapid repeat taps. unbind nulls the same three fields.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class ServicePage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.ServicePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when a required view is missing
    // from the layout.
    view = (View) finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The view here is still the back icon found just above, so the listener goes on that icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
