/*
 * Binds the image, title, date, background and delete views of a NewCollectAdapter row to its
 * ViewHolder and nulls them on unbind. ButterKnife.bind in the holder constructor reaches it by
 * class name.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewCollectAdapter$ViewHolder$$ViewBinder<T extends NewCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type such as btnDelete not being a Button, stops binding
   * with an exception that quotes the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
    target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btnDelete, "field 'mBtnDelete'");
  }

  /**
   * Clears the five view references that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mRlBg = null;
    target.mBtnDelete = null;
  }
}
