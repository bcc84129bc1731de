/*
 * Runs the login screen, which signs a user in with a phone number and SMS verification code or
 * through WeChat, Weibo or QQ authorization via the Umeng share SDK. initPage fills the fields,
 * makes the end of the agreement label a link, wires the click streams in addListener and fetches
 * a tourist token when none is stored. Both login routes end in LoginSubscriber, which dismisses
 * the shared dialog, writes the token and user data through SharedPreferenceUtil, and then either
 * closes the page or opens the phone binding page, depending on the response code. Third-party
 * login first records the provider code and openId on the page, then fetches the provider profile,
 * and only then calls the server. The code countdown lives in countdownSubscription, which
 * onDestroy releases.
 */
package com.renmeza.zimmur.ui.login;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.TokenJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.DeviceUtils;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LoginPage extends BasePage {

    /**
     * Set to the most recently created page in onCreate; onDestroy sets it back to null while it
     * still points at that page.
     */
    public static LoginPage instance = null;
    /**
     * Set in initPage; doAuth starts OAuth through it, and onActivityResult forwards results to
     * it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Countdown length in seconds. Ticks 0 to 59 of the one-second interval are shown, so the
     * labels run from 60 down to 2, and the button is enabled again on tick 59.
     */
    private final int COUNTDOWN = 60;
    /**
     * platform holds the code of the last authorized provider ("wb", "wx" or "qq") and openId
     * holds its user id. Both are set in umAuthListener and later passed to otherLogin and to
     * BandPhonePage.
     */
    String platform, openId;
    /**
     * Profile values from the provider. Each profile callback resets them to empty, refills them
     * and saves them to preferences.
     */
    String userIcon = "", nickName = "", unionId = "";
    /**
     * Read from the launch extras and defaults to "needLogin". With that value, finish() may open
     * MainPage and LoginSubscriber skips its own MainPage redirect.
     */
    String fromWhere;

    /**
     * Assigned by LoginPage$$ViewBinder; each id must exist in the activity_login layout.
     */
    @Bind(R.id.login_bt) Button login;
    @Bind(R.id.edit_username) EditText editUsername;
    @Bind(R.id.edit_password) EditText editPassword;
    @Bind(R.id.forgetpassword) TextView forgetpassword;
    @Bind(R.id.auth_wechat) ImageView authWechat;
    @Bind(R.id.auth_weibo) ImageView authWeibo;
    @Bind(R.id.auth_qq) ImageView authQQ;
    @Bind(R.id.iv_back) ImageView back;
    @Bind(R.id.tv_code) TextView mTvCode;
    @Bind(R.id.register_agreeament) CheckBox mRegisterAgreeament;
    @Bind(R.id.tv_toPwd) TextView mTvToPwd;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy clears this only if no newer page has replaced it.
        instance = this;
        ZLog.d("LoginPage onCreate");
    }

    @Override public void beforeSetContentView() {
        super.beforeSetContentView();
        // On API 21 and later, this drops the translucent bar flags and lets the layout extend
        // under a transparent status bar; LAYOUT_STABLE keeps insets steady as the bars change.
        // Older versions keep whatever super set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override public int getLayoutResources() {
        return R.layout.activity_login;
    }

    @Override public void initPage() {
        fromWhere = getExtras().getString("fromWhere", "needLogin");
        mShareAPI = UMShareAPI.get(this);
        // Prefills the number saved by the last successful code login, or nothing if none is
        // stored.
        String username = SharedPreferenceUtil.getString("username", "");
        editUsername.setText(username);

        // Copies the checkbox text into a SpannableString so a span can be attached to it.
        SpannedString spannedString = new SpannedString(mRegisterAgreeament.getText());
        SpannableString spannableString = new SpannableString(spannedString);


        // The link covers the last seven characters of the label, so the label must be at least
        // seven characters long. For a 12-character label, start is 5 and end is 12.
        int start = spannableString.length() - 7;
        int end = spannableString.length();

        spannableString.setSpan(new RegisterAgreementSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegisterAgreeament.setText(spannableString);
        // Without LinkMovementMethod, taps on the span would not reach
        // RegisterAgreementSpan.onClick.
        mRegisterAgreeament.setMovementMethod(LinkMovementMethod.getInstance());
        addListener();

        // With no stored token, fetches a tourist token. On code "000000" the token, public key
        // and user id are saved; any other code, or an error, leaves the preferences unchanged.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString("token", ""))) {
            ZMAPI.getInitZmApi(getApplicationContext())
                    .getTouristToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RxCacheResult<TokenJson>>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {
                            e.printStackTrace();
                            e.getMessage();
                        }

                        @Override public void onNext(RxCacheResult<TokenJson> tokenJsonRxCacheResult) {
                            TokenJson tokenJson = tokenJsonRxCacheResult.getResultModel();
                            if ("000000".equals(tokenJson.code)) {
                                SharedPreferenceUtil.putString("token", tokenJson.data.token);
                                SharedPreferenceUtil.putString("publicKey", tokenJson.data.publicKey);
                                SharedPreferenceUtil.putString("userId", tokenJson.data.userId);
                            }
                        }
                    });
        }



        // The back icon closes the page through finish(), so the MainPage check there also runs.
        RxView.clicks(back).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                finish();
            }
        });
    }

    private void addListener() {

        RxView.clicks(mTvCode).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                // An empty field only shows a toast. Otherwise the progress dialog stays up until
                // the request's first callback.
                String phone = editUsername.getText().toString();
                if (!phone.isEmpty()) {
                    dialogShow();
                    ZMAPI.getZmApi(getApplicationContext())
                            .getVerifyCode(phone, 3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                                @Override public void onCompleted() {
                                    dialogDismiss();
                                }

                                @Override public void onError(Throwable e) {
                                    dialogDismiss();
                                }

                                @Override public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                                    dialogDismiss();
                                    BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                                    // Only a "000000" response starts the countdown, but the
                                    // server message is toasted whatever the code.
                                    if (baseJson.code.equals("000000")) {
                                        // Cancels any earlier countdown so two intervals never
                                        // write to mTvCode at the same time.
                                        if (countdownSubscription != null) {
                                            countdownSubscription.unsubscribe();
                                        }
                                        // The first tick (0) arrives after 1 s. The filter only
                                        // drops ticks 60 and above; it does not end the interval,
                                        // which keeps running until the next code request or
                                        // onDestroy unsubscribes it.
                                        countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                                                .filter(new Func1<Long, Boolean>() {
                                                    @Override public Boolean call(Long tick) {
                                                        return tick < COUNTDOWN;
                                                    }
                                                })
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnCompleted(new Action0() {
                                                    @Override public void call() {
                                                        mTvCode.setEnabled(true);
                                                    }
                                                })
                                                .subscribe(new Action1<Long>() {
                                                    @Override public void call(Long tick) {

                                                        // Worked example: tick 0 gives 60, and the disabled
                                                        // button shows (60S); tick 58 gives 2; tick 59 gives
                                                        // 1, which enables the button again and restores the
                                                        // plain label.
                                                        long count = COUNTDOWN - tick;
                                                        if (count > 1) {
                                                            mTvCode.setEnabled(false);
                                                            mTvCode.setText("获取验证码\n(" + count + "S)");
                                                        } else {
                                                            mTvCode.setEnabled(true);
                                                            mTvCode.setText("获取验证码");
                                                        }
                                                    }
                                                });

                                    }
                                    showToast(baseJson.msg);
                                }
                            });
                } else {
                    showToast("请输入电话号码");
                }
            }
        });

        // The login button is enabled only while the agreement box is checked. checkedChanges also
        // emits the current state on subscribe, so the button starts out matching the box.
        RxCompoundButton.checkedChanges(mRegisterAgreeament).subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean aBoolean) {
                login.setEnabled(aBoolean);
            }
        });

        RxView.clicks(mTvToPwd).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                redirectActivity(PwdLoginPage.class);
            }
        });

        // throttleLast lets through at most one click per 500 ms window, emitted when the window
        // ends, so rapid taps start a single OAuth flow. observeOn returns to the main thread
        // because throttleLast emits on a computation scheduler.
        RxView.clicks(authWechat).throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doAuth(SHARE_MEDIA.WEIXIN);
                    }
                });
        RxView.clicks(authWeibo).throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doAuth(SHARE_MEDIA.SINA);
                    }
                });
        RxView.clicks(authQQ).throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doAuth(SHARE_MEDIA.QQ);
                    }
                });
        // One subscriber with an empty platform handles every code login; the empty platform is
        // what marks the login as not third-party.
        final LoginSubscriber loginSubscriber = new LoginSubscriber("");
        RxClick.clicksWithDialog(login, getDialog())
                .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Func1<Void, Observable<RxCacheResult<LoginJson>>>() {
                    @Override public Observable<RxCacheResult<LoginJson>> call(Void aVoid) {
                        // An empty number or code becomes a ZimmurException error, not a request.
                        // Otherwise the number, code and device id are sent on io, and the result
                        // is delivered on the main thread.
                        String name = editUsername.getText().toString();
                        String pass = editPassword.getText().toString();
                        if (TextUtils.isEmpty(name)) return Observable.error(new ZimmurException("用户名不能为空"));
                        if (TextUtils.isEmpty(pass)) return Observable.error(new ZimmurException("验证码不能为空"));
                        return ZMAPI.getZmApi(getApplicationContext()).Codelogin(name, pass, DeviceUtils.getDeviceId(getApplicationContext()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // Always returning true resubscribes the whole click chain, so the button
                    // keeps working after an empty field or a failed request. Each error dismisses
                    // the dialog and toasts only ZimmurException messages, and none reaches
                    // loginSubscriber.onError.
                    @Override public Boolean call(Integer integer, Throwable throwable) {
                        getDialog().dismiss();
                        if (throwable instanceof ZimmurException) {
                            showToast(throwable.getMessage());
                        }
                        throwable.printStackTrace();
                        return true; ///返回true时，continue
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);

    }

    /**
     * Handles the OAuth step started by doAuth. It records the provider code and openId, then
     * requests the provider profile, whose callback calls otherLogin. Cancel and error only show a
     * toast, and the inner profile callback ignores both, so a failed profile fetch starts no
     * server login.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Weibo returns its id under "uid" and maps to "wb". Every other provider uses
            // "openid" and becomes "wx" for WeChat, otherwise "qq".
            if (SHARE_MEDIA.SINA.equals(platform)) {
                openId = data.get("uid");
                LoginPage.this.platform = "wb";
            } else {
                openId = data.get("openid");
                LoginPage.this.platform = platform.name().equals(SHARE_MEDIA.WEIXIN.name()) ? "wx" : "qq";
            }
            UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginPage.this, platform, new UMAuthListener() {

                @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    // Keys differ by provider: "nickname" with "headimgurl" and "unionid";
                    // "screen_name" with "profile_image_url"; or a JSON string under "result".
                    // userIcon, nickName and unionId are reset here.
                    Set<String> keys = data.keySet();
                    userIcon = "";
                    nickName = "";
                    unionId = "";
                    // Keys are checked one at a time, so if a map holds more than one group, the
                    // group reached last in iteration order sets nickName and userIcon. If
                    // "result" is not valid JSON or lacks a key, the exception is printed and any
                    // values set before it stay.
                    for (String str : keys) {
                        if (str.equals("nickname")) {
                            nickName = data.get("nickname");
                            userIcon = data.get("headimgurl");
                            unionId = data.get("unionid");
                        }
                        if (str.equals("screen_name")) {
                            nickName = data.get("screen_name");
                            userIcon = data.get("profile_image_url");
                        }
                        if (str.equals("result")) {
                            String result = data.get("result");
                            JSONObject json;
                            try {
                                json = new JSONObject(result);
                                userIcon = json.getString("profile_image_url");
                                nickName = json.getString("screen_name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Saved before the server call, so these values stay stored whether or not the
                    // login succeeds.
                    SharedPreferenceUtil.putString("Anickname", nickName);
                    SharedPreferenceUtil.putString("AuserIcon", userIcon);
                    SharedPreferenceUtil.putString("unionId", unionId);

                    // Passing the provider code makes LoginSubscriber skip saving the typed number
                    // and store openId instead.
                    LoginSubscriber subscriber = new LoginSubscriber(LoginPage.this.platform);
                    // Errors are toasted and passed on to the subscriber; the request is not
                    // resubscribed.
                    ZMAPI.getZmApi(getApplicationContext()).otherLogin(openId, LoginPage.this.platform, DeviceUtils.getDeviceId(getApplicationContext())).subscribeOn(Schedulers.io())
                            .retry(new Func2<Integer, Throwable, Boolean>() {
                                @Override public Boolean call(Integer integer, Throwable throwable) {
                                    getDialog().dismiss();
                                    if (throwable instanceof ZimmurException) {
                                        showToast(throwable.getMessage());
                                    }
                                    throwable.printStackTrace();
                                    return false;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

                }

                @Override public void onCancel(SHARE_MEDIA platform, int action) {

                }

                @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }
            });
        }

        @Override public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }
    };

    private void doAuth(SHARE_MEDIA type) {
        // The outcome arrives in umAuthListener once mShareAPI receives the activity result
        // forwarded in onActivityResult.
        mShareAPI.doOauthVerify(this, type, umAuthListener);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to mShareAPI as well, so the Umeng SDK can complete an OAuth flow
        // started by doAuth.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The interval never ends on its own, so it is stopped here. instance is cleared only
        // while it still refers to this page, so a newer login page keeps its entry.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (instance == this) {
            instance = null;
        }

    }

    @Override public void finish() {
        super.finish();
        // When fromWhere is "needLogin", this checks the base activity of the most recent running
        // task (getRunningTasks(1) returns at most one entry). If that base is not MainPage, it
        // opens MainPage after the page closes.
        if (fromWhere.equals("needLogin")) {
            Intent intent = new Intent();
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //getRunningTasks()获取所有正在运行的task
            //最近加载的 Activity 位于列表的最前面
            List<ActivityManager.RunningTaskInfo> rt = mActivityManager.getRunningTasks(1);
            if (!MainPage.class.getName().equals(rt.get(0).baseActivity.getClassName())) {
                intent.setClass(LoginPage.this, MainPage.class);
                redirectActivity(intent);
            }
        }
    }

    /**
     * The live countdown started after a code is sent. Each new request replaces it, and onDestroy
     * releases it.
     */
    private Subscription countdownSubscription;

    /**
     * Handles the login response for both routes; an empty platform marks a code login.
     */
    class LoginSubscriber extends Subscriber<RxCacheResult<LoginJson>> {
        private String platform;

        public LoginSubscriber(String platform) {
            this.platform = platform;
        }

        @Override public void onCompleted() {

        }

        /**
         * Reached only from the third-party route, since the code-login chain retries every error.
         * It dismisses the dialog and toasts only ZimmurException messages.
         */
        @Override public void onError(Throwable e) {
            e.printStackTrace();
            getDialog().dismiss();
            if (e instanceof ZimmurException) {
                showToast(e.getMessage());
            }
        }

        @Override public void onNext(RxCacheResult<LoginJson> loginJson) {
            getDialog().dismiss();
            // A cached result only dismisses the dialog, so only a fresh server answer logs the
            // user in.
            if (!loginJson.isCache()) {
                LoginJson loginJsonBean = loginJson.getResultModel();
                // Codes "000000" and "200101" both log in, and the latter adds a toast. "200103"
                // sends the provider code and openId to BandPhonePage. Any other code toasts the
                // server message.
                if ("000000".equals(loginJsonBean.code) || "200101".equals(loginJsonBean.code)) {
                    if ("200101".equals(loginJsonBean.code)) {
                        showToast(R.string.jsoncode_200101);
                    }
                    // For code login, saves the typed number and an MD5 digest of the code field's
                    // text.
                    if (TextUtils.isEmpty(platform)) {
                        String name = editUsername.getText().toString();
                        String pass = editPassword.getText().toString();
                        SharedPreferenceUtil.putString("username", name);
                        SharedPreferenceUtil.putString("pwd", ZMD5.getMD5(pass));
                    }
                    // The auth code overwrites any tourist token stored by initPage. The raw
                    // response body is both stored and loaded into ZUser.
                    SharedPreferenceUtil.putString("token", loginJsonBean.data.authCode);
                    SharedPreferenceUtil.putString("user", loginJson.getResultModelBody());
                    ZUser.fillUser(loginJson.getResultModelBody());
                    SharedPreferenceUtil.putString("publicKey", loginJsonBean.data.publicKey);
                    SharedPreferenceUtil.putString("userId", loginJsonBean.data.userId + "");
                    SharedPreferenceUtil.putString("mobileNo", loginJsonBean.data.mobileNo);
                    // Code login stores no openId.
                    SharedPreferenceUtil.putString("openId", TextUtils.isEmpty(platform) ? null : openId);
                    SharedPreferenceUtil.putString("platform", platform);

                    Intent intent = new Intent();
                    ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    //getRunningTasks()获取所有正在运行的task
                    //最近加载的 Activity 位于列表的最前面
                    List<ActivityManager.RunningTaskInfo> rt = mActivityManager.getRunningTasks(1);
                    // Same task root check as finish(); skipped here when fromWhere is
                    // "needLogin", since finish() below does it then.
                    if (!"needLogin".equals(fromWhere) && !MainPage.class.getName().equals(rt.get(0).baseActivity.getClassName())) {
                        intent.setClass(LoginPage.this, MainPage.class);
                        redirectActivity(intent);
                    }
                    finish();
                } else if ("200103".equals(loginJsonBean.code)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("platform", platform);
                    bundle.putString("openId", openId);
                    redirectActivity(BandPhonePage.class, bundle);

                } else {
                    Toast.makeText(LoginPage.this, loginJsonBean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The clickable end of the agreement label. It opens NewWebPage with the register protocol url
     * and a title, and draws underlined in the main color.
     */
    class RegisterAgreementSpan extends ClickableSpan {
        @Override public void onClick(View widget) {

            Bundle bundle = new Bundle();
            bundle.putString("url", Zimmur.Content.getRegisterProtocol());
            bundle.putString("title", "注册协议");
            redirectActivity(NewWebPage.class, bundle);
        }

        @Override public void updateDrawState(TextPaint ds) {
            // super applies the default link style first; the color is then replaced with
            // maincolor and any shadow is removed.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.maincolor));
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
