/*
 * Shows a web address inside the app, with a toolbar title and back handling that follows the page
 * history. initPage makes the toolbar the action bar, picks the title and loads the "url" extra
 * with JavaScript enabled. The toolbar's home arrow and the device back key both step back through
 * the web history first, and they close the page only when there is no history left.
 */
package com.renmeza.zimmur.ui.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

/**
 * 内部浏览器
 */
public class BrowserPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.browser)
    WebView browser;
    String url;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //点击Toolbar左侧按钮，默认返回图标
                if (browser.canGoBack()) {  //如果网页可以返回到上一页
                    browser.goBack(); //返回上一页
                } else {
                    finish();
                }
                break;
            // The menu's finish item closes the page at once, even if there is web history to go
            // back through.
            case R.id.menu_browser_finish:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutResources() {
        return R.layout.broswer;
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);//将Toolbar设置为ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//使能ActionBar的返回按钮
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);//设置返回图标
        // A missing or empty "title" extra falls back to the default title.
        if (!TextUtils.isEmpty(getExtras().getString("title"))) {
            getSupportActionBar().setTitle(getExtras().getString("title"));//设置标题
        } else {
            getSupportActionBar().setTitle("浏览");//设置标题
        }
        url = getExtras().getString("url");
        browser.getSettings().setAppCacheEnabled(true);//开启缓存
        browser.getSettings().setBuiltInZoomControls(false);//不显示控件
        browser.getSettings().setJavaScriptEnabled(true); //启用js
        browser.loadUrl(url); //加载网址
        browser.setWebViewClient(new HelloWebViewClient());  //必须设置自定义的webviewclient,否者会自动打开浏览器加载啦
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the web view has history. Otherwise normal back
        // handling takes over.
        if (keyCode == KeyEvent.KEYCODE_BACK && browser.canGoBack()) {
            browser.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps every link inside this web view: it loads the address itself and returns true, telling
     * WebView that the app has handled the navigation.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
