/*
 * Connects ModifyPhonePage's six view fields to the inflated layout. bind looks up each view by id
 * in the source, casts it to the field's declared type and assigns it to the target. unbind sets
 * the same six fields back to null. The string passed with each lookup names the field in the
 * error raised when that view is missing or has the wrong type.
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

public class ModifyPhonePage$$ViewBinder<T extends ModifyPhonePage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error instead of returning null when an id is absent. Once bind
   * returns, every field below is non-null, so the layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modify_phone, "field 'modifyPhone'");
    target.modifyPhone = finder.castView(view, R.id.modify_phone, "field 'modifyPhone'");
    view = finder.findRequiredView(source, R.id.modify_originalPassword, "field 'modifyOriginalPassword'");
    target.modifyOriginalPassword = finder.castView(view, R.id.modify_originalPassword, "field 'modifyOriginalPassword'");
    view = finder.findRequiredView(source, R.id.modify_validateCode, "field 'modifyValidateCode'");
    target.modifyValidateCode = finder.castView(view, R.id.modify_validateCode, "field 'modifyValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    target.modifyGetValidateCode = finder.castView(view, R.id.modify_getValidateCode, "field 'modifyGetValidateCode'");
    view = finder.findRequiredView(source, R.id.modify_commit, "field 'modifyCommit'");
    target.modifyCommit = finder.castView(view, R.id.modify_commit, "field 'modifyCommit'");
  }

  /**
   * After this runs, the page's view fields are null and must not be touched until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.modifyPhone = null;
    target.modifyOriginalPassword = null;
    target.modifyValidateCode = null;
    target.modifyGetValidateCode = null;
    target.modifyCommit = null;
  }
}
