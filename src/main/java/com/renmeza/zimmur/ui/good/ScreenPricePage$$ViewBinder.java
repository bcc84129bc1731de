/*
 * Wires a ScreenPricePage to its layout. The back icon, title, low and high price inputs and
 * commit button go into its fields, and back and commit send clicks to onViewClicked.
 */
package com.renmeza.zimmur.ui.good;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class ScreenPricePage$$ViewBinder<T extends com.renmeza.zimmur.ui.good.ScreenPricePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Clicks pass through a debouncing listener, which ignores repeated taps in quick succession,
    // before reaching onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The two price inputs are cast to the EditText type of their fields.
    view = finder.findRequiredView(source, R.id.et_low, "field 'mEtLow'");
    target.mEtLow = finder.castView(view, R.id.et_low, "field 'mEtLow'");
    view = finder.findRequiredView(source, R.id.et_up, "field 'mEtUp'");
    target.mEtUp = finder.castView(view, R.id.et_up, "field 'mEtUp'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all five fields, and the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtLow = null;
    target.mEtUp = null;
    target.mTvCommit = null;
  }
}
