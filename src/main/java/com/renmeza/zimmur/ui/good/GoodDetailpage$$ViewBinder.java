/*
 * Connects GoodDetailpage's view fields to the views in its layout and routes clicks on eight of
 * those views to its single onViewClicked method. bind looks up each view by id in source, casts
 * it to the field's declared type and stores it on target. The six header rows, the more row and
 * the add text also get a debouncing click listener. unbind clears every field that bind sets, so
 * bind must run before any of these fields is read, and unbind only once the views are no longer
 * used.
 */
package com.renmeza.zimmur.ui.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.ExpandLayout;

/**
 * The type bound lets bind write the package-private fields of GoodDetailpage or any subclass of
 * it. The binder sits in the same package because those fields have no access modifier.
 */
public class GoodDetailpage$$ViewBinder<T extends GoodDetailpage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when source has no view with the id, and castView throws when
        // the view is not of the field's type. The quoted text names the field in that error, so a
        // layout that lacks any of these ids fails here instead of leaving a null field to fail
        // later.
        target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        // One lookup serves both the field and the click listener, so the description names both.
        // The local view is reused for each clickable view below.
        View view = (View) finder.findRequiredView(source, R.id.rl_desc, "field 'mRlDesc' and method 'onViewClicked'");
        target.mRlDesc = (RelativeLayout) finder.castView(view, R.id.rl_desc, "field 'mRlDesc'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable task has run on
        // the main thread, so a rapid double tap on a row is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view to the same target method, which picks
                // its action by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mExDesc = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_desc, "field 'mExDesc'"), R.id.ex_desc, "field 'mExDesc'");
        view = (View) finder.findRequiredView(source, R.id.rl_size, "field 'mRlSize' and method 'onViewClicked'");
        target.mRlSize = (RelativeLayout) finder.castView(view, R.id.rl_size, "field 'mRlSize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExSize = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_size, "field 'mExSize'"), R.id.ex_size, "field 'mExSize'");
        view = (View) finder.findRequiredView(source, R.id.rl_color, "field 'mRlColor' and method 'onViewClicked'");
        target.mRlColor = (RelativeLayout) finder.castView(view, R.id.rl_color, "field 'mRlColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExColor = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_color, "field 'mExColor'"), R.id.ex_color, "field 'mExColor'");
        view = (View) finder.findRequiredView(source, R.id.rl_care, "field 'mRlCare' and method 'onViewClicked'");
        target.mRlCare = (RelativeLayout) finder.castView(view, R.id.rl_care, "field 'mRlCare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExCare = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_care, "field 'mExCare'"), R.id.ex_care, "field 'mExCare'");
        view = (View) finder.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg' and method 'onViewClicked'");
        target.mRlMsg = (RelativeLayout) finder.castView(view, R.id.rl_msg, "field 'mRlMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The msg row's panel is stored in mExDmsg, the field that onViewClicked toggles for
        // rl_msg.
        target.mExDmsg = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_dmsg, "field 'mExDmsg'"), R.id.ex_dmsg, "field 'mExDmsg'");
        view = (View) finder.findRequiredView(source, R.id.rl_will, "field 'mRlWill' and method 'onViewClicked'");
        target.mRlWill = (RelativeLayout) finder.castView(view, R.id.rl_will, "field 'mRlWill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExWill = (ExpandLayout) finder.castView((View) finder.findRequiredView(source, R.id.ex_will, "field 'mExWill'"), R.id.ex_will, "field 'mExWill'");
        // The title, the list and the more text are bound as fields only, with no listener.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mTvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        view = (View) finder.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onViewClicked'");
        target.mRlMore = (RelativeLayout) finder.castView(view, R.id.rl_more, "field 'mRlMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_add is both a field and a click source, and its clicks reach onViewClicked in the
        // same way as the rows.
        view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the page's references to the views are dropped here; the click listeners set in
        // bind stay attached to the views themselves.
        target.mIvImage = null;
        target.mRlDesc = null;
        target.mExDesc = null;
        target.mRlSize = null;
        target.mExSize = null;
        target.mRlColor = null;
        target.mExColor = null;
        target.mRlCare = null;
        target.mExCare = null;
        target.mRlMsg = null;
        target.mExDmsg = null;
        target.mRlWill = null;
        target.mExWill = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvMore = null;
        target.mRlMore = null;
        target.mTvAdd = null;
    }
}
