/*
 * Connects a FindSearchPage to its views: bind stores five required views into the page's fields
 * and attaches a click listener on iv_back that calls onViewClicked, and unbind clears the five
 * fields.
 */
package com.renmeza.zimmur.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindSearchPage$$ViewBinder<T extends FindSearchPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type, so the page's layout must contain all six ids used here.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
        target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener forwards a click to doClick and ignores further
        // taps that come before its post-click reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The back-button listener is not part of this cleanup; only the field references are
        // cleared.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvShop = null;
    }
}
