/*
 * Screen for changing the account name, built on BaseVerifyPage. It supplies the verify-code
 * trigger view and the commit button, plus a function that checks the new name and the code. When
 * they pass, the function sends userName and verifyCode through updateAccountInfo on the io
 * scheduler. A failed check returns an error Observable with a ZimmurException message instead of
 * making a request. updateUser writes the field's text to ZUser.user.userName and saves it with
 * ZUser.updateUser.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.renmeza.zimmur.widget.UserInputItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * *修改账号页面
 */
public class ModifyUserNamePage extends BaseVerifyPage {

    @Bind(R.id.toolbar)
    Toolbar           toolbar;
    @Bind(R.id.modify_validateCode)
    EditText          modifyValidateCode;
    @Bind(R.id.modify_getValidateCode)
    TextView          modifyGetValidateCode;
    @Bind(R.id.modify_commit)
    Button            modifyCommit;
    @Bind(R.id.modify_userName)
    UserInputItem     modifyUserName;

    @Override
    public void initPage() {
        super.initPage();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("修改账号");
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

                String newUserName = modifyUserName.getContent().getText().toString();
                String validateCode = modifyValidateCode.getText().toString();

                //中文的正则
                Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
                // The pattern matches one character in U+4E00–U+9FA5, and find() succeeds if such
                // a character appears anywhere. So "abc中" is rejected, while letters, digits and
                // symbols pass.
                Matcher matcher = pattern.matcher(newUserName);

                if(TextUtils.isEmpty(newUserName)){
                    return Observable.error(new ZimmurException("请输入新账号"));
                }
                if(matcher.find()){
                    return Observable.error(new ZimmurException("账号不能含有中文字符"));
                }
                // Checked after the character test, with 10 as the maximum: an 11-character name
                // fails here.
                if(newUserName.length() > 10){
                    return Observable.error(new ZimmurException("新账号长度超出限制"));
                }

                if(TextUtils.isEmpty(validateCode)){
                    return Observable.error(new ZimmurException("请输入验证码"));
                }


                // This page adds only the name and the code to postParams, unlike the phone page,
                // which also adds a password hash.
                postParams.put("userName", newUserName);
                postParams.put("verifyCode", validateCode);

                return ZMAPI.getZmApi(getApplicationContext()).updateAccountInfo(postParams).subscribeOn(Schedulers.io());
            }
        };
    }

    //修改数据并保存
    @Override
    protected void updateUser() {
        // Reads the field again when called, so it stores the field's current text rather than the
        // submitted value.
        ZUser.user.userName = modifyUserName.getContent().getText().toString();
        ZUser.updateUser();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int   getLayoutResources() {
        return R.layout.modify_username;
    }
}
