/*
 * Looks up the toolbar, feedback_content and feedback_commit views in source and stores them, cast
 * to their field types, in the page's toolbar, feedbackContent and feedbackCommit fields;
 * findRequiredView fails when any of those ids is missing. unbind sets all three fields back to
 * null, releasing the views.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class FeedbackPage$$ViewBinder<T extends FeedbackPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.feedback_commit, "field 'feedbackCommit'");
    target.feedbackCommit = finder.castView(view, R.id.feedback_commit, "field 'feedbackCommit'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.feedbackContent = null;
    target.feedbackCommit = null;
  }
}
