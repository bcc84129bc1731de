/*
 * Binds DesignerListAdapter.ViewHolder to its row. bind fetches the five required views by id
 * through the ButterKnife Finder, which reports a missing view by the quoted field description,
 * and casts each into the holder field of its declared type. unbind sets the same five fields to
 * null, so once it has run the holder keeps no views from the row.
 */
package com.renmeza.zimmur.ui.community.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class DesignerListAdapter$ViewHolder$$ViewBinder<T extends DesignerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_head, "field 'mRvHead'");
    target.mRvHead = finder.castView(view, R.id.rv_head, "field 'mRvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
  }

  @Override
  public void unbind(T target) {
    target.mRvHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvFollow = null;
    target.mRlBg = null;
  }
}
