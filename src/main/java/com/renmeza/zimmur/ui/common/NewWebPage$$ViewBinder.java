/*
 * Wires NewWebPage's layout into its fields. bind looks up each required view by id, casts it to
 * the field's type and assigns it. It also attaches a debounced click listener to the back arrow
 * that forwards to onViewClicked. unbind nulls only the five view fields.
 */
package com.renmeza.zimmur.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class NewWebPage$$ViewBinder<T extends com.renmeza.zimmur.ui.common.NewWebPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.browser, "field 'browser'");
    target.browser = (WebView) finder.castView(view, R.id.browser, "field 'browser'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'mMyProgressBar'");
    target.mMyProgressBar = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'mMyProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
    target.mIvShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    // The back arrow is looked up only to attach its click handler and is never stored in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on the arrow reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.browser = null;
    target.mMyProgressBar = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShop = null;
  }
}
