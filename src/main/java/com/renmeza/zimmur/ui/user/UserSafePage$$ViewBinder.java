/*
 * Binds each view field of UserSafePage to its view by id, and clears those fields again on
 * unbind. bind looks up each id with findRequiredView, which fails when the source has no such
 * view, then casts the view to the field's type; the field name is passed for the error text.
 * unbind sets the same seven fields back to null, so the page holds no views after it is torn
 * down.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.renmeza.zimmur.widget.UserOuthItem;

public class UserSafePage$$ViewBinder<T extends UserSafePage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.safe_username, "field 'safeUsername'");
        target.safeUsername = (UserInfoItem) finder.castView(view, R.id.safe_username, "field 'safeUsername'");
        view = finder.findRequiredView(source, R.id.safe_phone, "field 'safePhone'");
        target.safePhone = (UserInfoItem) finder.castView(view, R.id.safe_phone, "field 'safePhone'");
        view = finder.findRequiredView(source, R.id.safe_email, "field 'safeEmail'");
        target.safeEmail = (UserInfoItem) finder.castView(view, R.id.safe_email, "field 'safeEmail'");
        view = finder.findRequiredView(source, R.id.safe_modifyPassword, "field 'safeModifyPassword'");
        target.safeModifyPassword = (UserInfoItem) finder.castView(view, R.id.safe_modifyPassword, "field 'safeModifyPassword'");
        view = finder.findRequiredView(source, R.id.safe_loginout, "field 'safeLoginout'");
        target.safeLoginout = (UserInfoItem) finder.castView(view, R.id.safe_loginout, "field 'safeLoginout'");
        // safeBindingOuth is the only field cast to UserOuthItem; the other rows after the toolbar
        // are UserInfoItem.
        view = finder.findRequiredView(source, R.id.safe_bindingOuth, "field 'safeBindingOuth'");
        target.safeBindingOuth = (UserOuthItem) finder.castView(view, R.id.safe_bindingOuth, "field 'safeBindingOuth'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.safeUsername = null;
        target.safePhone = null;
        target.safeEmail = null;
        target.safeModifyPassword = null;
        target.safeLoginout = null;
        target.safeBindingOuth = null;
    }
}
