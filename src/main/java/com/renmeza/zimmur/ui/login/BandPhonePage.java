/*
 * Lets a user who signed in through a third-party platform attach a phone number and finish
 * registration. A tap on the code label asks the server for a verification code. On a reply it
 * starts a once-per-second countdown that disables the label and shows the seconds left, and the
 * subscription is kept in a field so a new reply or onDestroy can stop it. A tap on the login
 * button sends the phone, the code, the openId and platform extras and stored profile values to
 * the register endpoint. On the success code it saves the session values and opens MainPage.
 */
package com.renmeza.zimmur.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.DeviceUtils;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：  第三方绑定手机号页面
 */

public class BandPhonePage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_icon)
    TextView mIvIcon;
    @Bind(R.id.edit_username)
    EditText mEditUsername;
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.login_bt)
    Button mLoginBt;

    /**
     * Number of one-second ticks in a countdown, and also the seconds shown on the first tick.
     */
    private final int COUNTDOWN = 60;
    /**
     * Kept as a field and refilled on each register tap, where every tap writes the same eight
     * keys, so values from an earlier attempt are overwritten rather than kept.
     */
    private Map<String, String> registerParams = new HashMap<>();
    /**
     * The running countdown, or null before the first code reply; checked before a new countdown
     * starts and again in onDestroy.
     */
    private Subscription countdownSubscription;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_bandphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the click handlers, and must run before any click reaches
        // onViewClicked, which reads these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initPage() {
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.login_bt})
    public void onViewClicked(View view) {
        // One handler serves three views, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                final String phone = mEditUsername.getText().toString();
                // Only an empty field is rejected, and the number is sent as typed with no format
                // check.
                if (phone.isEmpty()) {
                    showToast("请输入电话号码");
                    return;
                }
                // The request runs on the io scheduler and is delivered on the main thread because
                // onNext touches views. On error a toast is shown and no countdown starts.
                ZMAPI.getZmApi(getApplicationContext()).getVerifyCode(phone, 4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("获取验证码失败");
                            }

                            @Override
                            public void onNext(RxCacheResult<BaseJson> cache) {
                                showToast(cache.getResultModel().msg);
                                // The first tick comes one second after the response, and the
                                // button stays enabled until then. take ends the countdown after
                                // COUNTDOWN ticks, and any earlier countdown is stopped first.
                                if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                                    countdownSubscription.unsubscribe();
                                }
                                // With an initial delay and a period of 1000 ms, ticks 0, 1, 2 and
                                // onward arrive on the computation scheduler, the filter keeps
                                // values below COUNTDOWN, and observeOn moves them to the main
                                // thread for the view updates.
                                countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                                        .filter(new Func1<Long, Boolean>() {
                                            @Override
                                            public Boolean call(Long aLong) {
                                                return aLong < COUNTDOWN;
                                            }
                                        })
                                        .take(COUNTDOWN)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnCompleted(new Action0() {
                                            @Override
                                            public void call() {
                                                mTvCode.setEnabled(true);
                                            }
                                        })
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                // Example: tick 0 gives leftTime 60 and the label
                                                // shows 60S, tick 58 gives 2, and tick 59 gives 1,
                                                // which takes the else branch and restores the plain
                                                // enabled label on the final tick.
                                                long leftTime = COUNTDOWN - aLong;
                                                if (leftTime > 1) {
                                                    mTvCode.setEnabled(false);
                                                    mTvCode.setText("获取验证码\n(" + leftTime + "S)");
                                                } else {
                                                    mTvCode.setEnabled(true);
                                                    mTvCode.setText("获取验证码");
                                                }
                                            }
                                        });
                            }

                        });
                break;
            case R.id.login_bt:
                String mobileNo = mEditUsername.getText().toString();
                String code = mEditPassword.getText().toString();
                // TextUtils.isEmpty treats null and the empty string alike, and the phone is
                // checked first so only one toast shows.
                if (TextUtils.isEmpty(mobileNo)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                //注册
                registerParams.put("mobileNo", mobileNo);
                // Nickname, icon and unionId are read from preferences under these keys, with an
                // empty-string default passed in.
                registerParams.put("nickname", SharedPreferenceUtil.getString("Anickname", ""));
                registerParams.put("verifyCode", code);
                registerParams.put("openId", getExtras().getString("openId"));
                registerParams.put("platform", getExtras().getString("platform"));
                registerParams.put("userIcon", SharedPreferenceUtil.getString("AuserIcon", ""));
                registerParams.put("unionId", SharedPreferenceUtil.getString("unionId", ""));
                registerParams.put("deviceId", DeviceUtils.getDeviceId(getApplicationContext()));
                // The progress dialog shown here is dismissed in both onError and onNext, so it
                // closes on either outcome; onError shows no message.
                dialogShow();
                ZMAPI.getZmApi(getApplicationContext()).ToRegister(registerParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogDismiss();
                            }

                            @Override
                            public void onNext(RxCacheResult<LoginJson> cache) {
                                dialogDismiss();
                                LoginJson authLoginJson = cache.getResultModel();
                                // "000000" is the only code treated as success, and any other code
                                // keeps the user on this page with the server's message.
                                if ("000000".equals(authLoginJson.code)) {
                                    // The token, raw response body, public key, user id and phone
                                    // are stored, and the user object is filled from the same body
                                    // before the page is left.
                                    SharedPreferenceUtil.putString("token", authLoginJson.data.authCode);
                                    SharedPreferenceUtil.putString("user", cache.getResultModelBody());
                                    ZUser.fillUser(cache.getResultModelBody());
                                    SharedPreferenceUtil.putString("publicKey", authLoginJson.data.publicKey);
                                    SharedPreferenceUtil.putString("userId", authLoginJson.data.userId + "");
                                    SharedPreferenceUtil.putString("mobileNo", authLoginJson.data.mobileNo);
                                    SharedPreferenceUtil.putString("openId", getExtras().getString("openId"));
                                    SharedPreferenceUtil.putString("platform", getExtras().getString("platform"));
                                    // The pending third-party nickname, icon and unionId are reset
                                    // to empty so a later binding does not reuse them.
                                    SharedPreferenceUtil.putString("Anickname", "");
                                    SharedPreferenceUtil.putString("AuserIcon", "");
                                    SharedPreferenceUtil.putString("unionId", "");
                                    redirectActivity(MainPage.class);
                                    // finish removes this page, so Back from MainPage does not
                                    // return to it.
                                    finish();
                                } else {
                                    showToast(authLoginJson.msg);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks update mTvCode after the page is destroyed.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

}
