/*
 * Shows a web page built from the current user's id inside a WebView, and lets that page upload an
 * image. initPage loads the URL and keeps link navigation inside the view. It copies page titles
 * into the header and sends file-chooser requests to a system picker. onActivityResult then hands
 * the picked Uri to whichever WebView callback was stored. The page also refreshes the cached user
 * record in the background, lets back presses step through web history before closing, and tears
 * the WebView down in onDestroy.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.util.ZLog;
import com.tencent.open.utils.Global;

import java.lang.reflect.Field;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KeFuMessagePage extends BasePage {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;
    @Bind(R.id.web)
    WebView mWebView;

    /**
     * Copied from ZUser.user in initPage and used only to build the page URL.
     */
    long userId;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; it is answered in
     * onActivityResult when isLollipop is true.
     */
    private ValueCallback<Uri[]> mUploadMessage2;
    /**
     * Pending single-Uri callback from the openFileChooser variants; it is answered when
     * isLollipop is false.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code passed to every chooser launch and matched in onActivityResult. One code serves
     * all four chooser paths, so only isLollipop tells them apart.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;//选择文件返回码
    /**
     * Records which callback kind the latest chooser request stored; each chooser entry point sets
     * it before launching the picker.
     */
    private boolean isLollipop = true;

    @Override
    public void initPage() {

        userId = ZUser.user.userId;
        mWebView.loadUrl(Zimmur.Content.kefuMessage(userId));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same view and returns true, so navigation stays inside
                // the WebView.
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            //页面标题显示到标题栏
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the header text unchanged.
                if (!title.equals(""))
                    mTvTitle.setText(title);
            }

            //扩展浏览器上传文件
            //3.0++版本
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                // The openFileChooser overloads carry no @Override. Each one stores the single-Uri
                // callback and launches a GET_CONTENT chooser. This one accepts any MIME type,
                // while the other two and onShowFileChooser ask only for images.
                isLollipop = false;
                Log.i("webview", "3.0");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                // The picker's result comes back through onActivityResult under
                // FILECHOOSER_RESULTCODE.
                KeFuMessagePage.this.startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);
            }

            // 3.0--版本
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                isLollipop = false;
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                KeFuMessagePage.this.startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);
            }

            //扩展浏览器上传文件
            //4.0版本
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isLollipop = false;
                Log.i("webview","4.0");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                KeFuMessagePage.this.startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);
            }

            //        5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below tells the WebView the request is being handled, so it waits
                // for mUploadMessage2 to receive a value.
                isLollipop = true;
                Log.i("webview", "5.0");
                mUploadMessage2 = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                KeFuMessagePage.this.startActivityForResult(Intent.createChooser(i, "选择相片"), FILECHOOSER_RESULTCODE);
                return true;
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        // Runs after the WebView is set up; its result only touches ZUser, not this page's views.
        getUserInfo();
    }
    private void getUserInfo(){
        ZMAPI.getZmApi(Global.getContext()).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> loginJsonRxCacheResult) {
                        // Only a result whose code equals "000000" replaces the cached user. Other
                        // codes are ignored, and so are errors, since onError is empty.
                        if (loginJsonRxCacheResult.getResultModel().code.equals("000000")) {
                            UserBean user = loginJsonRxCacheResult.getResultModel().data;
                            ZUser.user = user;
                            ZUser.user.messageNum = user.messageNum;
                            ZUser.updateUser();
                        }
                    }
                });
    }
    /**
     * 上传图片之后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // There is nothing to answer when neither callback has been stored.
            if (null == mUploadMessage && mUploadMessage2 == null) return;
            // A cancelled pick or a missing intent yields null, which is still passed on so the
            // pending request gets an answer. Example: the user backs out of the picker,
            // resultCode is RESULT_CANCELED, and onReceiveValue(null) is called.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            ZLog.d(result + "++++++");
            if (result == null) {
                // isLollipop picks the callback stored by the most recent chooser request.
                if (isLollipop) {
                    mUploadMessage2.onReceiveValue(null);
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
            } else {
                if (isLollipop) {
                    // The array callback needs a one-element array, so a picked image Uri u is
                    // delivered as [u].
                    Uri[] uriArr = new Uri[1];
                    uriArr[0] = result;
                    mUploadMessage2.onReceiveValue(uriArr);
                } else {
                    mUploadMessage.onReceiveValue(result);
                }
            }
        }
    }

    // 监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in web history while any exists; only on the first page does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The header back button follows the same rule as the hardware back key and finishes only
        // when there is no web history.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // The view is hidden and emptied before destroy(), and the reflective cleanup runs
        // afterwards. The null check skips all of this when the field is unset.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            // Remove child views before calling destroy()
            mWebView.removeAllViews();
            mWebView.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    /**
     * Uses reflection to set a framework field named sConfigCallback to null. set is called with a
     * null receiver, which reflection allows only for a static field.
     */
    public void releaseAllWebViewCallback() {

        // Below JELLY_BEAN, the field's class is reached by walking field types from WebView
        // through mWebViewCore and mBrowserFrame. From JELLY_BEAN on, android.webkit.BrowserFrame
        // is looked up by name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field =
                        WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);

            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            // Lookup failures are caught and ignored, so where the class or field does not exist
            // the method does nothing.
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame")
                        .getDeclaredField("sConfigCallback");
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

    @Override
    public int getLayoutResources() {
        return R.layout.activity_kefucenter;
    }
}
