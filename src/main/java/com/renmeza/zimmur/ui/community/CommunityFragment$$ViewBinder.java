/*
 * Connects the community fragment's five view fields to the views in its inflated layout, and
 * clears them again on unbind. Each lookup uses findRequiredView, which fails and names the field
 * in its message if the id is missing. castView then casts the view to the field's declared type.
 */
package com.renmeza.zimmur.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'mBgaBanner'");
    target.mBgaBanner = finder.castView(view, R.id.bgaBanner, "field 'mBgaBanner'");
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'mRlBnaner'");
    target.mRlBnaner = finder.castView(view, R.id.rl_banner, "field 'mRlBnaner'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls the same five fields that bind filled, so the fragment keeps no references to its
   * destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.mBgaBanner = null;
    target.mTab = null;
    target.mViewpager = null;
    target.mRlBnaner = null;
    target.mRefreshLayout = null;
  }
}
