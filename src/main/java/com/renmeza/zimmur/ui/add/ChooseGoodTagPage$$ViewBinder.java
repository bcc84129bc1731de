/*
 * Connects ChooseGoodTagPage's layout to its fields and back action. bind finds, casts and stores
 * the search EditText, the RecyclerView and the SmartRefreshLayout, and sends debounced clicks on
 * tv_back to the no-argument onViewClicked. unbind clears the three view fields.
 */
package com.renmeza.zimmur.ui.add;

import android.view.View;

public class ChooseGoodTagPage$$ViewBinder<T extends com.renmeza.zimmur.ui.add.ChooseGoodTagPage>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and the quoted text names what could not
        // be bound.
        view = finder.findRequiredView(source, com.renmeza.zimmur.R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, com.renmeza.zimmur.R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, com.renmeza.zimmur.R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, com.renmeza.zimmur.R.id.recyclerView,
                "field 'mRecyclerView'");
        view = finder.findRequiredView(source, com.renmeza.zimmur.R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, com.renmeza.zimmur.R.id.refreshLayout,
                "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, com.renmeza.zimmur.R.id.tv_back, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
