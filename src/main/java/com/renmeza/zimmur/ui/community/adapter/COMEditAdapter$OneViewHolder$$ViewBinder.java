/*
 * Fills the twelve view fields of COMEditAdapter.OneViewHolder from the row passed as source, and
 * clears them again later. For each id, bind calls findRequiredView on the ButterKnife Finder.
 * When the id is absent, that call reports an error carrying the quoted field description.
 * castView then converts the found view to the field's declared type. unbind nulls the same
 * fields, so the holder's views can be read only between bind and unbind.
 */
package com.renmeza.zimmur.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class COMEditAdapter$OneViewHolder$$ViewBinder<T extends COMEditAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head image is found under rv_head here. The TwoViewHolder binder fills its field of the
    // same name from rv_usericon instead, so the two row layouts need not share that id.
    view = finder.findRequiredView(source, R.id.rv_head, "field 'mRvHead'");
    target.mRvHead = finder.castView(view, R.id.rv_head, "field 'mRvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.rl_designer, "field 'mRlDesigner'");
    target.mRlDesigner = finder.castView(view, R.id.rl_designer, "field 'mRlDesigner'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_hotNum, "field 'mTvHotNum'");
    target.mTvHotNum = finder.castView(view, R.id.tv_hotNum, "field 'mTvHotNum'");
    view = finder.findRequiredView(source, R.id.tv_commentNum, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_commentNum, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mIvHot'");
    target.mIvHot = finder.castView(view, R.id.iv_hot, "field 'mIvHot'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow'");
    target.mLlFollow = finder.castView(view, R.id.ll_follow, "field 'mLlFollow'");
  }

  /**
   * Nulls every field that bind filled, so afterwards the holder points at no view from the row.
   */
  @Override
  public void unbind(T target) {
    target.mRvHead = null;
    target.mTvName = null;
    target.mTvFollow = null;
    target.mRlDesigner = null;
    target.mIvImage = null;
    target.mTvHotNum = null;
    target.mTvCommentNum = null;
    target.mTvContent = null;
    target.mIvShare = null;
    target.mIvHot = null;
    target.mIvCollect = null;
    target.mLlFollow = null;
  }
}
