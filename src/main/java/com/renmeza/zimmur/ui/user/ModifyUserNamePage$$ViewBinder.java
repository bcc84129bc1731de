/*
 * Connects ModifyUserNamePage's five view fields to the inflated layout. bind finds each view by
 * id in the source, casts it to the field's type and assigns it, and unbind sets the same five
 * fields to null.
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

public class ModifyUserNamePage$$ViewBinder<T extends ModifyUserNamePage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the field when an id is missing. bind therefore either
   * fills all five fields or stops at the first absent view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modify_validateCode, "field 'modifyValidateCode'");
    target.modifyValidateCode = finder.castView(view, R.id.modify_validateCode, "field 'modifyValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    target.modifyGetValidateCode = finder.castView(view, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_commit, "field 'modifyCommit'");
    target.modifyCommit = finder.castView(view, R.id.modify_commit, "field 'modifyCommit'");
    view = finder.findRequiredView(source, R.id.modify_userName, "field 'modifyUserName'");
    target.modifyUserName = finder.castView(view, R.id.modify_userName, "field 'modifyUserName'");
  }

  /**
   * After this runs, the page must not use these fields until bind is called again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.modifyValidateCode = null;
    target.modifyGetValidateCode = null;
    target.modifyCommit = null;
    target.modifyUserName = null;
  }
}
