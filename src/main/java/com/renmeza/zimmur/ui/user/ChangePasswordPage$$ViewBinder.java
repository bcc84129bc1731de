/*
 * Connects ChangePasswordPage's annotated view fields to the views in its layout and clears them
 * again. bind looks up each id in source through the ButterKnife finder and casts the view to the
 * field's type, while unbind sets the same seven fields back to null.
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

public class ChangePasswordPage$$ViewBinder<T extends ChangePasswordPage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so the layout must contain all seven views; the
   * quoted field names only appear in those error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forget_password_phone, "field 'forgetPasswordPhone'");
    target.forgetPasswordPhone = finder.castView(view, R.id.forget_password_phone, "field 'forgetPasswordPhone'");
    view = finder.findRequiredView(source, R.id.forget_password_validateCode, "field 'forgetPasswordValidateCode'");
    target.forgetPasswordValidateCode = finder.castView(view, R.id.forget_password_validateCode, "field 'forgetPasswordValidateCode'");
    view = finder.findRequiredView(source, R.id.forget_password_getValidateCode, "field 'forgetPasswordGetValidateCode'");
    target.forgetPasswordGetValidateCode = finder.castView(view, R.id.forget_password_getValidateCode, "field 'forgetPasswordGetValidateCode'");
    view = finder.findRequiredView(source, R.id.forget_password_newPassword, "field 'forgetPasswordNewPassword'");
    target.forgetPasswordNewPassword = finder.castView(view, R.id.forget_password_newPassword, "field 'forgetPasswordNewPassword'");
    view = finder.findRequiredView(source, R.id.forget_password_confirmNewPassword, "field 'forgetPasswordConfirmNewPassword'");
    target.forgetPasswordConfirmNewPassword = finder.castView(view, R.id.forget_password_confirmNewPassword, "field 'forgetPasswordConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.forget_password_commit, "field 'forgetPasswordCommit'");
    target.forgetPasswordCommit = finder.castView(view, R.id.forget_password_commit, "field 'forgetPasswordCommit'");
  }

  /**
   * Drops the page's references to its views; after this the page must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.forgetPasswordPhone = null;
    target.forgetPasswordValidateCode = null;
    target.forgetPasswordGetValidateCode = null;
    target.forgetPasswordNewPassword = null;
    target.forgetPasswordConfirmNewPassword = null;
    target.forgetPasswordCommit = null;
  }
}
