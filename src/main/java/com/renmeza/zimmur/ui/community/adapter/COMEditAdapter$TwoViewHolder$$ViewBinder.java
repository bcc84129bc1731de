/*
 * Does the same wiring for COMEditAdapter.TwoViewHolder: bind finds each of its six required views
 * in the source row through the Finder and casts it into the holder field, and unbind sets those
 * six fields back to null.
 */
package com.renmeza.zimmur.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class COMEditAdapter$TwoViewHolder$$ViewBinder<T extends COMEditAdapter.TwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field keeps the name mRvHead but is looked up under rv_usericon, unlike the rv_head id
    // that the OneViewHolder binder uses.
    view = finder.findRequiredView(source, R.id.rv_usericon, "field 'mRvHead'");
    target.mRvHead = finder.castView(view, R.id.rv_usericon, "field 'mRvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rl_designer, "field 'mRlDesigner'");
    target.mRlDesigner = finder.castView(view, R.id.rl_designer, "field 'mRlDesigner'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
  }

  /**
   * Clears all six fields set by bind, so none of them still points at the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mRvHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mRlDesigner = null;
    target.mIvImage = null;
    target.mIvPlay = null;
  }
}
