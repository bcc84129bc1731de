/*
 * Lets the user change the account email using a verification code. The page gives BaseVerifyPage
 * the get-code view and the commit button. It also gives a Func1 that validates the input and
 * returns the update request, and updateUser, which writes the new email into the cached ZUser
 * record and saves it.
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
import com.renmeza.zimmur.widget.UserInputItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyEmailPage extends BaseVerifyPage {
    //电子邮箱框
    @Bind(R.id.modify_email)
    UserInputItem modifyEmail;
    //验证码输入框
    @Bind(R.id.modify_validateCode)
    EditText modifyValidateCode;
    //获取验证码
    @Bind(R.id.modify_getValidateCode)
    TextView modifyGetValidateCode;
    //提交
    @Bind(R.id.modify_commit)
    Button modifyCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void initPage() {
        // The base setup runs first, before the email field's input type and the toolbar are
        // configured.
        super.initPage();
        // The email-address input type asks the keyboard for an address layout.
        modifyEmail.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("修改邮箱");
    }

    @Override
    protected TextView getVerifyCodeClickView() {
        return modifyGetValidateCode;
    }

    @Override
    protected View getCommitButton() {
        return modifyCommit;
    }

    @Override
    protected Func1<Void, Observable<RxCacheResult<BaseJson>>> getValidateFunc1() {
        return new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void v) {
                String email = modifyEmail.getContent().getText().toString();
                String code = modifyValidateCode.getText().toString();
                Matcher matcher = Pattern.compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
                        .matcher(email);
                if (TextUtils.isEmpty(email)) {
                    return Observable.error(new ZimmurException("请输入邮箱"));
                }
                if (!matcher.matches()) {
                    return Observable.error(new ZimmurException("输入的邮箱格式不正确"));
                }
                if (TextUtils.isEmpty(code)) {
                    return Observable.error(new ZimmurException("请输入验证码"));
                }
                // Both values go into the inherited postParams map passed to updateAccountInfo,
                // and the returned Observable is subscribed on the io scheduler.
                postParams.put("email",email);
                postParams.put("verifyCode",code);
                return ZMAPI.getZmApi(getApplicationContext())
                        .updateAccountInfo(postParams)
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    @Override
    protected void updateUser() {
        // Reads the email field again at call time, then saves the cached user.
        ZUser.user.email = modifyEmail.getContent().getText().toString();
        ZUser.updateUser();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.modify_email;
    }
}
