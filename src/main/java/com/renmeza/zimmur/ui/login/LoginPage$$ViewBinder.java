/*
 * Connects a LoginPage to its layout by implementing ButterKnife's ViewBinder. bind resolves
 * eleven view ids against the given source and assigns each cast view to the matching page field,
 * and unbind clears the same fields. The ids and fields match the @Bind annotations on LoginPage,
 * so the two lists have to change together.
 */
package com.renmeza.zimmur.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class LoginPage$$ViewBinder<T extends LoginPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_bt, "field 'login'");
    target.login = finder.castView(view, R.id.login_bt, "field 'login'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword'");
    target.forgetpassword = finder.castView(view, R.id.forgetpassword, "field 'forgetpassword'");
    view = finder.findRequiredView(source, R.id.auth_wechat, "field 'authWechat'");
    target.authWechat = finder.castView(view, R.id.auth_wechat, "field 'authWechat'");
    view = finder.findRequiredView(source, R.id.auth_weibo, "field 'authWeibo'");
    target.authWeibo = finder.castView(view, R.id.auth_weibo, "field 'authWeibo'");
    view = finder.findRequiredView(source, R.id.auth_qq, "field 'authQQ'");
    target.authQQ = finder.castView(view, R.id.auth_qq, "field 'authQQ'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.register_agreeament, "field 'mRegisterAgreeament'");
    target.mRegisterAgreeament = finder.castView(view, R.id.register_agreeament, "field 'mRegisterAgreeament'");
    view = finder.findRequiredView(source, R.id.tv_toPwd, "field 'mTvToPwd'");
    target.mTvToPwd = finder.castView(view, R.id.tv_toPwd, "field 'mTvToPwd'");
  }

  @Override
  public void unbind(T target) {
    target.login = null;
    target.editUsername = null;
    target.editPassword = null;
    target.forgetpassword = null;
    target.authWechat = null;
    target.authWeibo = null;
    target.authQQ = null;
    target.back = null;
    target.mTvCode = null;
    target.mRegisterAgreeament = null;
    target.mTvToPwd = null;
  }
}
