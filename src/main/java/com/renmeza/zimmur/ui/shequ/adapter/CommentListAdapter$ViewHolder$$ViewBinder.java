/*
 * Connects the nine views of a topic comment row to the matching fields of
 * CommentListAdapter.ViewHolder and clears them again. For each id, bind first finds the view
 * under source as required and then casts it to the field's type, with the quoted field name used
 * in any error. unbind sets each field back to null.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_comment_user_img, "field 'topicCommentUserImg'");
    target.topicCommentUserImg = finder.castView(view, R.id.topic_comment_user_img, "field 'topicCommentUserImg'");
    view = finder.findRequiredView(source, R.id.topic_comment_uer_name, "field 'topicCommentUerName'");
    target.topicCommentUerName = finder.castView(view, R.id.topic_comment_uer_name, "field 'topicCommentUerName'");
    // topic_comment_da_shang and topic_comment_zan are cast to CheckBox, which the adapter's
    // reward and praise handlers need.
    view = finder.findRequiredView(source, R.id.topic_comment_da_shang, "field 'topicCommentDaShang'");
    target.topicCommentDaShang = finder.castView(view, R.id.topic_comment_da_shang, "field 'topicCommentDaShang'");
    view = finder.findRequiredView(source, R.id.topic_comment_uer_date, "field 'topicCommentUerDate'");
    target.topicCommentUerDate = finder.castView(view, R.id.topic_comment_uer_date, "field 'topicCommentUerDate'");
    view = finder.findRequiredView(source, R.id.uer_star, "field 'uerStar'");
    target.uerStar = finder.castView(view, R.id.uer_star, "field 'uerStar'");
    view = finder.findRequiredView(source, R.id.topic_comment_zan, "field 'topicCommentZan'");
    target.topicCommentZan = finder.castView(view, R.id.topic_comment_zan, "field 'topicCommentZan'");
    view = finder.findRequiredView(source, R.id.uer_comment, "field 'uerComment'");
    target.uerComment = finder.castView(view, R.id.uer_comment, "field 'uerComment'");
    // The field is spelled userCommetnReply while its id is uer_comment_reply. Both strings must
    // match the holder exactly as written.
    view = finder.findRequiredView(source, R.id.uer_comment_reply, "field 'userCommetnReply'");
    target.userCommetnReply = finder.castView(view, R.id.uer_comment_reply, "field 'userCommetnReply'");
    view = finder.findRequiredView(source, R.id.topic_comment_item, "field 'topicCommentItem'");
    target.topicCommentItem = finder.castView(view, R.id.topic_comment_item, "field 'topicCommentItem'");
  }

  /**
   * Runs as the counterpart of bind and nulls the same nine fields.
   */
  @Override public void unbind(T target) {
    target.topicCommentUserImg = null;
    target.topicCommentUerName = null;
    target.topicCommentDaShang = null;
    target.topicCommentUerDate = null;
    target.uerStar = null;
    target.topicCommentZan = null;
    target.uerComment = null;
    target.userCommetnReply = null;
    target.topicCommentItem = null;
  }
}
