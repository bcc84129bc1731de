/*
 * Fills the tab row holder's title text, background layout and line view by id, and nulls all
 * three in unbind. Each id goes through findRequiredView, which fails with the field name when the
 * view is missing.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodsTabAdapter$ViewHolder$$ViewBinder<T extends GoodsTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
        target.mLlBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
        // The line is held as a plain View, so no castView step is needed.
        target.mView = (View) finder.findRequiredView(source, R.id.v_line, "field 'mView'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBg = null;
        target.mView = null;
    }
}
