/*
 * Launch screen that signs the device in, fetches a start-up ad and picks the next page to open.
 * initPage records the screen size, then either opens MainPage at once when offline or calls
 * login. On success, login saves the credentials and calls initAd, and AdSubscriber branches on
 * the ad response code: it either asks for storage permissions or runs a two-tick countdown. With
 * permissions granted, the ad image downloads in the background while an eight-tick countdown
 * shows the image file saved under the ad's id, with a skip counter, and a tap on the image routes
 * through tobanner. Login and ad request errors fall back to MainPage, and onDestroy cancels the
 * countdown and the subscribers.
 */
package com.renmeza.zimmur.ui.login;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.TokenJson;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.bean.welcome.BannerJson;
import com.renmeza.zimmur.bean.welcome.BeginAd;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.common.SplashPage;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.DeviceUtils;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 启动页面
 */

public class WelcomePage extends BasePage {


    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * The image file shown during the countdown, resolved from the ad's image id and type (1 gives
     * ".jpg", 2 gives ".gif").
     */
    File file;
    RxPermissions rxPermissions;
    /**
     * Set only when the ad response code is "000000"; the countdown and the image click handler
     * both read it later.
     */
    BannerJson mBeginAd;

    private Subscriber<RxCacheResult<TokenJson>> loginSubscriber;
    private Subscriber<RxCacheResult<BannerJson>> AdSubscriber;
    /**
     * Holds whichever countdown is running so that onDestroy can cancel it before it redirects
     * from a dead activity.
     */
    private Subscription countdownSubscription;
    /**
     * Countdown length in one-second ticks. Ticks 0 to endTime-1 pass the filter, so 8 lasts about
     * eight seconds; the "200301" branch lowers it to 2.
     */
    int endTime = 8;
    int screenWidth;
    int screenHeight;

    @Override
    public int getLayoutResources() {
        return R.layout.bannerpage;
    }

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // On API 21 and later, the layout flags let content extend under the status and navigation
        // bars, and both bars are made transparent so the full-screen image shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initPage() {
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // The screen size is stored only on the first launch, when "width" is still empty; later
        // launches keep the first stored values.
        if (SharedPreferenceUtil.getString("width", "").equals("")) {
            SharedPreferenceUtil.putString("width", String.valueOf(screenWidth));
            SharedPreferenceUtil.putString("height", String.valueOf(screenHeight));
        }
        rxPermissions = new RxPermissions(this);
        // Must run before login, because initAd subscribes AdSubscriber, which is still null until
        // this method assigns it.
        initSubscriber();
        // Without a network, both requests are skipped and the main page opens directly.
        if (isNetworkAvailable(getApplicationContext())) {
            login();
        } else {
            redirectActivity(MainPage.class);
            finish();
        }

    }

    private void initSubscriber() {
        loginSubscriber = new Subscriber<RxCacheResult<TokenJson>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                redirectActivity(MainPage.class);
                finish();
            }

            @Override
            public void onNext(RxCacheResult<TokenJson> rxCacheResult) {
                TokenJson tokenJson = rxCacheResult.getResultModel();
                SharedPreferenceUtil.putString("token", tokenJson.data.authCode);
                SharedPreferenceUtil.putString("publicKey", tokenJson.data.publicKey);
                SharedPreferenceUtil.putString("userId", tokenJson.data.userId );
                initAd();
            }
        };

        AdSubscriber = new Subscriber<RxCacheResult<BannerJson>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                redirectActivity(MainPage.class);
                finish();
            }

            @Override
            public void onNext(RxCacheResult<BannerJson> rxCacheResult) {

                BannerJson bannerJson = rxCacheResult.getResultModel();
                // Only "000000" and "200301" are handled; any other code opens the main page at
                // once.
                if (bannerJson.code.equals("000000")) {
                    // Saved before the permission request because the permission callback and its
                    // countdown read mBeginAd.
                    mBeginAd = bannerJson;
                    torxPermissions();
                } else if (bannerJson.code.equals("200301")) {
                    // With endTime 2, the filter passes ticks 0 and 1; at tick 1, 2 - 1 == 1, so
                    // the redirect happens about two seconds after the response and no ad is
                    // shown.
                    endTime = 2;
                    countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())//参数说明 间隔1秒发送0开始的long
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    return aLong < endTime;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())//在UI线程观察结果,所以上面那个filter operator并不会阻塞UI操作啦
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (endTime - aLong == 1) {
                                        // "splash" defaults to true, so SplashPage opens until
                                        // something stores false under that key.
                                        if (SharedPreferenceUtil.getBoolean("splash", true)) {
                                            redirectActivity(SplashPage.class);
                                            finish();
                                        } else {
                                            redirectActivity(MainPage.class);
                                            finish();
                                        }
                                    }
                                }
                            });

                } else {
                    redirectActivity(MainPage.class);
                    finish();
                }
            }
        };


    }

    private void login() {
        // Sends the device id to defaultLogin on an IO thread and handles the result on the main
        // thread, so the redirects and preference writes below run on the UI thread.
        ZMAPI.getInitZmApi(getApplicationContext()).defaultLogin(DeviceUtils.getDeviceId(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        redirectActivity(MainPage.class);
                        finish();
                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> rxCacheResult) {
                        LoginJson tokenJson = rxCacheResult.getResultModel();
                        SharedPreferenceUtil.putString("token", tokenJson.data.authCode);
                        SharedPreferenceUtil.putString("publicKey", tokenJson.data.publicKey);
                        // userId is converted with String.valueOf because the preference stores
                        // strings.
                        SharedPreferenceUtil.putString("userId", String.valueOf(tokenJson.data.userId) );
                        // initAd runs only after the token, publicKey and userId have been
                        // written.
                        initAd();
                    }
                });
    }

    private void initAd() {
        // Uses getZmApi, whereas login uses getInitZmApi; the response is delivered to
        // AdSubscriber on the main thread.
        ZMAPI.getZmApi(getApplicationContext()).indexAd(DeviceUtils.getDeviceId(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdSubscriber);
    }

    private void torxPermissions() {
        // RxPermissions emits one combined Boolean, which is true only when both storage
        // permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // The download is started and not awaited; the countdown below starts
                            // at the same time and reads whatever file is on disk when its ticks
                            // fire.
                            downloadImage(mBeginAd.data.image, mBeginAd.data.imageType);
                            countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())//参数说明 间隔1秒发送0开始的long
                                    .filter(new Func1<Long, Boolean>() {
                                        @Override
                                        public Boolean call(Long aLong) {
                                            return aLong < endTime;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())//在UI线程观察结果,所以上面那个filter operator并不会阻塞UI操作啦
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // With endTime 8, ticks 2 to 6 fall in this window. At
                                            // tick 2 the label reads 8 - 2 - 1 = 5, and at tick 6
                                            // it reads 1. Ticks 0 and 1 do nothing, and tick 7
                                            // triggers the final branch.
                                            if (endTime - aLong <= 6 && endTime - aLong > 1) {
                                                // Because "splash" is checked on tick 2, the first
                                                // tick in the window, a true flag opens SplashPage
                                                // before any ad is shown; the ad appears only when
                                                // the flag is false.
                                                if (SharedPreferenceUtil.getBoolean("splash", true)) {
                                                    redirectActivity(SplashPage.class);
                                                    finish();
                                                } else {
                                                    if (mBeginAd != null && !mBeginAd.code.equals("200301")) {
                                                        mTvTime.setText("跳过 " + (endTime - aLong - 1));
                                                        mTvTime.setVisibility(View.VISIBLE);
                                                        // Alpha 120 out of 255 makes the label's background
                                                        // roughly half transparent.
                                                        mTvTime.getBackground().setAlpha(120);
                                                        // The listener is reassigned on every tick. Each
                                                        // assignment replaces the previous one, so one tap
                                                        // calls tobanner once.
                                                        mIvImage.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                tobanner(mBeginAd.data);
                                                            }
                                                        });
                                                        // For an imageType other than 1 or 2, file is left
                                                        // unchanged and neither loading branch below runs.
                                                        if (mBeginAd.data.imageType == 2) {
                                                            file = new File(Environment.getExternalStorageDirectory(), mBeginAd.data.image + ".gif");
                                                        } else if (mBeginAd.data.imageType == 1) {
                                                            file = new File(Environment.getExternalStorageDirectory(), mBeginAd.data.image + ".jpg");
                                                        }
                                                        if (mBeginAd.data.imageType == 2) {
                                                            // GIFs go through Glide for animation, while JPEGs
                                                            // are decoded synchronously on the main thread with
                                                            // BitmapFactory.
                                                            Glide.with(getApplicationContext())
                                                                    .asGif()
                                                                    .load(file)
                                                                    .apply(GLideRequestOptionFactory.getGif())
                                                                    .into(mIvImage);
                                                        } else if (mBeginAd.data.imageType == 1) {
                                                            // decodeFile returns null when the file is missing
                                                            // or incomplete, which leaves the ImageView empty.
                                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                                            mIvImage.setImageBitmap(bitmap);
                                                        }
                                                    } else {
                                                        redirectActivity(MainPage.class);
                                                        finish();
                                                    }
                                                }

                                            } else if (endTime - aLong == 1) {
                                                redirectActivity(MainPage.class);
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            // With the permissions denied, nothing is downloaded; the page picks
                            // its next page by the "splash" flag, finishes, and then shows a toast
                            // asking for storage access.
                            if (SharedPreferenceUtil.getBoolean("splash", true)) {
                                redirectActivity(SplashPage.class);
                            } else {
                                redirectActivity(MainPage.class);
                            }
                            finish();
                            showToast("您没有授权读写权限，请在设置中打开授权");
                        }
                    }
                });


    }




    /**
     * 下载广告图片方法
     *
     * @param imageId
     */
    private void downloadImage(final String imageId, final int imagetype) {

        // A download happens when no image id is cached, when the cached id differs from the
        // current ad's image, or when the cached file is missing; otherwise the file already on
        // disk is reused.
        if (SharedPreferenceUtil.getString("adImage", "").equals("") || !mBeginAd.data.image.equals(SharedPreferenceUtil.getString("adImage", "")) || imagefileexists() == false) {

            // enqueue runs the request asynchronously. A failure is ignored, and the cached keys
            // stay unchanged.
            ZMAPI.getDownloadAPI().retrofitDownloadImage(imageId).enqueue(new Callback<ResponseBody>() {
                // 请求成功时回调
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // 将Response写入到磁盘中
                    if (response.body() == null) {
                        return;
                    }
                    try {
                        InputStream is = response.body().byteStream();
                        File file = null;
                        if (imagetype == 2) {
                            file = new File(Environment.getExternalStorageDirectory(), imageId + ".gif");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), imageId + ".jpg");
                        }
                        // The file is written only when its canonical path stays inside external
                        // storage; an id such as "../x" resolves outside it, so the stream is
                        // closed and nothing is written.
                        if (!isInsideDirectory(Environment.getExternalStorageDirectory(), file)) {
                            is.close();
                            return;
                        }

                        FileOutputStream fos = null;
                        BufferedInputStream bis = new BufferedInputStream(is);
                        try {
                            fos = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int len;
                            // Copies the body in 1024-byte chunks until read returns -1 at end of
                            // stream.
                            while ((len = bis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                fos.flush();
                            }
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                            bis.close();
                            is.close();
                        }
                        // The cache keys are written only after the whole body has reached disk.
                        // After an IOException they keep their old values, so the check above
                        // triggers the download again on the next launch.
                        SharedPreferenceUtil.putString("adImage", imageId);
                        SharedPreferenceUtil.putInt("imagetype", imagetype);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // 请求失败时回调
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                }
            });
        }
    }

    /**
     * The separator is appended so that a sibling such as "/sdcard0/a.jpg" does not match the
     * prefix "/sdcard" by text alone. For example, "/sdcard/../x.jpg" canonicalizes to "/x.jpg",
     * which does not start with "/sdcard/", so the result is false.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    private boolean imagefileexists() {
        File filepath = null;
        // The extension follows the stored imagetype. Any value other than 1 or 2, including the
        // default 0 when nothing is stored, leaves filepath null, so the method reports false.
        if (SharedPreferenceUtil.getInt("imagetype", 0) == 2) {
            filepath = new File(Environment.getExternalStorageDirectory(), SharedPreferenceUtil.getString("adImage", "") + ".gif");
        } else {
            if (SharedPreferenceUtil.getInt("imagetype", 0) == 1) {
                filepath = new File(Environment.getExternalStorageDirectory(), SharedPreferenceUtil.getString("adImage", "") + ".jpg");
            }
        }
        if (filepath != null && filepath.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses the destination by adType and passes the current token into the generated page URLs.
     * An adType not listed here matches no case, so a tap does nothing and the page stays open.
     */
    private void tobanner(BeginAd data) {
        Bundle bundle = new Bundle();
        switch (data.adType) {
            case "goods":
                bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(data.dataId), SharedPreferenceUtil.getString("token", "")));
                bundle.putInt("type", 2);
                // toIndex is set for every web-page destination and passed to NewWebPage in the
                // bundle.
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                finish();
                break;
            case "topic":
                bundle.putString("url", Zimmur.Content.getTopicPage(data.dataId, SharedPreferenceUtil.getString("token", "")));
                bundle.putInt("type", 1);
                bundle.putInt("vis", 1);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                finish();
                break;
            case "designer":
                bundle.putString("url", Zimmur.Content.getDesignerPage(Long.valueOf(data.dataId), SharedPreferenceUtil.getString("token", "")));
                bundle.putInt("type", 3);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                finish();
                break;
            case "url":
                bundle.putString("url", data.url);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                finish();
                break;
            case "tags":
                // The "tags" case opens the goods list rather than a web page.
                bundle.putString("dataId", data.adId);
                bundle.putInt("type", 1);
                redirectActivity(AllGoodListPage.class, bundle);
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownSubscription != null)
            countdownSubscription.unsubscribe();
        if (loginSubscriber != null)
            loginSubscriber.unsubscribe();
        if (AdSubscriber != null) {
            AdSubscriber.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding through the generated ViewBinder fills mIvImage and mTvTime, so it must run
        // after the layout is in place and before the countdown touches those views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        redirectActivity(MainPage.class);
        finish();
    }
}
