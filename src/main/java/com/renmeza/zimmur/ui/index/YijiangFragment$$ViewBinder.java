/*
 * Fills YijiangFragment's four view fields from the inflated layout in bind, and sets them back to
 * null in unbind.
 */
package com.renmeza.zimmur.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangFragment$$ViewBinder<T extends YijiangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_yijiang, "field 'mRvYijiang'");
    target.mRvYijiang = finder.castView(view, R.id.rv_yijiang, "field 'mRvYijiang'");
    view = finder.findRequiredView(source, R.id.letter_view, "field 'mletterView'");
    target.mletterView = finder.castView(view, R.id.letter_view, "field 'mletterView'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mRvYijiang = null;
    target.mletterView = null;
    target.mStateView = null;
    target.mRefresh = null;
  }
}
