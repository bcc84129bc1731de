/*
 * Binds the name text, marker image and background layout of a newitem_screenparam row to
 * UserCouponAdapter.ViewHolder by id, and unbind clears them. A missing id or a wrong view class
 * makes bind throw, naming the field in the message.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class UserCouponAdapter$ViewHolder$$ViewBinder<T extends UserCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
        target.mIvImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'mIvImg'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
        target.mRlBg = (RelativeLayout) finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
    }

    /**
     * Nulls the three fields so the holder lets go of the row views.
     */
    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mIvImg = null;
        target.mRlBg = null;
    }
}
