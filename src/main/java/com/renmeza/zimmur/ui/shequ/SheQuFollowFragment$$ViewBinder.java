/*
 * Copies each view the follow-list fragment needs from an inflated layout into that fragment's
 * fields, and releases them again. bind looks up every required id in source, casts it to the
 * field's type and stores it on target. For the three tab containers and the back-to-top image, it
 * also installs click listeners that forward to target.onClick. unbind clears those same fields.
 * The fragment calls the pair through ButterKnife.bind and ButterKnife.unbind.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class SheQuFollowFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.SheQuFollowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, so the same code works whether source is an Activity, a
   * View or a dialog. The quoted description names the field (and the method, where one is wired)
   * in the error the finder raises if the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_idea, "field 'mTvIdea'");
    target.mTvIdea = finder.castView(view, R.id.tv_idea, "field 'mTvIdea'");
    view = finder.findRequiredView(source, R.id.view_idea, "field 'mViewIdea'");
    target.mViewIdea = view;
    view = finder.findRequiredView(source, R.id.ll_idea, "field 'mLlRed' and method 'onClick'");
    target.mLlRed = finder.castView(view, R.id.ll_idea, "field 'mLlRed'");
    // The debouncing listener drops extra clicks that come in quick succession, then calls the
    // fragment's single onClick with the clicked view so it can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_master, "field 'mTvMaster'");
    target.mTvMaster = finder.castView(view, R.id.tv_master, "field 'mTvMaster'");
    view = finder.findRequiredView(source, R.id.view_master, "field 'mViewMaster'");
    target.mViewMaster = view;
    view = finder.findRequiredView(source, R.id.ll_master, "field 'mLlMaster' and method 'onClick'");
    target.mLlMaster = finder.castView(view, R.id.ll_master, "field 'mLlMaster'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create, "field 'mTvCreate'");
    target.mTvCreate = finder.castView(view, R.id.tv_create, "field 'mTvCreate'");
    view = finder.findRequiredView(source, R.id.view_create, "field 'mViewCreate'");
    target.mViewCreate = view;
    view = finder.findRequiredView(source, R.id.ll_create, "field 'mLlXiaKe' and method 'onClick'");
    target.mLlXiaKe = finder.castView(view, R.id.ll_create, "field 'mLlXiaKe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_follow, "field 'mGvFollow'");
    target.mGvFollow = finder.castView(view, R.id.gv_follow, "field 'mGvFollow'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton' and method 'onClick'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
  }

  /**
   * Nulls all fourteen bound fields so the fragment stops holding the destroyed view tree. Async
   * callbacks in the fragment test mRefresh and mStateView for null because of this.
   */
  @Override public void unbind(T target) {
    target.mTvIdea = null;
    target.mViewIdea = null;
    target.mLlRed = null;
    target.mTvMaster = null;
    target.mViewMaster = null;
    target.mLlMaster = null;
    target.mTvCreate = null;
    target.mViewCreate = null;
    target.mLlXiaKe = null;
    target.mGvFollow = null;
    target.mNestedScrollView = null;
    target.mRefresh = null;
    target.mTopButton = null;
    target.mStateView = null;
  }
}
