/*
 * Binds the eight views of a MyTopicAdapter row to its ViewHolder fields and clears them again.
 * ButterKnife.bind in the holder constructor finds this class by name. The three count views, the
 * title and content views, the two image views and the main container are all required, so the
 * item_user_mytopic layout has to supply every id.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class MyTopicAdapter$ViewHolder$$ViewBinder<T extends MyTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view, throwing with the quoted field name if the id is missing. It
   * then casts the view to the field's type, which also throws on a mismatch, so main must be a
   * LinearLayout in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_relatetopic_image, "field 'userRelatetopicImage'");
    target.userRelatetopicImage = finder.castView(view, R.id.user_relatetopic_image, "field 'userRelatetopicImage'");
    view = finder.findRequiredView(source, R.id.bounce_image, "field 'bounceImage'");
    target.bounceImage = finder.castView(view, R.id.bounce_image, "field 'bounceImage'");
    view = finder.findRequiredView(source, R.id.user_relatetopic_title, "field 'userRelatetopicTitle'");
    target.userRelatetopicTitle = finder.castView(view, R.id.user_relatetopic_title, "field 'userRelatetopicTitle'");
    view = finder.findRequiredView(source, R.id.user_relatetopic_content, "field 'userRelatetopicContent'");
    target.userRelatetopicContent = finder.castView(view, R.id.user_relatetopic_content, "field 'userRelatetopicContent'");
    view = finder.findRequiredView(source, R.id.user_relatetopic_liulanliang, "field 'userRelatetopicLiulanliang'");
    target.userRelatetopicLiulanliang = finder.castView(view, R.id.user_relatetopic_liulanliang, "field 'userRelatetopicLiulanliang'");
    view = finder.findRequiredView(source, R.id.user_relatetopic_pinglunliang, "field 'userRelatetopicPinglunliang'");
    target.userRelatetopicPinglunliang = finder.castView(view, R.id.user_relatetopic_pinglunliang, "field 'userRelatetopicPinglunliang'");
    view = finder.findRequiredView(source, R.id.user_relatetopic_zhuanfaliang, "field 'userRelatetopicZhuanfaliang'");
    target.userRelatetopicZhuanfaliang = finder.castView(view, R.id.user_relatetopic_zhuanfaliang, "field 'userRelatetopicZhuanfaliang'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Sets all eight fields back to null so the holder keeps no row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.userRelatetopicImage = null;
    target.bounceImage = null;
    target.userRelatetopicTitle = null;
    target.userRelatetopicContent = null;
    target.userRelatetopicLiulanliang = null;
    target.userRelatetopicPinglunliang = null;
    target.userRelatetopicZhuanfaliang = null;
    target.main = null;
  }
}
