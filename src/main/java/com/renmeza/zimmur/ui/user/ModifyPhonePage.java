/*
 * Screen for changing the account's phone number, built on BaseVerifyPage. It hands the base the
 * verify-code trigger view and the commit button, plus a function that checks the form and builds
 * the update request. That function returns an error Observable carrying a ZimmurException message
 * for the first failed check. Otherwise it fills the inherited postParams and calls
 * updateAccountInfo on the io scheduler. updateUser copies the new number into ZUser.user and
 * saves it through ZUser.updateUser.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInputItem;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * *修改手机号页面
 */
public class ModifyPhonePage extends BaseVerifyPage{

    @Bind(R.id.toolbar)
    Toolbar          toolbar;
    @Bind(R.id.modify_phone)
    UserInputItem    modifyPhone;
    @Bind(R.id.modify_originalPassword)
    UserInputItem    modifyOriginalPassword;
    @Bind(R.id.modify_validateCode)
    EditText         modifyValidateCode;
    @Bind(R.id.modify_getValidateCode)
    TextView         modifyGetValidateCode;
    @Bind(R.id.modify_commit)
    Button           modifyCommit;

    @Override
    public void initPage() {
        super.initPage();

        // The action bar exists only after setSupportActionBar, so the three getSupportActionBar
        // calls below depend on this line coming first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("修改手机号");

        //设置密码内容不显示
        modifyOriginalPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected TextView getVerifyCodeClickView() {
        return modifyGetValidateCode;
    }

    @Override
    protected View getCommitButton() {
        return modifyCommit;
    }

    //点击提交执行的任务
    @Override
    protected Func1<Void, Observable<RxCacheResult<BaseJson>>> getValidateFunc1() {
        return new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void avoid) {

                // The fields are read each time the function is called, so every submit sees the
                // current text.
                String newPhone = modifyPhone.getContentText().toString();
                String validateCode = modifyValidateCode.getText().toString();
                String originalPass = modifyOriginalPassword.getContentText().toString();

                if(TextUtils.isEmpty(newPhone)){
                    return Observable.error(new ZimmurException("请输入手机号"));
                }
                // Only the length is checked. Any entry of exactly 11 characters passes, while a
                // 10-character entry gets the invalid-number message.
                if(newPhone.length() != 11){
                    return Observable.error(new ZimmurException("手机号不正确"));
                }
                if(TextUtils.isEmpty(validateCode)){
                    return Observable.error(new ZimmurException("请输入验证码"));
                }
                if(TextUtils.isEmpty(originalPass)){
                    return Observable.error(new ZimmurException("请输入密码"));
                }

                // The three keys overwrite any values left in the shared postParams map by an
                // earlier submit. The password is sent as the ZMD5.getMD5 result, not as typed.
                postParams.put("mobileNo", newPhone);
                postParams.put("userPwd", ZMD5.getMD5(originalPass));
                postParams.put("verifyCode", validateCode);

                // Only subscribeOn is applied here, so the request runs on the io scheduler and no
                // observeOn is set.
                return ZMAPI.getZmApi(getApplicationContext()).updateAccountInfo(postParams).subscribeOn(Schedulers.io());
            }
        };
    }

    //修改数据并保存
    @Override
    protected void updateUser() {
        // Reads the field again when called, so it stores whatever the field holds at that moment.
        ZUser.user.mobileNo = modifyPhone.getContent().getText().toString();
        ZUser.updateUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int   getLayoutResources() {
        return R.layout.modify_mobileno;
    }
}
