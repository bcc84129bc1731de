/*
 * Connects a BandPhonePage to its layout. bind looks up six views by id in the source, casts each
 * one to its field's type and stores it on the target. For the back icon, the code label and the
 * login button it also installs a click listener that forwards to onViewClicked. unbind clears the
 * same six fields so the page no longer holds the views.
 */
package com.renmeza.zimmur.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class BandPhonePage$$ViewBinder<T extends BandPhonePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is not
    // found in the source, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
    target.mEditUsername = finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
    target.mLoginBt = finder.castView(view, R.id.login_bt, "field 'mLoginBt'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here, while the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvIcon = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mTvCode = null;
    target.mLoginBt = null;
  }
}
