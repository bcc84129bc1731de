/*
 * Attaches the five views of a message-center row to MessageAdapter.ViewHolder: bind finds each
 * required id in source and casts it into its field, and unbind sets those fields back to null.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.renmeza.zimmur.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_image is cast to BGABadgeImageView, so the layout must declare that view type for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.iv_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.ll_bg, "field 'mBg'");
  }

  /**
   * Nulling the fields keeps the holder from referencing the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mBg = null;
  }
}
