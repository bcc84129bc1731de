/*
 * Binds the views of CommentListPage from its content: the toolbar, the comment list, the
 * total-count label, the comment input box, the send button and the pull-to-refresh layout. bind
 * looks each one up by id and casts it, failing with the field name in the message if a view is
 * missing or of the wrong type. unbind sets all six fields back to null, which is why the page's
 * network callbacks check mRefresh and totalRecord for null before using them.
 */
package com.renmeza.zimmur.ui.shequ;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.renmeza.zimmur.R;

public class CommentListPage$$ViewBinder<T extends CommentListPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
      target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar,"field 'toolbar'"),R.id.toolbar,"field 'toolbar'");
      target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView,"field 'recyclerView'"),R.id.recyclerView,"field 'recyclerView'");
      target.totalRecord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_record,"field 'totalRecord'"),R.id.total_record,"field 'totalRecord'");
      target.commentContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.shequ_topic_edittextpinglun,"field 'commentContent'"),R.id.shequ_topic_edittextpinglun,"field 'commentContent'");
      target.shequTopicSendpinglun = (Button) finder.castView((View) finder.findRequiredView(source, R.id.shequ_topic_sendpinglun,"field 'shequTopicSendpinglun'"),R.id.shequ_topic_sendpinglun,"field 'shequTopicSendpinglun'");
      target.mRefresh = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh,"field 'mRefresh'"),R.id.refresh,"field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.totalRecord = null;
    target.commentContent = null;
    target.shequTopicSendpinglun = null;
    target.mRefresh = null;
  }
}
