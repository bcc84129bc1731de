/*
 * Password login screen: the user enters a name and password, the page checks that neither is
 * empty, and it sends a login request off the main thread. On a fresh successful reply it stores
 * the session in shared preferences, closes the other login screen, and opens the main page when
 * needed. The generated binder fills the view fields before onViewClicked can run. A progress
 * dialog is shown before the request and dismissed in both the success and error callbacks.
 */
package com.renmeza.zimmur.ui.login;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.user.ChangePasswordPage;
import com.renmeza.zimmur.util.DeviceUtils;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZMD5;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdLoginPage extends BasePage {
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.iv_icon) ImageView mIvIcon;
    @Bind(R.id.edit_username) EditText mEditUsername;
    @Bind(R.id.edit_password) EditText mEditPassword;
    @Bind(R.id.login_bt) Button mLoginBt;

    @Override public int getLayoutResources() {
        return R.layout.ac_pwdlogin;
    }

    @Override public void initPage() {

    }

    /**
     * One handler serves three views and branches on the clicked id; the binder routes the back,
     * login and forgot-password clicks here.
     */
    @OnClick({ R.id.forgetpassword, R.id.iv_back, R.id.login_bt }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpassword:
                // The forgot-password path reuses the change-password page and passes it a fixed
                // string under the "pwd" key.
                Bundle args = new Bundle();
                args.putString("pwd", "忘记密码");
                redirectActivity(ChangePasswordPage.class, args);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.login_bt:
                String userName = mEditUsername.getText().toString();
                String userPwd = mEditPassword.getText().toString();
                // An empty name or password stops here with a toast, before any dialog or request,
                // so blank input never reaches the network.
                if (TextUtils.isEmpty(userName)){
                    showToast("用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(userPwd)){
                    showToast("密码不能为空");
                    return;
                }
                getDialog().show();
                // The password is sent as its MD5 digest. The screen size is built from two stored
                // preference strings: "1080" and "1920" give "1080*1920", and just "*" when
                // neither is stored. The request runs on the IO scheduler and its callbacks on the
                // main thread, because they touch the dialog and start activities.
                ZMAPI.getZmApi(getApplicationContext())
                        .login(userName, ZMD5.getMD5(userPwd), DeviceUtils.getDeviceId(getApplicationContext()),
                                SharedPreferenceUtil.getString("width", "")+"*"+SharedPreferenceUtil.getString("height", ""),
                                android.os.Build.VERSION.RELEASE,
                                android.os.Build.VERSION.SDK_INT,
                                android.os.Build.MODEL).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                            @Override public void onCompleted() {

                            }

                            @Override public void onError(Throwable e) {
                                getDialog().dismiss();
                                showToast("登录失败，请检查网络后重试");
                            }

                            @Override public void onNext(RxCacheResult<LoginJson> loginJsonRxCacheResult) {
                                getDialog().dismiss();
                                // A cached result only closes the dialog; only a reply fresh from
                                // the network can log the user in.
                                if (!loginJsonRxCacheResult.isCache()) {
                                    LoginJson loginJson = loginJsonRxCacheResult.getResultModel();

                                    // Codes "000000" and "200101" both count as success, and any
                                    // other code shows the server's message and stores nothing.
                                    // "200101" additionally shows its own string resource, then
                                    // continues with the same storing steps.
                                    if ((!"000000".equals(loginJson.code))&&(!"200101".equals(loginJson.code))){
                                        showToast(loginJson.msg);
                                    }else {
                                        if ("200101".equals(loginJson.code)){
                                            showToast(R.string.jsoncode_200101);
                                        }
                                        //登录成功
                                        //1.存储token
                                        SharedPreferenceUtil.putString("token", loginJson.data.authCode);
                                        //2.存储当前登录用户信息
                                        SharedPreferenceUtil.putString("user", loginJsonRxCacheResult.getResultModelBody());
                                        ZUser.fillUser(loginJsonRxCacheResult.getResultModelBody());
                                        SharedPreferenceUtil.putString("publicKey", loginJson.data.publicKey);
                                        SharedPreferenceUtil.putString("userId", loginJson.data.userId+"");
                                        //3.存储登录手机号
                                        SharedPreferenceUtil.putString("mobileNo", loginJson.data.mobileNo);
                                        // The static instance is captured before it is finished,
                                        // and the same reference is checked below for its
                                        // fromWhere value.
                                        LoginPage login = LoginPage.instance;
                                        if (login != null) {
                                            login.finish();
                                        }
                                        //4.跳转到首页面
                                        Intent intent = new Intent();
                                        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                                        // Only the topmost task is requested and its root activity
                                        // is read, so MainPage is not started again when it
                                        // already sits at the bottom of this task.
                                        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
                                        String baseClassName = info.baseActivity.getClassName();
                                        // LoginPage.finish() has already opened it for "needLogin".
                                        if ((login == null || !"needLogin".equals(login.fromWhere)) && !MainPage.class.getName().equals(baseClassName)) {
                                            intent.setClass(PwdLoginPage.this, MainPage.class);
                                            redirectActivity(intent);
                                        }
                                        // This page closes in every success case, whether or not
                                        // MainPage was started.
                                        finish();

                                    }
                                }
                            }
                        });
                break;
        }
    }
}
