/*
 * Copies the toolbar, tab strip and pager views of a JiadingFenleiPage layout into the page's
 * three fields. A required view id that is absent fails with the field name in the message. unbind
 * clears the same fields.
 */
package com.renmeza.zimmur.ui.jiading;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.renmeza.zimmur.R;

public class JiadingFenleiPage$$ViewBinder<T extends JiadingFenleiPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulling the fields drops the page's references to its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tablayout = null;
    target.pager = null;
  }
}
