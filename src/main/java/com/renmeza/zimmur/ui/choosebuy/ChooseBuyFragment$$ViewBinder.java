/*
 * Connects the tab strip, view pager and refresh layout fields of a ChooseBuyFragment to its
 * layout and clears them again. bind requires each id to be present in the source and casts it to
 * the field's type. unbind nulls the three fields so the fragment stops referencing its destroyed
 * views.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseBuyFragment$$ViewBinder<T extends ChooseBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    // The quoted name appears only in the error raised if the id is missing or of the wrong type.
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
    target.mRefreshLayout = null;
  }
}
