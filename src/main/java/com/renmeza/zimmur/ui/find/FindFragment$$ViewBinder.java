/*
 * Connects a FindFragment to the views found in the given source: bind stores the required
 * recyclerView and refreshLayout views and fails with the quoted description if either is missing
 * or mistyped, and unbind nulls both fields.
 */
package com.renmeza.zimmur.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mRefreshLayout here is what the fragment's response callbacks test for before
        // they touch the layout.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
