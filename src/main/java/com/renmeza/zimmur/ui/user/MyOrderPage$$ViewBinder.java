/*
 * Connects MyOrderPage's toolbar, tab strip and pager fields to views found by id, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type. unbind sets
 * the three fields back to null, so code that runs after unbind must not use them.
 */
package com.renmeza.zimmur.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class MyOrderPage$$ViewBinder<T extends MyOrderPage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.tablayout = null;
        target.pager = null;
    }
}
