/*
 * Connects PwdLoginPage to its inflated layout. bind looks up each view by id, casts it into the
 * page's field, and attaches debounced click listeners that all route to the one onViewClicked
 * handler, which then branches on the view id. unbind clears the five view fields so the page
 * stops holding them, but it leaves the listeners attached to the views.
 */
package com.renmeza.zimmur.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class PwdLoginPage$$ViewBinder<T extends PwdLoginPage> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout, so
    // every bound view must exist there.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    target.mEditUsername = finder.castView(finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'"), R.id.edit_username, "field 'mEditUsername'");
    target.mEditPassword = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'"), R.id.edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
    target.mLoginBt = finder.castView(view, R.id.login_bt, "field 'mLoginBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password view gets only a click listener and no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forgetpassword, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvIcon = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mLoginBt = null;
  }
}
