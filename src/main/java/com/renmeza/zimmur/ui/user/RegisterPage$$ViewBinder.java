/*
 * Binds the registration form's views into a RegisterPage: the toolbar, the phone, new-password,
 * confirm-password and username rows, the code field, the view that requests a code, the agreement
 * checkbox and the submit button. bind looks each one up by id and casts it to the field's type,
 * and unbind nulls the same nine fields.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInputItem;

public class RegisterPage$$ViewBinder<T extends RegisterPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source and names the field from the
    // quoted description. So a layout that drops any of these ids fails at bind time instead of
    // leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_validateCode, "field 'registerValidateCode'");
    target.registerValidateCode = finder.castView(view, R.id.register_validateCode, "field 'registerValidateCode'");
    view = finder.findRequiredView(source, R.id.register_getValidateCode, "field 'registerGetValidateCode'");
    target.registerGetValidateCode = finder.castView(view, R.id.register_getValidateCode, "field 'registerGetValidateCode'");
    view = finder.findRequiredView(source, R.id.register_newPassword, "field 'registerNewPassword'");
    target.registerNewPassword = finder.castView(view, R.id.register_newPassword, "field 'registerNewPassword'");
    view = finder.findRequiredView(source, R.id.register_confirmNewPassword, "field 'registerConfirmNewPassword'");
    target.registerConfirmNewPassword = finder.castView(view, R.id.register_confirmNewPassword, "field 'registerConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = finder.findRequiredView(source, R.id.register_agreeament, "field 'registerAgreeament'");
    target.registerAgreeament = finder.castView(view, R.id.register_agreeament, "field 'registerAgreeament'");
    view = finder.findRequiredView(source, R.id.register_commit, "field 'registerCommit'");
    target.registerCommit = finder.castView(view, R.id.register_commit, "field 'registerCommit'");
  }

  /**
   * Clears all nine references set in bind so the page no longer holds its views. Any field added
   * to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.registerPhone = null;
    target.registerValidateCode = null;
    target.registerGetValidateCode = null;
    target.registerNewPassword = null;
    target.registerConfirmNewPassword = null;
    target.registerUsername = null;
    target.registerAgreeament = null;
    target.registerCommit = null;
  }
}
