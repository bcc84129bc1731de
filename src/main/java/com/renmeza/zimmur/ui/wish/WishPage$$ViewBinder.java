/*
 * Fills the seven view fields of the wish-list page from its layout, connects the back icon to
 * onViewClicked, and nulls every field on unbind. The page's initPage reads these fields, so bind
 * must come first.
 */
package com.renmeza.zimmur.ui.wish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WishPage$$ViewBinder<T extends WishPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id fails at bind time with the quoted description
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
        target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        // The description names both the field and the method because this view serves both, so a
        // missing id is reported against both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
        // been handled, so a quick double tap on back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is declared final in bind so this listener can capture it.
                target.onViewClicked();
            }
        });
        // The title and the two icons are bound so initPage can set the title text and hide the
        // icons.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
        target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the page's null checks on mStateView detect views that are no
        // longer bound.
        target.mRecyclerView = null;
        target.mStateView = null;
        target.mRefreshLayout = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvShop = null;
    }
}
