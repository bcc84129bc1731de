/*
 * Shows four intro images while fetching a tourist token in parallel, and leaves once the user has
 * tapped the last image and the token request has ended. The banner click listener and the request
 * callbacks share json, tokenFailed and lastPageTapped, all on the main thread, so whichever side
 * finishes second calls leaveSplash. A token response with the expected code is saved to shared
 * preferences before MainPage opens; any other outcome opens LoginPage.
 */
package com.renmeza.zimmur.ui.common;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.TokenJson;
import com.renmeza.zimmur.holder.SplashHolder;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPage extends BasePage {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.splash;
    }

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // From Lollipop, the layout extends behind transparent status and navigation bars so the
        // images fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //navigation bar
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initPage() {
        // Stores false under the "splash" preference key as soon as this page initializes.
        SharedPreferenceUtil.putBoolean("splash", false);
        // With looping off and manual paging on, the user swipes forward through the pages, and
        // position 3 is the last of the four images.
        splash.setCanLoop(false);
        splash.setManualPageable(true);
        splash.setPages(
                new CBViewHolderCreator<SplashHolder>() {
                    @Override
                    public SplashHolder createHolder(View itemView) {
                        return new SplashHolder();
                    }

                }, Arrays.asList(R.mipmap.splash_1, R.mipmap.splash_2, R.mipmap.splash_3, R.mipmap.splash_4));
        splash.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If the request has already ended, a tap on the last image leaves at once;
                // otherwise the tap is remembered so the request callback leaves when it ends.
                if (position == 3 && (json != null || tokenFailed)) {
                    leaveSplash();
                } else if (position == 3) {
                    lastPageTapped = true;
                }
            }
        });
        ZMAPI.getInitZmApi(getApplicationContext())
                .getTouristToken()
                .delay(3 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TokenJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure still lets the user leave; since json stays null, leaveSplash
                        // opens LoginPage.
                        tokenFailed = true;
                        if (lastPageTapped) {
                            leaveSplash();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<TokenJson> result) {     //获取游客的token
                        // The model is kept whatever its code; leaveSplash checks the code later.
                        json = result.getResultModel();
                        if (lastPageTapped) {
                            leaveSplash();
                        }
                    }
                });
    }

    private void leaveSplash() {
        // Clearing the flag first stops a later callback from leaving a second time.
        lastPageTapped = false;
        // Returns early once the activity is already closing, so no second page is started.
        if (isFinishing()) {
            return;
        }
        // Only a non-null response whose code is "000000" stores token, publicKey and userId and
        // opens MainPage; a null json or any other code opens LoginPage.
        if (json != null && "000000".equals(json.code)) {
            SharedPreferenceUtil.putString("token", json.data.token);
            SharedPreferenceUtil.putString("publicKey", json.data.publicKey);
            SharedPreferenceUtil.putString("userId", json.data.userId);
            redirectActivity(MainPage.class);
            finish();
        } else {
            redirectActivity(LoginPage.class);
            finish();
            System.out.println();
        }
    }

    private TokenJson json;

    private boolean lastPageTapped;

    private boolean tokenFailed;

    @Bind(R.id.splash)
    ConvenientBanner<Integer> splash;
}
