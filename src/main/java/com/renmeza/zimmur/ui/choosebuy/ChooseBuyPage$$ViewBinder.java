/*
 * Connects a ChooseBuyPage to its layout. bind looks up seven views by id, casts each to its
 * field's type and stores it on the page, and it routes the back arrow's click to the page's
 * onViewClicked. unbind clears the same seven fields, so the page keeps no view references
 * afterwards. bind must run before any of these fields is read.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ChooseBuyPage$$ViewBinder<T extends ChooseBuyPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with the quoted field description, and castView
    // fails the same way if the view has a different type.
    target.mTab = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"),
        R.id.tab, "field 'mTab'");
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager,
        "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    // The back arrow's view is kept in a local variable so the same instance can be stored in
    // mIvBack and also get the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener ignores taps that arrive before the previous tap has been handled,
    // so a quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
        "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIvSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search,
        "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
    target.mIvShop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop,
        "field 'mIvShop'"), R.id.iv_shop, "field 'mIvShop'");
  }

  @Override public void unbind(T target) {
    // This clears exactly the fields that bind filled, and bind has to run again before they are
    // used.
    target.mTab = null;
    target.mViewpager = null;
    target.mRefreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShop = null;
  }
}
