/*
 * Connects the caption TextView and the ImageLabelView of a community-topic picture row to
 * CommunityTopicAdapter.ViewHolder. bind finds and casts each view by id, and unbind nulls both
 * fields.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telleren.androidlabelview.ImageLabelView;
import com.renmeza.zimmur.R;

public class CommunityTopicAdapter$ViewHolder$$ViewBinder<T extends CommunityTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_topic_memo, "field 'memo'");
    target.memo = finder.castView(view, R.id.community_topic_memo, "field 'memo'");
    // The picture id is cast to ImageLabelView, which the adapter needs for addLabel.
    view = finder.findRequiredView(source, R.id.community_topic_picture, "field 'images'");
    target.images = finder.castView(view, R.id.community_topic_picture, "field 'images'");
  }

  @Override public void unbind(T target) {
    target.memo = null;
    target.images = null;
  }
}
