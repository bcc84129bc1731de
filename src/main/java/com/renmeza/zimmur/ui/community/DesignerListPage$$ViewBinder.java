/*
 * Wires the views of a DesignerListPage to its fields and releases them again, in the form
 * ButterKnife's ViewBinder interface expects. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also gives the back, search
 * and shop icons a debouncing click listener that forwards each click to target.onViewClicked.
 * unbind nulls the same seven fields, so bind must run before the page touches any of them.
 */
package com.renmeza.zimmur.ui.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DesignerListPage$$ViewBinder<T extends com.renmeza.zimmur.ui.community.DesignerListPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click handler, so if this id is missing
        // from the layout, the error message points at both places that depend on it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The title, list, state view and refresh layout are only stored in fields; none of them
        // gets a listener here.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop' and method 'onViewClicked'");
        target.mIvShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the page no longer holds references to views from a
        // layout that has gone away.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvShop = null;
        target.mRecyclerView = null;
        target.mStateView = null;
        target.mRefreshLayout = null;
    }
}
