/*
 * Connects AddVideoPage's layout to its fields and its click handler. bind looks up each view by
 * id in source, then casts and stores the content EditText and the two video ImageViews. It routes
 * clicks on the video, add, back and right-hand views to the single onViewClicked method through
 * ButterKnife's debouncing listeners. unbind clears only the stored view fields.
 */
package com.renmeza.zimmur.ui.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class AddVideoPage$$ViewBinder<T extends com.renmeza.zimmur.ui.add.AddVideoPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the id is absent, and the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onViewClicked'");
        target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
        // All four click listeners pass the clicked view on, so onViewClicked can tell the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Listeners set in bind are left on the views; only the three field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.mEtContent = null;
        target.mIvVideo = null;
        target.mIvAdd = null;
    }
}
