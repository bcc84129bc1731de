/*
 * Fills the three view fields of a goods-type row holder and clears them again. bind looks up each
 * id in the source through the finder, casts the view to the field's type and stores it on the
 * target. findRequiredView fails with an error naming the field when an id is absent. unbind sets
 * the same three fields to null.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.NoScrollGridView;

public class GoodsIndexAdapter$ViewHolder$$ViewBinder<T extends GoodsIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
        target.mGridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_goosdtype, "field 'mGridView'"), R.id.gv_goosdtype, "field 'mGridView'");
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mGridView = null;
        target.mImageView = null;
    }
}
