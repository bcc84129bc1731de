/*
 * Shows the signed-in user's coupons in a web view under a toolbar with a back arrow. initPage
 * reads the user id from ZUser.user, sets up the action bar and loads the coupon address built
 * from that id. Every link the page opens stays inside the same web view, so the hardware back key
 * first walks back through that web history before leaving the page. onDestroy hides and destroys
 * the web view, then clears a static callback field inside the platform's browser classes by
 * reflection.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.util.ZLog;

import java.lang.reflect.Field;

public class UserCouponPage extends BasePage {

    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Copied from ZUser.user in initPage and used only to build the coupon address.
     */
    long userId;
    @Override
    public void initPage() {
        userId = ZUser.user.userId;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("优惠券");
        // The same address is built again on the next line only for logging.
        mWebView.loadUrl(Zimmur.Content.getUsercoupon(userId));
        ZLog.d(Zimmur.Content.getUsercoupon(userId));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Loading the url here and returning true keeps every navigation inside this web view, so
        // it enters the history that onKeyDown walks back through.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only while the web view has history; otherwise it falls
            // through to the default handling, which leaves the page.
            if (mWebView.canGoBack()) {
                mWebView.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Before destroy is called, the web view is hidden and its child views are removed.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();

            // WebView 内存泄漏修复方案
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    /**
     * Sets the static sConfigCallback field to null. Below Jelly Bean, the field's class is
     * reached by following the declared types of WebView.mWebViewCore and then mBrowserFrame; from
     * Jelly Bean on, android.webkit.BrowserFrame is loaded by name. A missing field, a missing
     * class or refused access is swallowed and leaves the field unchanged.
     */
    public void releaseAllWebViewCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);

            } catch (NoSuchFieldException e) {
                // ignored

            } catch (IllegalAccessException e) {
                // ignored
            }

        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }

            } catch (NoSuchFieldException e) {
                // ignored

            } catch (ClassNotFoundException e) {
                // ignored

            } catch (IllegalAccessException e) {
                // ignored
            }
        }
    }
    /**
     * This layout must hold the toolbar and web ids that the view binder looks up.
     */
    @Override
    public int getLayoutResources() {
        return R.layout.activity_usercoupon;
    }
}
