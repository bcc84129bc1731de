/*
 * Looks up the toolbar, tab layout and view pager that UserAccountPage marks with @Bind and
 * assigns them to its fields, then sets them back to null on unbind.
 */
package com.renmeza.zimmur.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class UserAccountPage$$ViewBinder<T extends UserAccountPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id throws IllegalStateException naming the field, so the page's layout must
        // contain all three views.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tablayout = null;
        target.pager = null;
    }
}
