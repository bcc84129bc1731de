/*
 * Runs the user settings screen. initPage shows the loading dialog, configures the toolbar,
 * measures the cache directory and fetches the service-contact config. Every onResume refetches
 * the user profile into the rows and the three account-binding rows. All row taps go through
 * onClick, which opens sub-pages, dials numbers, binds or unbinds third-party accounts through
 * UMShareAPI and the backend, logs out, or starts the photo flow. The photo flow chains a
 * permission request, the camera or gallery, a cropper, an upload and a profile update, with
 * photoType and the image path and uri fields carrying state between these asynchronous steps. A
 * backend reply counts as success only when its code equals "000000".
 */
package com.renmeza.zimmur.ui.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ServiceConfigJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserHeadItem;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The views are filled in by SettingsPage$$ViewBinder. They are left package-private so that class
 * can assign them.
 */
public class SettingsPage extends BasePage {

    @Bind(R.id.user_head_item)
    UserHeadItem mUserHeadItem;
    @Bind(R.id.settings_username)
    UserInfoItem mSettingsUsername;
    @Bind(R.id.settings_signature)
    UserInfoItem mSettingsSignature;
    @Bind(R.id.settings_user)
    UserInfoItem mSettingsUser;
    @Bind(R.id.settings_help)
    UserInfoItem mSettingsHelp;
    @Bind(R.id.settings_weixin)
    UserInfoItem mSettingsWeixin;
    @Bind(R.id.settings_weibo)
    UserInfoItem mSettingsWeibo;
    @Bind(R.id.settings_qq)
    UserInfoItem mSettingsQq;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.settings_invite)
    UserInfoItem settingsInvite;
    @Bind(R.id.settings_normalSetting)
    UserInfoItem settingsNormalSetting;
    @Bind(R.id.settings_contactUs)
    UserInfoItem settingsContactUs;
    @Bind(R.id.settings_clearCaches)
    UserInfoItem settingsClearCaches;
    @Bind(R.id.settings_aboutus)
    UserInfoItem settingsAboutus;
    @Bind(R.id.settings_feedback)
    UserInfoItem settingsFeedback;
    @Bind(R.id.settings_service)
    UserInfoItem settingsService;
    @Bind(R.id.settings_exit)
    UserInfoItem settingsExit;
    @Bind(R.id.iv_bg)
    ImageView mivBg;
    /**
     * Obtained in initPage. It is used for the OAuth flow in bindPlatform and must receive every
     * activity result, which onActivityResult forwards to it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Request code for the gallery picker started by choosePhoto.
     */
    private final static int CHOOSE_PHOTO = 1;
    /**
     * Request code for the camera started by toCanema.
     */
    private final static int CAMERA_PHOTO = 2;
    /**
     * Request code for the library cropper started by cropImageUri. It is used after a gallery
     * pick, and after a camera shot below API level N.
     */
    private final static int IMAGE_CROP = 3;
    /**
     * Request code for the system crop intent started by cropPhoto, which is used only after a
     * camera shot on API level N and above.
     */
    private final static int SEVENIMAGE_CROP = 4;
    /**
     * CHANGENAME and CHANGESIGNATURE are passed as the "type" extra and as the request code.
     * onActivityResult matches them against resultCode, so ChnageNamePage must return them as its
     * result code, with the new text in the "name" extra.
     */
    public final static int CHANGENAME = 5;
    public final static int CHANGESIGNATURE = 6;
    /**
     * The absolute path of the camera output file, set by createOriImageFile. On API level N and
     * above it is read back to add the shot to the gallery.
     */
    private static String imgPathOri ;
    /**
     * The uri handed to the camera: a file uri below API level N and a FileProvider content uri
     * from N on. The same uri is later given to the cropper as source.
     */
    private Uri imgUriOri;
    /**
     * Written by both createImageFileUri and createCropImageFile, so it always holds whichever
     * output file was created last. The SEVENIMAGE_CROP branch and countDownTimer read it to find
     * the cropped image.
     */
    private static String imgPathCrop ;
    /**
     * The file uri the system crop writes to. Its read and write grants are revoked once that crop
     * returns.
     */
    private Uri imgUriCrop;
    /**
     * The uri of the library cropper's output. It is turned into a path and passed to updateHead.
     */
    private Uri headUri;
    /**
     * openId, platform, nickName and unionId are filled across the two OAuth callbacks in
     * bindPlatform and sent together to bindPlateform. unionId keeps its previous value, initially
     * "", unless the profile data contains a "nickname" key.
     */
    String openId;
    String platform;
    String nickName;
    String unionId="";
    /**
     * 1 means the avatar and 2 means the background. onClick sets it after calling toChoosePhoto,
     * and it is read only in updateHead, after the user has picked and cropped an image.
     */
    int photoType;

    @Override
    public int getLayoutResources() {
        return R.layout.settings;
    }


    /**
     * The toolbar's home arrow closes the page. super is still called for every item so other menu
     * handling keeps working.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return  super.onOptionsItemSelected(item);

    }

    /**
     * Null until the first successful getUserInfo. The binding cases in onClick ignore taps while
     * it is null, and the bind/unbind flows update its openId fields to keep it in step with the
     * rows.
     */
    UserBean user;
    RxPermissions rxPermissions;

    /**
     * The dialog shown here is dismissed by getUserInfo's callbacks, which run from onResume after
     * initPage. setSupportActionBar must come before the getSupportActionBar calls, or those calls
     * have no action bar to configure.
     */
    @Override
    public void initPage() {
        rxPermissions=new RxPermissions(this);
        dialogShow();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("设置中心");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        mShareAPI = UMShareAPI.get(this);
        clacCachesSize();
        serviceConfig();
        // The binder puts no listener on settingsClearCaches, so the tap is observed here. It only
        // asks for confirmation, and clearCaches runs when the positive button is pressed.
        RxView.clicks(settingsClearCaches)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new AlertDialog.Builder(SettingsPage.this, R.style.AppDialogTheme)
                                .setMessage("清除缓存")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        clearCaches();
                                    }
                                }).show();
                    }
                });
    }
    /**
     * The profile is reloaded on every resume, so a name, signature or binding changed on another
     * screen shows up on return. This also closes the dialog opened in initPage.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }
    /**
     * Fills the service row from server config. Errors are ignored and the row keeps its layout
     * text. When type is "phone", a tap opens the dialer prefilled with content, and ACTION_DIAL
     * only prefills the number without placing the call. For any other type the row gets no
     * listener and taps do nothing.
     */
    private void serviceConfig() {
        ZMAPI.getZmApi(getApplicationContext())
                .serviceConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ServiceConfigJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<ServiceConfigJson> result) {
                        final ServiceConfigJson json = result.getResultModel();
                        if (json.code.equals("000000")) {
                            settingsService.setContentText(json.data.content);
                            settingsService.setLabelText(json.data.title);
                            if (json.data.type.equals("phone")) {
                                settingsService.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + json.data.content));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        SettingsPage.this.startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
    }
    /**
     * Both onError and onNext dismiss the loading dialog, so it closes whether or not the request
     * succeeds. On success the profile is copied into user and the rows, and the background is
     * loaded from the full url built by ImageUrlGenerator.
     */
    private void getUserInfo() {
        ZMAPI.getZmApi(getApplicationContext()).getUserInfo()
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
                    public void onNext(RxCacheResult<LoginJson> result) {
                        dialogDismiss();
                        if (result.getResultModel().code.equals("000000")) {
                            user = result.getResultModel().data;
                            mSettingsUsername.setContentText(user.nickName);
                            mSettingsUser.setContentText(user.mobileNo);
                            mUserHeadItem.setHead(user.userIcon);
                            mSettingsSignature.setContentText(user.signature);
                            Glide.with(getApplicationContext())
                                    .load(ImageUrlGenerator.getFullImageUrl(user.background))
                                    .into(mivBg);

                            // A non-empty openId marks the platform as bound: the label gets the
                            // nickname and the action text becomes unbind, otherwise it reads
                            // bind. onClick tests the same openId emptiness to choose between
                            // cancelPlatform and bindPlatform, so the row text and the tap action
                            // stay in step.
                            if (!user.qqOpenId.isEmpty()) {
                                mSettingsQq.setLabelText("QQ " + user.qqNickname);
                                mSettingsQq.setContentText("解绑");
                            } else {
                                mSettingsQq.setContentText("绑定");
                            }
                            if (!user.wbOpenId.isEmpty()) {
                                mSettingsWeibo.setLabelText("微博 " + user.wbNickname);
                                mSettingsWeibo.setContentText("解绑");
                            } else {
                                mSettingsWeibo.setContentText("绑定");
                            }
                            if (!user.wxOpenId.isEmpty()) {
                                mSettingsWeixin.setLabelText("微信 " + user.wxNickname);
                                mSettingsWeixin.setContentText("解绑");
                            } else {
                                mSettingsWeixin.setContentText("绑定");
                            }
                        }
                    }
                });


    }

    /**
     * Deletes the single directory named by FileUtils.CACHES on a computation thread.
     * Observable.just(null) emits exactly one item, so onNext runs once on the main thread. It
     * recomputes the shown size and also deletes the two WebView databases. On error the size is
     * still refreshed so the row matches what was actually removed.
     */
    private void clearCaches() {
        getDialog().show();
        Observable.just(FileUtils.CACHES)
                .flatMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String s) {
                        FileUtils.deleteFiles(new File(s));
                        return Observable.just(null);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        clacCachesSize();
                    }

                    @Override
                    public void onNext(Void v) {
                        clacCachesSize();
                        deleteDatabase("WebView.db");
                        deleteDatabase("WebViewCache.db");
                    }
                });

    }
    /**
     * Measures FileUtils.CACHES on a new thread and shows the returned size string as the
     * clear-cache row's content. Failures are only printed, so the row keeps its previous text.
     */
    private void clacCachesSize() {
        Observable.just(FileUtils.CACHES)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        return Observable.just(FileUtils.getAutoFileOrFilesSize(s));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        settingsClearCaches.setContentText(s);

                    }
                });

    }

    /**
     * Unbinds after confirmation. mPlateForm is "wx" or "wb", and any other value is treated as
     * QQ. On success the row goes back to its bare label with the bind action, and the matching
     * openId in user is set to "" so the next tap on that row starts bindPlatform. Network errors
     * are ignored and nothing changes on screen.
     */
    private void cancelPlatform(final String mPlateForm) {
        new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setMessage("确定要解除绑定吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZMAPI.getZmApi(getApplicationContext()).
                                cancelPlatform(mPlateForm)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(RxCacheResult<BaseJson> result) {
                                        BaseJson resultModel = result.getResultModel();
                                        if (resultModel.code.equals("000000")) {
                                            showToast("解绑成功");
                                            if (mPlateForm.equals("wx")) {
                                                mSettingsWeixin.setLabelText("微信");
                                                mSettingsWeixin.setContentText("绑定");
                                                user.wxOpenId = "";
                                            } else if (mPlateForm.equals("wb")) {
                                                mSettingsWeibo.setLabelText("微博");
                                                mSettingsWeibo.setContentText("绑定");
                                                user.wbOpenId = "";

                                            } else {
                                                mSettingsQq.setLabelText("QQ");
                                                mSettingsQq.setContentText("绑定");
                                                user.qqOpenId = "";
                                            }

                                        } else {
                                            showToast(resultModel.msg);
                                        }
                                    }

                                });
                    }
                }).show();
    }

    /**
     * Binding takes two UMShareAPI calls. doOauthVerify yields the account id, and getPlatformInfo
     * then yields the profile for the nickname. Only after both succeed is bindPlateform sent to
     * the backend, with the loading dialog shown. Cancel and error from either call are ignored,
     * so nothing changes on screen and no dialog stays open.
     */
    private void bindPlatform(final SHARE_MEDIA plateForm) {
        mShareAPI.doOauthVerify(this, plateForm,
                new UMAuthListener() {
                    @Override
                    public void onComplete(
                            SHARE_MEDIA platform, int action,
                            Map<String, String> data) {
                        // SINA reports the id under "uid" and is sent as "wb". The others use
                        // "openid", with WEIXIN mapped to "wx" and every other platform to "qq".
                        if (SHARE_MEDIA.SINA.equals(platform)) {
                            openId = data.get("uid");
                            SettingsPage.this.platform = "wb";
                        } else {
                            openId = data.get("openid");
                            SettingsPage.this.platform = platform.name().equals(SHARE_MEDIA.WEIXIN.name()) ? "wx" : "qq";
                        }
                        UMShareAPI.get(getApplicationContext()).getPlatformInfo(SettingsPage.this, platform, new UMAuthListener() {
                            @Override
                            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                                // nickName is reset, then taken from whichever of "nickname",
                                // "screen_name" or the JSON in "result" is visited last. For
                                // example, a map holding only "result" whose JSON has screen_name
                                // "abc" gives nickName "abc".
                                Set<String> strings = data.keySet();
                                nickName = "";
                                for (String s : strings) {
                                    if (s.equals("nickname")) {
                                        nickName = data.get("nickname");
                                        unionId=data.get("unionid");
                                    }
                                    if (s.equals("screen_name")) {
                                        nickName = data.get("screen_name");//微博获取昵称地方不同
                                    }
                                    if (s.equals("result")) {
                                        String result = data.get("result");
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            nickName = jsonObject.getString("screen_name");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                SettingsPage.this.dialogShow();
                                ZMAPI.getZmApi(getApplicationContext()).
                                        bindPlateform(nickName, openId, SettingsPage.this.platform, unionId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dialogDismiss();
                                            }

                                            @Override
                                            public void onNext(RxCacheResult<BaseJson> result) {
                                                dialogDismiss();
                                                BaseJson resultModel = result.getResultModel();
                                                if (resultModel.code.equals("000000")) {
                                                    showToast("绑定成功");
                                                    // The row to update is chosen from the platform
                                                    // originally requested, plateForm, not the one in
                                                    // the callback. The stored openId makes the next tap
                                                    // on that row unbind.
                                                    if (plateForm.equals(SHARE_MEDIA.SINA)) {
                                                        mSettingsWeibo.setLabelText("微博 " + nickName);
                                                        mSettingsWeibo.setContentText("解绑");
                                                        user.wbOpenId = openId;
                                                    } else if (plateForm.equals(SHARE_MEDIA.WEIXIN)) {
                                                        mSettingsWeixin.setLabelText("微信 " + nickName);
                                                        mSettingsWeixin.setContentText("解绑");
                                                        user.wxOpenId = openId;
                                                    } else {
                                                        mSettingsQq.setLabelText("QQ " + nickName);
                                                        mSettingsQq.setContentText("解绑");
                                                        user.qqOpenId = openId;
                                                    }
                                                } else {
                                                    showToast(resultModel.msg);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform, int action) {
                            }
                        });
                    }

                    @Override
                    public void onError(
                            SHARE_MEDIA platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
    }

    /**
     * The ids listed here match the listeners installed by the binder. A fresh Bundle is created
     * for each tap and only filled by the cases that pass arguments.
     */
    @OnClick({R.id.settings_changepwd, R.id.r1_bg, R.id.settings_username, R.id.settings_signature, R.id.user_head_item, R.id.settings_help, R.id.settings_weixin
            , R.id.settings_weibo, R.id.settings_qq, R.id.settings_contactUs, R.id.settings_feedback, R.id.settings_aboutus, R.id.settings_exit})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Both photo cases run the same permission and source-picker flow. Only photoType
            // differs, and updateHead uses it to decide whether the upload becomes the background
            // (2) or the avatar (1).
            case R.id.r1_bg:
                toChoosePhoto();
                photoType = 2;
                break;
            case R.id.user_head_item:
                toChoosePhoto();
                photoType = 1;
                break;
            case R.id.settings_changepwd:
                bundle.putString("pwd", "修改密码");
                redirectActivity(ChangePasswordPage.class, bundle);
                break;
            case R.id.settings_help:
                bundle.putString("url", Zimmur.Content.helpCenter());
                redirectActivity(NewWebPage.class, bundle);
                break;
            case R.id.settings_weixin:
                // Before the profile has loaded, whether the account is bound is unknown, so the
                // tap is dropped instead of guessing between bind and unbind.
                if (user == null) break;
                if (!user.wxOpenId.isEmpty()) {
                    cancelPlatform("wx");
                } else {
                    bindPlatform(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.settings_weibo:
                if (user == null) break;
                if (!user.wbOpenId.isEmpty()) {
                    cancelPlatform("wb");
                } else {
                    bindPlatform(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.settings_qq:
                if (user == null) break;
                if (!user.qqOpenId.isEmpty()) {
                    cancelPlatform("qq");
                } else {
                    bindPlatform(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.settings_contactUs:
                // Opens the dialer with the contactPhone string resource. The number is prefilled
                // but not dialed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.contactPhone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.settings_feedback:
                redirectActivity(FeedbackPage.class);
                break;
            case R.id.settings_aboutus:
                bundle.putString("url", Zimmur.Content.aboutUs());
                redirectActivity(NewWebPage.class, bundle);
                break;
            // After confirmation, the stored login values are overwritten with empty strings, and
            // LoginPage is started with CLEAR_TOP. Then this page and the main page (if
            // MainPage.instance is set) are finished, so back cannot return into the signed-in
            // screens.
            case R.id.settings_exit:
                new AlertDialog.Builder(this, R.style.AppDialogTheme).
                        setTitle("确认退出").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferenceUtil.putString("token", "");
                        SharedPreferenceUtil.putString("pwd", "");
                        SharedPreferenceUtil.putString("openId", "");
                        SharedPreferenceUtil.putString("platform", "");
                        SharedPreferenceUtil.putString("userId","");
                        SharedPreferenceUtil.putString("publicKey","");
                        Intent intentExit = new Intent(SettingsPage.this, LoginPage.class);
                        intentExit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentExit);
                        finish();
                        if (MainPage.instance != null) MainPage.instance.finish();
                    }
                }).setNegativeButton("取消", null).show();
                break;
            // The same ChnageNamePage edits both name and signature, told apart by the "type"
            // extra. Its result is handled in onActivityResult, which calls updatename.
            case R.id.settings_username:
                bundle.putInt("type", CHANGENAME);
                redirectActivityForResult(ChnageNamePage.class, bundle, CHANGENAME);
                break;
            case R.id.settings_signature:
                bundle.putInt("type", CHANGESIGNATURE);
                redirectActivityForResult(ChnageNamePage.class, bundle, CHANGESIGNATURE);
                break;
        }
    }

    /**
     * RxPermissions.request emits a single true only when all three permissions are granted.
     * Otherwise a toast asks the user to grant them in settings. Item 0 of the picker opens the
     * camera and any other item opens the gallery.
     */
    private void toChoosePhoto() {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    String[] items = {"相机", "照片"};
                    new AlertDialog.Builder(SettingsPage.this, R.style.AppDialogTheme)
                            .setTitle("选择图片")
                            .setItems(items,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if (which == 0) {
                                                toCanema();
                                            } else {
                                                choosePhoto();
                                            }

                                        }
                                    }).show();
                }else{
                    showToast("您没有授权该权限，请在设置中打开授权");
                }
            }
        });
    }

    /**
     * Gallery picks get a fresh output file and go to the library cropper. Camera shots go to the
     * library cropper below API level N, cropping the file in place, and from N on are added to
     * the gallery and sent to the system crop. Either cropper's result then triggers an upload,
     * directly or through countDownTimer. Every result, including the OAuth ones, is also passed
     * to mShareAPI, which is how bindPlatform's listeners get called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == CHOOSE_PHOTO || requestCode == CAMERA_PHOTO)) {
            if (requestCode == CHOOSE_PHOTO) {
                Uri cropUri = createImageFileUri();
                if (cropUri != null) {
                    cropImageUri(data.getData(), cropUri, IMAGE_CROP);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cropImageUri(imgUriOri,imgUriOri,IMAGE_CROP);
                } else {
                    addPicToGallery(imgPathOri);
                    cropPhoto(imgUriOri);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == IMAGE_CROP) {
            // The library cropper reports its output uri. That uri is turned into a file path
            // because updateHead uploads from a File.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            headUri = result.getUri();
            if (!getDialog().isShowing()) {
                getDialog().show();
            }
            updateHead(KitKatUri2Path.getPath(this, headUri));
        } else if (resultCode == RESULT_OK && requestCode == SEVENIMAGE_CROP) {
            // The system crop writes to imgUriCrop without returning data. After a media scan and
            // revoking the uri grants, the timer polls imgPathCrop until the file has content.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPathCrop))));
            revokeUriPermission(imgUriCrop, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (!getDialog().isShowing()) {
                getDialog().show();
            }
            countDownTimer.start();
        }else if (resultCode == CHANGENAME && resultCode==CHANGENAME){
            updatename(data.getStringExtra("name"),CHANGENAME);
        }else if (resultCode == CHANGESIGNATURE && resultCode==CHANGESIGNATURE){
            updatename(data.getStringExtra("name"),CHANGESIGNATURE);
        }
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Sends one field: "nickName" for CHANGENAME, "signature" for anything else. The dialog is
     * closed on both completion and error. On success only the row text changes and user is not
     * updated, so the next getUserInfo on resume replaces the row with the server's value.
     */
    private void updatename(final String name,final int type){
        Map<String, String> params = new HashMap<>();
        if (type==CHANGENAME){
            params.put("nickName",name);
        }else {
            params.put("signature",name);
        }
        getDialog().show();
        ZMAPI.getZmApi(getApplicationContext())
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            if (type==CHANGESIGNATURE) {
                                mSettingsSignature.setContentText(name);
                            }else if (type==CHANGENAME) {
                                mSettingsUsername.setContentText(name);
                            }
                        }else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }




    /**
     * Broadcasts a media-scan request for the file uri so the camera shot is indexed and appears
     * in gallery apps.
     */
    private void addPicToGallery(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Lets any app that provides images return one. Its data uri becomes the crop source in
     * onActivityResult's CHOOSE_PHOTO branch.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * If the output file cannot be created, the error is printed and no camera is started, so the
     * tap silently does nothing. On success the camera writes the full image to imgUriOri.
     */
    private void toCanema() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            photoFile = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (photoFile != null) {
            //适配7.0 FileProvider
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imgUriOri = Uri.fromFile(photoFile);
            } else {
                imgUriOri = FileProvider.getUriForFile(SettingsPage.this, "com.renmeza.zimmur.fileprovider", photoFile);
            }
            // The grant flags let the camera app write to a content uri on API level N and above.
            intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(intentCamera, CAMERA_PHOTO);
        }

    }

    /**
     * Asks the system crop action for a 1:1, 300 by 300 crop written to imgUriCrop. With
     * return-data false the result intent carries no bitmap, so the SEVENIMAGE_CROP branch picks
     * the image up from the file instead.
     */
    public void cropPhoto(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File photoFile = null;
        try {
            photoFile = createCropImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photoFile != null) {
            imgUriCrop = Uri.fromFile(photoFile);
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriCrop);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, SEVENIMAGE_CROP);
        }
    }

    /**
     * Builds the library cropper intent with a fixed 1:1 ratio and a 500 by 500 minimum crop
     * window, result size and requested size, writing to outputUri. The result always comes back
     * under IMAGE_CROP.
     */
    private void cropImageUri(Uri uri, Uri outputUri, int requestCode) {
        Intent intent = CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setActivityMenuIconColor(getResources().getColor(R.color.maincolor))
                .setMinCropWindowSize(500, 500)
                .setRequestedSize(500, 500)
                .setMinCropResultSize(500, 500)
                .setOutputUri(outputUri)
                .getIntent(this);
        // From API level N the source can be a content uri, so the cropper is granted read access
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, IMAGE_CROP);
    }

    /**
     * The prefix is "JPEG_" plus the MD5 of the current millisecond count, and createTempFile
     * appends its own unique part and ".jpg", so repeated picks do not overwrite each other. The
     * path is stored in imgPathCrop. On IOException it returns null, and the caller then skips
     * cropping.
     */
    private Uri createImageFileUri() {
        String fileNameSeed = ZMD5.getMD5(System.currentTimeMillis() + "");
        String fileName = "JPEG_" + fileNameSeed;

        File storageDir = new File(FileUtils.TEMP_PHOTO);
        File image = null;
        try {
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            image = File.createTempFile(
                    fileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        imgPathCrop = image.getAbsolutePath();
        return Uri.fromFile(image);
    }

    private File createOriImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is "HomePic_" plus the local time in yyyyMMdd_HHmmss form. createTempFile
        // adds a unique part, so two shots in the same second still get distinct files.
        String imageFileName = "HomePic" + "_" + timeStamp;


        // The file goes under the app-specific external pictures directory in OriPicture, created
        // on first use.
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored so the API level N and above branch of onActivityResult can add this file to the
        // gallery after the camera returns.
        imgPathOri = image.getAbsolutePath();
        return image;
    }

    private File createCropImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Same naming as createOriImageFile, but the file is placed under CropPicture.
        String imageFileName = "HomePic" + "_" + timeStamp;


        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored in imgPathCrop, where the SEVENIMAGE_CROP branch and countDownTimer read it.
        imgPathCrop = image.getAbsolutePath();
        return image;
    }
    /**
     * Uploads the image, then saves the returned id as the avatar or background. The timer is
     * cancelled first: onTick calls this method once the crop file has content, and without the
     * cancel a later tick would start a second upload.
     */
    private void updateHead(final String mpath) {
        if (countDownTimer != null) {

            countDownTimer.cancel();
        }
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(mpath);
        // The embedded quotes make the multipart header carry a file name. For a file a.jpg the
        // part is described as name "files" with filename "a.jpg".
        params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        ZMAPI.getZmApi(this)
                .upLoadFiles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RxCacheResult<UpLoadFileJson>, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(RxCacheResult<UpLoadFileJson> result) {
                        UpLoadFileJson resultModel = result.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            if (photoType == 1) user.userIcon = resultModel.data.get(0).saveId;
                            ZUser.updateUser();
                            Map<String, String> params=new HashMap<>();
                            if (photoType == 1) {
                                params.put("userIcon", resultModel.data.get(0).saveId);
                            } else if (photoType==2){
                                params.put("background", resultModel.data.get(0).saveId);
                            }
                            return ZMAPI.getZmApi(getApplicationContext())
                                    .updateUserInfo(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                        return Observable.error(new ZimmurException(resultModel.msg));
                    }
                })
                .flatMap(new Func1<Observable<RxCacheResult<BaseJson>>, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Observable<RxCacheResult<BaseJson>> baseJsonRxCacheResultObservable) {

                        return baseJsonRxCacheResultObservable.flatMap(new Func1<RxCacheResult<BaseJson>, Observable<RxCacheResult<BaseJson>>>() {
                            @Override
                            public Observable<RxCacheResult<BaseJson>> call(RxCacheResult<BaseJson> result) {
                                return Observable.just(result);
                            }
                        });
                    }
                })
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A ZimmurException carries the server's message from the failed upload. Any
                    // other error gets a generic failure toast. The dialog is closed in both
                    // cases.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ZimmurException) {
                            showToast(e.getMessage());
                        } else {
                            showToast("处理失败");
                        }
                        e.printStackTrace();
                        getDialog().dismiss();
                    }
                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {
                        BaseJson resultModel = result.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // 修改成功
                            if (photoType == 1){
                                Glide.with(getBaseContext())
                                        .asBitmap()
                                        .load(mpath)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                mUserHeadItem.setHead(bitmap);
                                            }
                                        });
                            }else {
                                Glide.with(getApplicationContext())
                                        .load(mpath)
                                        .into(mivBg);
                            }

                        } else {
                            showToast(resultModel.msg);
                        }
                        getDialog().dismiss();
                    }
                });
    }

    // Polls for the system crop result file and uploads it once it has content
    private CountDownTimer countDownTimer = new CountDownTimer(15000, 500) {
        // Runs every 500 ms for up to 15 s, so at most 30 checks. The first tick that finds a
        // non-empty file calls updateHead, which cancels the timer, so only one upload starts.
        @Override
        public void onTick(long millisUntilFinished) {
            File file = new File(imgPathCrop);
            if (file.length() > 0) {
                updateHead(imgPathCrop);
            }
        }

        // If the crop file is still empty after 15 s, no upload is attempted and the dialog opened
        // in onActivityResult is closed.
        @Override
        public void onFinish() {
            if (imgPathCrop!=null){
                File file = new File(imgPathCrop);
                if (file.length() == 0) {
                    getDialog().dismiss();
                }
            }
        }
    };
}
