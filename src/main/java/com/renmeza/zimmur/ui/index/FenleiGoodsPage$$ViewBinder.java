/*
 * Binds the three views of a FenleiGoodsPage layout into the target's fields, and clears them
 * again. bind finds each id in the source and casts it to the field's type. unbind sets all three
 * fields to null, so the page no longer holds those views.
 */
package com.renmeza.zimmur.ui.index;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

@SuppressWarnings("unchecked")
public class FenleiGoodsPage$$ViewBinder<T extends FenleiGoodsPage> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the source fails here; the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  public void unbind(T target) {
    target.mTabs = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
