/*
 * Binds the five view fields of OrganizationMsgAdapter.ViewHolder from a message row and nulls
 * them on unbind. Each id is looked up in the source view and cast to its field type, and
 * findRequiredView fails with the quoted field name if an id is missing from
 * item_msg_organization.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class OrganizationMsgAdapter$ViewHolder$$ViewBinder<T extends OrganizationMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
        target.mIvImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'mBg'"), R.id.ll_bg, "field 'mBg'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind set.
        target.mTvTitle = null;
        target.mIvImage = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mBg = null;
    }
}
