/*
 * Shows an H5 page in a WebView under a title bar and bridges it to native screens. initPage takes
 * the URL from the extras, or builds a goods detail URL from goodsId and the stored token. It then
 * configures the WebView and installs a client that keeps http/https links in the view, a chrome
 * client that drives the title and progress bar, and the AppModel JavaScript bridge. Bridge calls
 * either stash share data in fields and hop to the UI thread to open the share panel, or jump to
 * other pages. onRestart reloads with a fresh token and sets reload, which makes back close the
 * page instead of walking WebView history.
 */
package com.renmeza.zimmur.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.find.WantPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewWebPage extends BasePage {


    /**
     * 上一个页面带过来的进入webview的url
     */
    String url;
    /*返回的时候 是否刷新*/
    int reload = 0;
    /*为1时返回跳转到主界面*/
    int toIndex = 0;
    @Bind(R.id.browser)
    WebView browser;
    @Bind(R.id.myProgressBar)
    ProgressBar mMyProgressBar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;

    /**
     * js通知native端 分享的类型code  id  title   imageurl
     */
    String mCode;
    /**
     * These four fields are written by the four-argument postMessage on the bridge thread, then
     * read on the UI thread by MyThread and by umShareListener after the share completes.
     */
    String morderId;
    String mtitle;
    String mimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.newac_web;
    }

    @Override
    public void initPage() {
        // With toIndex 1, every exit path (back arrow or back key) starts MainPage before
        // finishing.
        toIndex = getExtras().getInt("toIndex", 0);
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);

        url = getExtras().getString("url");
        // Goods pages started with only a "goodsId" get that goods' H5 detail page.
        if (url == null) url = Zimmur.Content.getGoodsDetailsPage(getExtras().getLong("goodsId"), SharedPreferenceUtil.getString("token", ""));
        Log.d("cccc", url);


        final WebSettings webSettings = browser.getSettings();
        webSettings.setAppCacheEnabled(true);//设置允许缓存使用
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不设置使用缓存
        webSettings.setJavaScriptEnabled(true);//使用JS
        webSettings.setDomStorageEnabled(true);//支持H5中的本地存储
        webSettings.setAllowFileAccess(true);//支持文件流
        webSettings.setLoadWithOverviewMode(true);//更适应屏幕
        webSettings.setUseWideViewPort(true);//支持HTML5中的meta标签
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, mixed content is blocked by default; compatibility mode lets an https
            // page load some http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        browser.setWebViewClient(new HelloWebViewClient());
        browser.loadUrl(url);
        // Page scripts call AppModel.postMessage with one, two or four string arguments, and each
        // form reaches a different JsInteration overload.
        browser.addJavascriptInterface(new JsInteration(), "AppModel");
        browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the previous text in the bar.
                if (!title.equals(""))
                    mTvTitle.setText(title);


            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar hides. Any lower value shows it again, so a navigation that
                // starts after a finished load displays progress once more.
                if (newProgress == 100) {
                    mMyProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == mMyProgressBar.getVisibility()) {
                        mMyProgressBar.setVisibility(View.VISIBLE);
                    }
                    mMyProgressBar.setProgress(newProgress);
                }
            }

        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        String token = SharedPreferenceUtil.getString("token", "");
        // A page opened without a token (the agreement, an ad link) has none to renew.
        if (url.contains("token=") && !token.equals(url.substring(url.indexOf("token=") + 6, url.length()))) {

            // Everything from "token=" to the end is replaced, so "p?id=5&token=abc" with stored
            // token "xyz" becomes "p?id=5&token=xyz". The +6 above skips the six characters of
            // "token=".
            url = url.substring(0, url.indexOf("token=")) + "token=" + token;
            Log.d("cccc", url);
            browser.loadUrl(url);
            // After this reload, back finishes the page directly rather than stepping through
            // WebView history.
            reload = 1;
        }
    }

    /**
     * Uses the same exit logic as the back key in onKeyDown. After a token reload, or with no
     * WebView history left, it finishes, first starting MainPage when toIndex is 1; otherwise it
     * steps back one page in the WebView.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (reload == 1) {

                    if (toIndex == 1) {
                        redirectActivity(MainPage.class);
                    }
                    finish();
                    return;
                }
                if (browser.canGoBack()) {
                    browser.goBack();

                } else {
                    if (toIndex == 1) {
                        redirectActivity(MainPage.class);
                    }

                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returning false lets the WebView load http and https links itself. Any other scheme returns
     * true, so the view stays on the current page.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // Otherwise hand tel: links to the OS and do not load anything else in the view.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            return true;

        }

    }


    /**
     * Methods marked JavascriptInterface are called on a WebView background thread, not the UI
     * thread, which is why the share path posts back to the UI thread.
     */
    class JsInteration {

        @JavascriptInterface
        public void postMessage(String code, String orderId, String title, String imageUrl) {

            morderId = orderId;
            mtitle = title;
            mimage = ImageUrlGenerator.getFullImageUrl(imageUrl);
            mCode = code;

            MyThread myThread = new MyThread();
            myThread.start();

        }

        @JavascriptInterface
        public void postMessage(String code, String id) {
            // Only code 10005 is handled: id is forwarded to WantPage under the "id" extra, and
            // any other code is ignored.
            if (code.equals("10005")) {
                Bundle extras = new Bundle();
                extras.putString("id", id);
                redirectActivity(WantPage.class, extras);
            }
        }


        @JavascriptInterface
        public void postMessage(String content) {
            if (content.equals("100200")) {  //token过期

                CheckLoginStatus.checkStatus(NewWebPage.this.getApplicationContext(), false);

            } else if (content.equals("100400")) {//切换页面
                // Opens MainPage, sends the local "toshop" broadcast to whatever receiver is
                // registered for it, and closes this page.
                redirectActivity(MainPage.class);
                Intent intent = new Intent("toshop");
                LocalBroadcastManager.getInstance(NewWebPage.this.getApplicationContext()).sendBroadcast(intent);
                finish();


            }
        }
    }


    /**
     * url is the image URL and webUrl the link target. "&share=android" is appended with an
     * ampersand, which assumes webUrl already carries a query string. Results come back through
     * umShareListener.
     */
    private void toShare(String url, String title, String content, String webUrl) {


        UMImage image = new UMImage(this, url);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withTitle(title).withText(content)
                .withMedia(image)
                .withTargetUrl(webUrl + "&share=android")
                .setCallback(umShareListener)
                .open();


    }

    /**
     * The thread only posts a Runnable to the UI thread, because the share panel must be opened
     * there while postMessage runs off it.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // The code picks the content text and the share link. Code 10003 and the
                    // default branch parse morderId with Long.valueOf, so a non-numeric id throws
                    // NumberFormatException there; codes 10002, 10004 and 10006 pass it on as a
                    // string.
                    if (mCode.equals("10003")) {

                        toShare(mimage, mtitle, getString(R.string.good_share), Zimmur.Content.shareGoods(Long.valueOf(morderId)));

                    } else if (mCode.equals("10002")) {

                        toShare(mimage, mtitle, getString(R.string.desgener_share), Zimmur.Content.shareTopicPage(morderId));

                    } else if (mCode.equals("10004")) {
                        //10004是推荐分享
                        toShare(mimage, mtitle, mtitle, Zimmur.Content.ShareRecommend(morderId));

                    } else if (mCode.equals("10006")) {
                        toShare(mimage, mtitle, mtitle, Zimmur.Content.PersonalPage(morderId));

                    } else {
                        // Any code not matched above, including unknown ones, goes through
                        // shareDesignerPage.
                        toShare(mimage, mtitle, getString(R.string.topic_share), Zimmur.Content.shareDesignerPage(Long.valueOf(morderId)));

                    }
                }
            });


        }
    }

    /**
     * Only a completed share with code 10002 is reported to the server through topicshare; errors
     * and cancels do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (mCode.equals("10002")) {

                // The call runs on the io scheduler, its result is discarded, and a failure is
                // only logged.
                ZMAPI.getZmApi(getApplicationContext())
                        .topicshare(Long.valueOf(morderId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("cccc", "topicshare failed", throwable);
                            }
                        });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors onViewClicked for the back key and always returns true, so the default activity
        // back handling never runs for it; other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (reload == 1) {
                if (toIndex == 1) {
                    redirectActivity(MainPage.class);
                }
                finish();
                return true;
            }
            if (browser.canGoBack()) {
                browser.goBack();
            } else {
                if (toIndex == 1) {
                    redirectActivity(MainPage.class);
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
