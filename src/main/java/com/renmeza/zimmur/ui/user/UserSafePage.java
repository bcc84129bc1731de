/*
 * Account screen showing the current user's name, phone and email, plus the outh binding icons,
 * with each row opening its own edit page. initPage sets up the toolbar, fills the rows from
 * ZUser.user through bindingInfo and subscribes to each row's clicks. It also subscribes to a
 * local account-change broadcast that refills the rows. The logout row asks for confirmation, then
 * clears the in-memory user and the saved login values, returns to LoginPage and sends a logout
 * broadcast. The broadcast subscription is kept in accountChange and ended in onDestroy.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.renmeza.zimmur.widget.UserOuthItem;

import rx.Subscription;
import rx.functions.Action1;

public class UserSafePage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.safe_username)
    UserInfoItem safeUsername;
    @Bind(R.id.safe_phone)
    UserInfoItem safePhone;
    @Bind(R.id.safe_email)
    UserInfoItem safeEmail;
    @Bind(R.id.safe_modifyPassword)
    UserInfoItem safeModifyPassword;
    @Bind(R.id.safe_loginout)
    UserInfoItem safeLoginout;
    @Bind(R.id.safe_bindingOuth)
    UserOuthItem safeBindingOuth;



    /**
     * Set in initPage; onDestroy unsubscribes it so the broadcast stops calling bindingInfo once
     * the page is gone.
     */
    private Subscription accountChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutResources() {
        return R.layout.user_safe;
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("账号安全");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // Fills the rows before any click or broadcast can change them.
        bindingInfo();


        RxView.clicks(safePhone).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                redirectActivity(ModifyPhonePage.class);
            }
        });

        RxView.clicks(safeEmail).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                redirectActivity(ModifyEmailPage.class);
            }
        });

        RxView.clicks(safeUsername).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                redirectActivity(ModifyUserNamePage.class);
            }
        });

        RxView.clicks(safeModifyPassword).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // ForgetPasswordPage is reused in a modify-password mode, chosen by the title and
                // action extras.
                Bundle bundle = new Bundle();
                bundle.putString("title","修改密码");
                bundle.putString("action", "MODIFY_PASSWORD");
                redirectActivity(ForgetPasswordPage.class,bundle);
            }
        });

        RxView.clicks(safeLoginout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                new AlertDialog.Builder(UserSafePage.this,R.style.AppDialogTheme)
                        .setTitle("确认退出")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Resets the in-memory user to an empty bean, and overwrites the
                                // stored user with an empty JSON object and the other login values
                                // with empty strings, so the preferences no longer hold the old
                                // session.
                                ZUser.user=new UserBean();
                                SharedPreferenceUtil.putString("user", "{}");
                                SharedPreferenceUtil.putString("token", "");
                                SharedPreferenceUtil.putString("pwd", "");
                                SharedPreferenceUtil.putString("openId", "");
                                SharedPreferenceUtil.putString("platform", "");
                                Intent intent = new Intent(UserSafePage.this, LoginPage.class);
                                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                                // LoginPage in the task, if there is one, instead of stacking a
                                // new one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();

                                // finish() only marks the page to close, so this still runs and
                                // tells local receivers of the logout action.
                                Intent localIntent= new Intent("popolook_loginout");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
            }
        });

        RxView.clicks(safeBindingOuth).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                redirectActivity(OuthBindingPage.class);
            }
        });

        // Each local broadcast with the account-change action refills the rows from ZUser.user.
        accountChange= RxBroadcast.fromLocalBroadcast(this, new IntentFilter("popolook_accountinfochange"))
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        bindingInfo();

                    }
                });
    }

    /**
     * Copies ZUser.user into the rows; each outh icon is VISIBLE when its open id (wxOpenId,
     * wbOpenId) is non-empty and GONE when it is null or empty.
     */
    private void bindingInfo() {
        safeUsername.setContentText(ZUser.user.userName);
        safePhone.setContentText(ZUser.user.mobileNo);
        safeEmail.setContentText(ZUser.user.email);
        if(!TextUtils.isEmpty(ZUser.user.wxOpenId)){
            safeBindingOuth.showWeixinOuthIcon(View.VISIBLE);
        }else{
            safeBindingOuth.showWeixinOuthIcon(View.GONE);
        }
        if(!TextUtils.isEmpty(ZUser.user.wbOpenId)){
            safeBindingOuth.showWeiboOuthIcon(View.VISIBLE);
        }else{
            safeBindingOuth.showWeiboOuthIcon(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the page; the item is still passed on to super.
        if(item.getItemId()==android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountChange.unsubscribe();
    }
}
