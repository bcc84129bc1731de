/*
 * Fills five view fields of the recommended-goods row holder by id: the image, name and price
 * text, the mIvDown image and the rl_bg layout. It nulls them in unbind. A missing id makes
 * findRequiredView fail with the field's name, and each found view is cast to its field type
 * before it is stored.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class IndexBannerAdapter$IndexViewHolder$$ViewBinder<T extends IndexBannerAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mIvDown = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'"), R.id.iv_down, "field 'mIvDown'");
        target.mRlBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'"), R.id.rl_bg, "field 'mRlBg'");
    }

    /**
     * After this runs the holder holds no view references until bind is called again.
     */
    @Override public void unbind(T target) {
        target.mIvImage = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mIvDown = null;
        target.mRlBg = null;
    }
}
