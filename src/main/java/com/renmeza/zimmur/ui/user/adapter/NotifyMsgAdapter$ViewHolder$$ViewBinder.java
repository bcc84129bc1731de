/*
 * Attaches the four views of a notification message row to the holder's fields by id, and clears
 * those fields on unbind.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NotifyMsgAdapter$ViewHolder$$ViewBinder<T extends NotifyMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without message_title, message_time, message_content or
   * main fails with the quoted field description; castView then fits each view to its field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Only nulls the holder's references; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.messageTime = null;
    target.messageContent = null;
    target.main = null;
  }
}
