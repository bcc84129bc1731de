/*
 * Fills the child row holder's background layout and name text by id through the finder. It fails
 * with the field name when either view is absent, and nulls both fields in unbind.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodsTypeChildAdapter$ViewHolder$$ViewBinder<T extends GoodsTypeChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mllBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mllBg'"), R.id.ll_bg, "field 'mllBg'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    }

    @Override public void unbind(T target) {
        target.mllBg = null;
        target.mTvName = null;
    }
}
