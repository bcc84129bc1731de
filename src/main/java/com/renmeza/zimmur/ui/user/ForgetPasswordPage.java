/*
 * A screen for resetting or changing an account password with a phone verification code. initPage
 * sets the toolbar and inputs from the "title" and "action" extras, then wires three Rx chains.
 * The phone length enables the get-code button. The commit button validates the input and calls
 * forgetPassword with the MD5 of the new password. The get-code button requests a code and starts
 * a 60-second countdown. The countdown subscription is the only state shared between chains. On
 * success, the stored login data is cleared and the user is sent to LoginPage.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInputItem;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 修改密码/忘记密码页面
 */
public class ForgetPasswordPage extends BasePage {
    /**
     * Action value that locks the phone field to the logged-in user's number.
     */
    public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";
    /**
     * Default action when the "action" extra is absent.
     */
    public static final String FORGET_PASSWORD = "FORGET_PASSWORD";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.forget_password_phone)
    UserInputItem forgetPasswordPhone;
    @Bind(R.id.forget_password_validateCode)
    EditText forgetPasswordValidateCode;
    @Bind(R.id.forget_password_getValidateCode)
    TextView forgetPasswordGetValidateCode;
    @Bind(R.id.forget_password_newPassword)
    UserInputItem forgetPasswordNewPassword;
    @Bind(R.id.forget_password_confirmNewPassword)
    UserInputItem forgetPasswordConfirmNewPassword;
    @Bind(R.id.forget_password_commit)
    Button forgetPasswordCommit;
    /**
     * Running countdown, null until the first code arrives. It is kept so a new code request or
     * onDestroy can stop it.
     */
    private Subscription countdownSubscription;
    /**
     * Length of the countdown in seconds. It serves as both the filter bound and the take count
     * below.
     */
    private final int COUNTDOWN = 60;
    /**
     * Read from the extras in initPage and only compared against MODIFY_PASSWORD.
     */
    private String action = FORGET_PASSWORD;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        // Falls back to "忘记密码" when the extras carry no title.
        String title = getExtras().getString("title", "忘记密码");
        getSupportActionBar().setTitle(title);

        action = getExtras().getString("action", FORGET_PASSWORD);
        // In modify mode the user cannot edit the phone. Appending "" turns mobileNo into text
        // whatever its type.
        if (MODIFY_PASSWORD.equals(action)) {
            forgetPasswordPhone.getContent().setEnabled(false);
            forgetPasswordPhone.getContent().setText(ZUser.user.mobileNo + "");
        }

        // The 11-character limit matches the length check in the watcher and in the commit
        // validation.
        forgetPasswordPhone.getContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        forgetPasswordPhone.getContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        forgetPasswordNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetPasswordConfirmNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // textChanges also emits the current text on subscribe. An 11-digit number prefilled in
        // modify mode therefore enables the get-code button at once.
        RxTextView.textChanges(forgetPasswordPhone.getContent()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence s) {
                if (s.length() == 11) {
                    forgetPasswordGetValidateCode.setEnabled(true);
                } else {
                    forgetPasswordGetValidateCode.setEnabled(false);
                }
            }
        });

        // Each commit click is mapped either to a validation error or to the reset request. The
        // dialog from getDialog is dismissed in retry on errors and in onNext on results.
        RxClick.clicksWithDialog(forgetPasswordCommit, getDialog()).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                String phone = forgetPasswordPhone.getContent().getText().toString();
                String validateCode = forgetPasswordValidateCode.getText().toString();
                String newPassword = forgetPasswordNewPassword.getContentText().toString();
                String confirmPassword = forgetPasswordConfirmNewPassword.getContentText().toString();

                // Checks run in a fixed order and the first failure wins. For example, phone
                // "1380000" (7 digits) with empty passwords yields "手机号不正确", not "请输入密码".
                if (TextUtils.isEmpty(phone)) {
                    return Observable.error(new ZimmurException("请输入手机号"));
                }
                if (phone.length() != 11) {
                    return Observable.error(new ZimmurException("手机号不正确"));
                }
                if (TextUtils.isEmpty(validateCode)) {
                    return Observable.error(new ZimmurException("请输入验证码"));
                }
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    return Observable.error(new ZimmurException("请输入密码"));
                }
                if (newPassword.length() < 6 || confirmPassword.length() < 6) {
                    return Observable.error(new ZimmurException("密码长度不能小于六位"));
                }
                if (!newPassword.equals(confirmPassword)) {
                    return Observable.error(new ZimmurException("两次输入密码不一致"));
                }

                // By this point confirmPassword equals newPassword, so hashing either gives the
                // same value. The request runs on the io scheduler.
                return ZMAPI.getZmApi(getApplicationContext()).forgetPassword(phone, validateCode, ZMD5.getMD5(confirmPassword)).subscribeOn(Schedulers.io());
            }
        }).retry(new Func2<Integer, Throwable, Boolean>() {
            // Returning true resubscribes to the click stream after any error, so the button keeps
            // working after a bad input or a failed request. Errors are not passed to onError from
            // here.
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                getDialog().dismiss();
                // Only ZimmurException messages, the validation texts above, reach the user. Other
                // errors are only printed.
                if (throwable instanceof ZimmurException) {
                    showToast(throwable.getMessage());
                }
                throwable.printStackTrace();
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                getDialog().dismiss();
                BaseJson model = baseJsonRxCacheResult.getResultModel();
                // "000000" is the success code. Any other code leaves the page open and only shows
                // the message.
                if ("000000".equals(model.code)) {
                    // 删除缓存的数据
                    SharedPreferenceUtil.putString("user", "{}");
                    SharedPreferenceUtil.putString("token", "");
                    SharedPreferenceUtil.putString("userId","");
                    SharedPreferenceUtil.putString("pwd", "");

                    // 重置成功后返回登录页面
                    Intent intent = new Intent(ForgetPasswordPage.this,LoginPage.class);
                    // CLEAR_TOP finishes any activities above an existing LoginPage in the back
                    // stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                // The server message is shown on both success and failure.
                showToast(model.msg);
            }
        });

        RxClick.clicks(forgetPasswordGetValidateCode).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                // The phone is read through getContentText here, while commit reads
                // getContent().getText().
                String phone = forgetPasswordPhone.getContentText().toString();
                // onErrorResumeNext(empty) ends only the failed inner request, so the click stream
                // stays alive. A failed request starts no countdown.
                return ZMAPI.getZmApi(getApplicationContext()).getVerifyCode(phone, 1).subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson model = baseJsonRxCacheResult.getResultModel();
                showToast(model.msg);
                // Stops a countdown that is still running, so two timers never write to the
                // button.
                if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
                    countdownSubscription.unsubscribe();
                }
                // interval emits 0, 1, 2 and so on, one value per second starting after one
                // second. take(COUNTDOWN) ends after 60 values, and the filter keeps all of them.
                // Completion re-enables the button on the main thread.
                countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation()).
                        filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return aLong < COUNTDOWN;
                            }
                        }).take(COUNTDOWN).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        forgetPasswordGetValidateCode.setEnabled(true);
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick 0 shows 60S and tick 58 shows 2S. Tick 59 gives 1, so the else
                        // branch restores the plain label and enables the button.
                        long this_seconds = COUNTDOWN - aLong;
                        if (this_seconds > 1) {
                            // Disabled on every tick, even if a phone edit enabled it in between.
                            forgetPasswordGetValidateCode.setEnabled(false);
                            forgetPasswordGetValidateCode.setText("获取验证码\n(" + this_seconds + "S)");
                        } else {
                            forgetPasswordGetValidateCode.setEnabled(true);
                            forgetPasswordGetValidateCode.setText("获取验证码");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so no further ticks update the button once the page is destroyed.
        if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutResources() {
        // Layout that holds the views bound by ForgetPasswordPage$$ViewBinder.
        return R.layout.forget_password;
    }
}
