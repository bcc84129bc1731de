/*
 * Fills the eight view fields of an OrganizationJoinAdapter.DingdanDetailsViewHolder from an
 * inflated goods row, and clears them again on unbind. ButterKnife.bind(this, view) in the
 * holder's constructor finds this class by its name and calls bind with the row view as source.
 * Each field is then looked up by id and cast to its declared type.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class OrganizationJoinAdapter$DingdanDetailsViewHolder$$ViewBinder<T extends OrganizationJoinAdapter.DingdanDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent, so
        // every id used here must exist in item_organizationorder_goods.
        target.mIvImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
        target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mTvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        target.mTvSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
        target.mTvOrdernum = finder.castView((View) finder.findRequiredView(source, R.id.tv_ordernum, "field 'mTvOrdernum'"), R.id.tv_ordernum, "field 'mTvOrdernum'");
        target.mTvStatustext = finder.castView((View) finder.findRequiredView(source, R.id.tv_statustext, "field 'mTvStatustext'"), R.id.tv_statustext, "field 'mTvStatustext'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, so the holder drops its references to the row views.
        target.mIvImage = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvCount = null;
        target.mTvSize = null;
        target.mProgressBar = null;
        target.mTvOrdernum = null;
        target.mTvStatustext = null;
    }
}
