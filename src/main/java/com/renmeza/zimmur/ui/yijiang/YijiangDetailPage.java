/*
 * Shows a web page for one user, built from the passed user id and the signed-in user's id, under
 * a toolbar with a share menu. The page's own title fills the title view and becomes the share
 * title. Links to the same host stay in the web view, and other links go to outside apps. Scripts
 * in the page call back through the AppModel bridge to open topic or goods screens or to run a
 * login check. On destroy the web view is torn down and a static WebView callback is cleared by
 * reflection.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.yijiang.YijiangItem;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ZLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Field;

import rx.schedulers.Schedulers;

public class YijiangDetailPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    /**
     * Id of the user whose page is shown, read from the launch extras in initPage; it is also
     * passed on when a topic is opened from the page.
     */
    long userId;
    /**
     * Set only from a non-empty page title, so it stays null if sharing starts before the page
     * reports one.
     */
    String userName;
    YijiangItem user;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the share item opens the share panel; every item, handled or
        // not, still reaches the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: finish(); break;
            case R.id.menu_shared: doShared(); break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void doShared() {
        // Offers only WeChat and WeChat Moments, and points the share at the same URL the web view
        // loaded.
        UMImage image = new UMImage(this, R.mipmap.popolook202_202);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(userName)
                .withText(getString(R.string.shared_goods_text))
                .withMedia(image)
                .withTargetUrl(Zimmur.Content.getYiJiang(userId, ZUser.user.userId))
                .setCallback(umShareListener)
                .open();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shared, menu);
        return true;
    }

    @Override
    public int getLayoutResources() {
        return R.layout.activity_yijiangdetial;
    }

    @Override
    public void initPage() {
        // The same URL is rebuilt from userId and the signed-in user's id for loading, logging,
        // the link host check and sharing, so all four agree while both ids stay unchanged.
        userId = getExtras().getLong("userId");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        toolbar.setTitle("");
        mWebView.loadUrl(Zimmur.Content.getYiJiang(userId, ZUser.user.userId));
        ZLog.d(Zimmur.Content.getYiJiang(userId, ZUser.user.userId) + "+++");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsInteration(), "AppModel");

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with the same host as the content URL loads here. Any other host, or a
                // URL with no host, goes to the system as a view intent, and if no app takes it
                // the URL is only logged. Returning true stops the WebView from loading it on its
                // own.
                String host = Uri.parse(Zimmur.Content.getYiJiang(userId, ZUser.user.userId)).getHost();
                if (host != null && host.equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ZLog.d(url);
                    }
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so a blank title never replaces the name already
                // shown.
                if (!title.equals("")) {
                    mTvName.setText(title);
                    userName = title;
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's own history first; only when there is none does the key
        // act as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null)
        {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }
    /**
     * Clears the static sConfigCallback of the WebView's BrowserFrame via reflection.
     */
    public void releaseAllWebViewCallback() {
        // Below Jelly Bean the field is reached by walking the types of the WebView's core and
        // browser frame fields; later versions look the frame class up by name. A missing field or
        // class, or refused access, is swallowed so onDestroy goes on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {

            }
        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }


    class JsInteration {
        @JavascriptInterface
        public void postMessage(String id,String type) {
            if (type.equals("topic")) {
                Bundle bundle = new Bundle();
                bundle.putLong("topicId", Long.valueOf(id));
                bundle.putLong("userId", userId);
                redirectActivity(CommunityTopicDetailsPage.class, bundle);
            } else if (type.equals("goods")) {
                Bundle bundle = new Bundle();
                bundle.putLong("goodsId", Long.valueOf(id));
                redirectActivity(NewWebPage.class, bundle);
            } else if (type.equals("concern")){
                CheckLoginStatus.checkStatus(getBaseContext(), false);
            }
        }
    }

    /**
     * Built with the activity, so it exists before the share menu hands it to the share action.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            //分享接口
            ZMAPI.getZmApi(getApplicationContext())
                    .rollGoodShare((long) 1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
