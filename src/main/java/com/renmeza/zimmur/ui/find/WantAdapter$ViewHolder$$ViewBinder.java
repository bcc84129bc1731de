/*
 * Connects a WantAdapter.ViewHolder to one item_want row: bind stores the required iv_image,
 * tv_content and llbg views in the holder, failing with the quoted description if any is missing
 * or of another type, and unbind clears the three fields.
 */
package com.renmeza.zimmur.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class WantAdapter$ViewHolder$$ViewBinder<T extends WantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.llbg, "field 'mLlbg'");
        target.mLlbg = finder.castView(view, R.id.llbg, "field 'mLlbg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row views.
        target.mIvImage = null;
        target.mTvContent = null;
        target.mLlbg = null;
    }
}
