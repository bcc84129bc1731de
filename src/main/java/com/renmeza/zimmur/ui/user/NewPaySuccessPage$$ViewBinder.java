/*
 * Connects NewPaySuccessPage's five fields to views by id, and sends clicks on the back image and
 * the back-to-index text to onViewClicked. Every id is looked up as required, so the layout must
 * hold all five. The search and shop images get no listener, and unbind sets all five fields to
 * null again.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class NewPaySuccessPage$$ViewBinder<T extends NewPaySuccessPage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so a double tap does not start MainPage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        // Bound only so the page can hide it in initPage.
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
        target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
        view = finder.findRequiredView(source, R.id.tv_backindex, "field 'mTvBackindex' and method 'onViewClicked'");
        target.mTvBackindex = finder.castView(view, R.id.tv_backindex, "field 'mTvBackindex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvShop = null;
        target.mTvBackindex = null;
    }
}
