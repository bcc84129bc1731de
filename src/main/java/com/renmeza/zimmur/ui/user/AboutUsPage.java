/*
 * Shows an about screen with a toolbar, the installed version name, an update row, a help row and
 * a rating row. initPage reads this app's PackageInfo once, passes it to the two row helpers,
 * starts an update check through getCheckUpdate and subscribes click handlers to the rows. The
 * rating row opens the app's market page when some activity can handle that URI; otherwise it
 * opens BrowserPage. Each tap on the update row repeats the same update check.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.widget.UserInfoItem;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AboutUsPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.aboutus_currentversion)
    UserInfoItem aboutusCurrentversion;
    @Bind(R.id.aboutus_updateversion)
    UserInfoItem aboutusUpdateversion;
    @Bind(R.id.aboutus_help)
    UserInfoItem aboutusHelp;
    @Bind(R.id.aboutus_pingfen)
    UserInfoItem aboutusPingfen;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home; it closes the page, and the event
        // is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {

        // The getSupportActionBar calls that follow rely on the toolbar having been installed as
        // the action bar here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("关于POPOLOOK");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);


        PackageManager packageManager = this.getPackageManager();
        // packageInfo stays null if the lookup fails; both helpers then return early and leave
        // their rows unchanged.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //设置新版本的显示
        settingUpdateNewVersion(packageInfo);

        //更新版本
        getCheckUpdate(Zimmur.CheckUpdatePage.CHECK_ABOUT_US);
        //设置版本的名称
        settingVersionName(packageInfo);

        //评分
        RxView.clicks(aboutusPingfen)
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    // throttleLast passes on only the last click in each 500 ms window, delivered
                    // on the main thread, so a burst of taps opens one screen.
                    @Override
                    public void call(Void aVoid) {

                        //使用Intent时，需要传递参数URI
                        //market://details?id=应用程序的包名（APP在应用市场的地址）
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            //可以接收
                            startActivity(intent);
                        } else {
                            //没有应用市场，调转到浏览器下载
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "");
                            redirectActivity(BrowserPage.class, bundle);

                        }


                    }
                });

        //帮助与意见反馈
        RxView.clicks(aboutusHelp).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {


            }
        });

        //最新版本
        RxView.clicks(aboutusUpdateversion).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each tap reruns the same check made when the page opened, with the same
                // CHECK_ABOUT_US argument.
                getCheckUpdate(Zimmur.CheckUpdatePage.CHECK_ABOUT_US);
            }
        });
    }

    private void settingUpdateNewVersion(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return;
        }
        // Only a versionCode of exactly 1 sets the "already latest version" text; any other code
        // leaves the row as the layout defines it.
        if (packageInfo.versionCode == 1) {
            aboutusUpdateversion.setContentText("已经是最新版本");
        }
    }

    private void settingVersionName(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return;
        }
        // The current-version row shows versionName as given, for example "1.0.2".
        aboutusCurrentversion.setContentText(packageInfo.versionName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.aboutus;
    }
}
