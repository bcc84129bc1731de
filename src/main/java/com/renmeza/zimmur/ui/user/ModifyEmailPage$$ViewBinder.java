/*
 * Binds the five views of ModifyEmailPage: the toolbar, the email input widget, the code field,
 * the get-code text and the commit button. Each one is found by resource id, cast to its field's
 * type and stored on the target. No listeners are attached here.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInputItem;

public class ModifyEmailPage$$ViewBinder<T extends ModifyEmailPage> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only appear in the error ButterKnife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modify_email, "field 'modifyEmail'");
    target.modifyEmail = finder.castView(view, R.id.modify_email, "field 'modifyEmail'");
    view = finder.findRequiredView(source, R.id.modify_validateCode, "field 'modifyValidateCode'");
    target.modifyValidateCode = finder.castView(view, R.id.modify_validateCode, "field 'modifyValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    target.modifyGetValidateCode = finder.castView(view, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_commit, "field 'modifyCommit'");
    target.modifyCommit = finder.castView(view, R.id.modify_commit, "field 'modifyCommit'");
  }

  /**
   * Clears every field set in bind, so the page stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.modifyEmail = null;
    target.modifyValidateCode = null;
    target.modifyGetValidateCode = null;
    target.modifyCommit = null;
  }
}
