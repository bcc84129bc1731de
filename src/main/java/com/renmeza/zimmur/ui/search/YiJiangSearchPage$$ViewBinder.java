/*
 * Generated-style binder that wires the seven views of YiJiangSearchPage from its layout into the
 * page's package-private fields and clears them again. The page calls ButterKnife.bind, which runs
 * bind once the content view exists; unbind nulls the same fields so the page stops holding views
 * after teardown.
 */
package com.renmeza.zimmur.ui.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.renmeza.zimmur.R;

public class YiJiangSearchPage$$ViewBinder<T extends YiJiangSearchPage> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails the bind
     * instead of leaving a null field; the quoted string names the field in that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_data_refresh, "field 'mLlDataRefresh'");
        target.mLlDataRefresh = finder.castView(view, R.id.ll_data_refresh, "field 'mLlDataRefresh'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'mLlNodata'");
        target.mLlNodata = finder.castView(view, R.id.ll_nodata, "field 'mLlNodata'");
        view = finder.findRequiredView(source, R.id.ll_net_refresh, "field 'mLlNetRefresh'");
        target.mLlNetRefresh = finder.castView(view, R.id.ll_net_refresh, "field 'mLlNetRefresh'");
        view = finder.findRequiredView(source, R.id.ll_nonet, "field 'mLlNonet'");
        target.mLlNonet = finder.castView(view, R.id.ll_nonet, "field 'mLlNonet'");
        view = finder.findRequiredView(source, R.id.rv_yijiang, "field 'mRvYijiang'");
        target.mRvYijiang = finder.castView(view, R.id.rv_yijiang, "field 'mRvYijiang'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    /**
     * Clears exactly the fields assigned in bind. The page's search callbacks null-check mRefresh
     * for this reason.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mLlDataRefresh = null;
        target.mLlNodata = null;
        target.mLlNetRefresh = null;
        target.mLlNonet = null;
        target.mRvYijiang = null;
        target.mRefresh = null;
    }
}
