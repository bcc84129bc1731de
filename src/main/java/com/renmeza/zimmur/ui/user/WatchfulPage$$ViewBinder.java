/*
 * Binds WatchfulPage's toolbar, SlidingTabLayout and view pager to their ids with required lookups
 * and casts, and nulls the same three fields in unbind. A layout missing any of these ids makes
 * bind fail, and the error names the field.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.renmeza.zimmur.R;

public class WatchfulPage$$ViewBinder<T extends WatchfulPage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = (SlidingTabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.tablayout = null;
        target.pager = null;
    }
}
