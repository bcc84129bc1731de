/*
 * Fills the thirteen view fields of a ShequTopicAdapter.ViewHolder from a topic card row, and
 * clears them again. bind finds each required id in the row and casts it to the declared widget
 * type. The quoted field name becomes ButterKnife's error text when an id is missing or has
 * another type. unbind nulls the same thirteen fields, so the holder's @Bind ids and this class
 * must stay in step.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class ShequTopicAdapter$ViewHolder$$ViewBinder<T extends ShequTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the card's root view from the ViewHolder constructor. Lookups run in declaration
   * order, and the first missing or mistyped id throws, so no later field gets set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topic_image, "field 'topicImage'");
    target.topicImage = (ImageView) finder.castView(view, R.id.topic_image, "field 'topicImage'");
    // bounce_image must be an ImageView, because the adapter sets one of two badge drawables on it
    // according to the reward.
    view = (View) finder.findRequiredView(source, R.id.bounce_image, "field 'bounceImage'");
    target.bounceImage = (ImageView) finder.castView(view, R.id.bounce_image, "field 'bounceImage'");
    view = (View) finder.findRequiredView(source, R.id.topic_title, "field 'topicTitle'");
    target.topicTitle = (TextView) finder.castView(view, R.id.topic_title, "field 'topicTitle'");
    view = (View) finder.findRequiredView(source, R.id.topic_content, "field 'topicContent'");
    target.topicContent = (TextView) finder.castView(view, R.id.topic_content, "field 'topicContent'");
    view = (View) finder.findRequiredView(source, R.id.topic_liulanliang, "field 'topicLiulanliang'");
    target.topicLiulanliang = (TextView) finder.castView(view, R.id.topic_liulanliang, "field 'topicLiulanliang'");
    view = (View) finder.findRequiredView(source, R.id.topic_pinglunliang, "field 'topicPinglunliang'");
    target.topicPinglunliang = (TextView) finder.castView(view, R.id.topic_pinglunliang, "field 'topicPinglunliang'");
    view = (View) finder.findRequiredView(source, R.id.topic_zhuanfaliang, "field 'topicZhuanfaliang'");
    target.topicZhuanfaliang = (TextView) finder.castView(view, R.id.topic_zhuanfaliang, "field 'topicZhuanfaliang'");
    // topic_shoucang is cast to CheckBox, because the adapter sets its checked state and listens
    // for changes.
    view = (View) finder.findRequiredView(source, R.id.topic_shoucang, "field 'topicShoucang'");
    target.topicShoucang = (CheckBox) finder.castView(view, R.id.topic_shoucang, "field 'topicShoucang'");
    // topic_head must be a RoundedImageView, because that is the field type Glide loads the author
    // icon into.
    view = (View) finder.findRequiredView(source, R.id.topic_head, "field 'topicHead'");
    target.topicHead = (RoundedImageView) finder.castView(view, R.id.topic_head, "field 'topicHead'");
    view = (View) finder.findRequiredView(source, R.id.topic_username, "field 'topicUsername'");
    target.topicUsername = (TextView) finder.castView(view, R.id.topic_username, "field 'topicUsername'");
    view = (View) finder.findRequiredView(source, R.id.topic_zhiyeAndShenfen, "field 'topicZhiyeAndShenfen'");
    target.topicZhiyeAndShenfen = (TextView) finder.castView(view, R.id.topic_zhiyeAndShenfen, "field 'topicZhiyeAndShenfen'");
    view = (View) finder.findRequiredView(source, R.id.topic_anxinandwenzhang, "field 'topicAnxinandwenzhang'");
    target.topicAnxinandwenzhang = (TextView) finder.castView(view, R.id.topic_anxinandwenzhang, "field 'topicAnxinandwenzhang'");
    // main is the card root. The adapter forwards taps on it, and in this layout it must be a
    // LinearLayout.
    view = (View) finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = (LinearLayout) finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, without touching the views.
   */
  @Override public void unbind(T target) {
    target.topicImage = null;
    target.bounceImage = null;
    target.topicTitle = null;
    target.topicContent = null;
    target.topicLiulanliang = null;
    target.topicPinglunliang = null;
    target.topicZhuanfaliang = null;
    target.topicShoucang = null;
    target.topicHead = null;
    target.topicUsername = null;
    target.topicZhiyeAndShenfen = null;
    target.topicAnxinandwenzhang = null;
    target.main = null;
  }
}
