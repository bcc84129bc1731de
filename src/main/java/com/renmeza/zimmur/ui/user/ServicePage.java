/*
 * Shows the user's customer-service web page in a WebView, with a title bar that mirrors the
 * page's title. Links to the service page's own host stay in the WebView; any other link goes to
 * an outside app. Page JavaScript can ask the app to dial a number through the AppModel bridge.
 * File inputs open a system picker, and the picked Uri comes back through onActivityResult to the
 * stored WebView callback. The back key and back icon step through the WebView history before
 * closing the page, and onDestroy tears the WebView down.
 */
package com.renmeza.zimmur.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.util.ZLog;

import java.lang.reflect.Field;

public class ServicePage extends BasePage {
    long userId;
    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;
    /**
     * Callback for the single-Uri openFileChooser path; it is answered in onActivityResult when
     * isLollipop is false.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback for the Uri[] onShowFileChooser path; it is answered when isLollipop is true.
     */
    private ValueCallback<Uri[]> mUploadMessage2;
    /**
     * Records which chooser path ran last, so onActivityResult knows which of the two callbacks to
     * answer.
     */
    private boolean isLollipop = true;

    @Override
    public void initPage() {
        // The URL is built from the logged-in user's id, so ZUser.user must already be set when
        // this page opens.
        userId = ZUser.user.userId;
        mWebView.loadUrl(Zimmur.Content.kefuCenter(userId));
        ZLog.d(Zimmur.Content.kefuCenter(userId));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JsInteration.postMessage through the global name AppModel.
        mWebView.addJavascriptInterface(new JsInteration(), "AppModel");
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host is recomputed from the service URL on every navigation. For example, a
                // link on that same host is loaded in place, while a tel: or other-site link is
                // handed to an outside activity.
                String host = Uri.parse(Zimmur.Content.kefuCenter(userId)).getHost();
                if (host != null && host.equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, it is only logged and navigation stays
                        // where it is.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ZLog.d(url);
                    }
                }
                // Returning true tells the WebView not to load the URL itself, because both
                // branches have already handled it.
                return true;
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {


            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the previous header text in place.
                if (!title.equals("")) {
                    mTvTitle.setText(title);
                }
            }


            // All three openFileChooser overloads store the single-Uri callback and clear
            // isLollipop. This one and the three-argument one ask for images; the two-argument one
            // accepts any type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                isLollipop = false;
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                isLollipop = false;
                Log.i("webview", "3.0");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isLollipop = false;
                Log.i("webview", "4.0");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);

            }

            // Stores the Uri[] callback and sets isLollipop. Returning true tells the WebView that
            // the app will answer the callback later.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                isLollipop = true;
                Log.i("webview", "5.0");
                mUploadMessage2 = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);

                return true;
            }

        };
        mWebView.setWebChromeClient(wvcc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing is answered if no chooser callback has ever been stored.
            if (mUploadMessage == null && mUploadMessage2 == null) return;

            // A cancelled pick or a missing intent gives a null result. The callback is still
            // answered with null, so the page's file input is released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            ZLog.d(result + "++++++");
            if (result == null) {
                if (isLollipop) {
                    mUploadMessage2.onReceiveValue(null);
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
                return;
            }
            if (isLollipop) {
                // The array-based callback expects a Uri[], so the single picked Uri is wrapped in
                // a one-element array.
                Uri[] resultArray = {result};
                mUploadMessage2.onReceiveValue(resultArray);
            } else {
                mUploadMessage.onReceiveValue(result);
            }
        }
    }


    @Override
    public int getLayoutResources() {
        return R.layout.activity_kefucenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history; only when there is none does
        // it fall through to the normal back behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            // The static field is cleared only after the WebView has been destroyed.
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    /**
     * Sets the static field sConfigCallback to null by reflection; field.set(null, null) works
     * only because the field is static. Below Jelly Bean the field is reached through the types of
     * WebView's mWebViewCore and mBrowserFrame. Otherwise android.webkit.BrowserFrame is looked up
     * by name. A missing class or field, or refused access, is ignored.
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


    @OnClick(R.id.iv_back)
    public void onClick() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    class JsInteration {
        @JavascriptInterface
        public void postMessage(String phone, String imgUrl) {
            Intent intent = new Intent(
                    Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }
}
