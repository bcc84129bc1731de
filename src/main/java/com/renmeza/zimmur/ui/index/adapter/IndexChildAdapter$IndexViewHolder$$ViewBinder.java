/*
 * Fills the seven view fields of an IndexChildAdapter row holder from an inflated row and clears
 * them again. bind looks up each field's view by its id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null, so
 * the holder no longer refers to the row's views.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class IndexChildAdapter$IndexViewHolder$$ViewBinder<T extends IndexChildAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a view missing from the layout, or one of another type, makes bind
   * throw, and the quoted text names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mIvDown = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'"), R.id.iv_down, "field 'mIvDown'");
    target.mIvHeart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'"), R.id.iv_heart, "field 'mIvHeart'");
    target.mTvNew = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new, "field 'mTvNew'"), R.id.tv_new, "field 'mTvNew'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mRlbg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bg, "field 'mRlbg'"), R.id.rl_bg, "field 'mRlbg'");
  }

  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mIvDown = null;
    target.mIvHeart = null;
    target.mTvNew = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mRlbg = null;
  }
}
