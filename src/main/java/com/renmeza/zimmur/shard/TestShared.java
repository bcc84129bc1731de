/*
 * Provides a test page for third-party sharing and authorization. Five bound buttons all route to
 * onClick, which dispatches on the view id. Depending on the button, it shares directly to one
 * platform, opens a share panel over three platforms, or starts an OAuth flow. Outcomes arrive
 * later through the two listener fields and appear only as toasts. Activity results are forwarded
 * to the share API.
 */
package com.renmeza.zimmur.shard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.util.ZLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * 第三方分享测试页面
 **/
public class TestShared extends BasePage implements View.OnClickListener {
    /**
     * The field is null until initPage, which assigns it before attaching any button listener, so
     * onClick always finds it set.
     */
    private UMShareAPI mShareAPI = null;
    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
    }
    @Override
    public void initPage() {
        mShareAPI = UMShareAPI.get(this);
        weixinshared.setOnClickListener(this);
        weiboshared.setOnClickListener(this);
        showSharedBroad.setOnClickListener(this);
        weixinAuth.setOnClickListener(this);
        weiboAuth.setOnClickListener(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.temp_shared;
    }

    @Override
    public void onClick(View v) {
        // A new image is built on every click, but only the panel case attaches it.
        UMImage image = new UMImage(this, R.mipmap.popolook202_202);
        // A view id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.weixinshared://分享到微信
                // share() sends directly to the single platform given, and its outcome reaches
                // umShareListener.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("Storefront+").withTargetUrl("http://www.storefront.example/").share();
                break;
            case R.id.weiboshared://分享到新浪微博
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                        .withText("Storefront").withTargetUrl("http://dev.umeng.com").share();
                break;
            case R.id.showSharedBroad://打开分享面板
                // This also requests WeChat platform info, and the result arrives separately
                // through umAuthListener, independent of the panel opened next.
                mShareAPI.getPlatformInfo(TestShared.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                // open() shows a chooser of three platforms instead of sharing straight to one,
                // and the chosen platform's result goes to umShareListener.
                new ShareAction(TestShared.this).setDisplayList( SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).
                        withText("Storefront+")
                        .withMedia(image)
                        .withTargetUrl("http://www.storefront.example/")
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.weixinAuth://微信授权
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weiboAuth://微博授权
                doAuth(SHARE_MEDIA.SINA);
                break;
        }

    }

    /**
     * Starts OAuth verification for the given platform, and the outcome is reported through
     * umAuthListener.
     */
    private void doAuth(SHARE_MEDIA platform) {
        mShareAPI.doOauthVerify(TestShared.this, platform, umAuthListener);
        // isAuthorize is read right after doOauthVerify starts, so the toast reflects the state at
        // that moment, not the verify outcome.
        Toast.makeText(getApplicationContext(),mShareAPI.isAuthorize(TestShared.this,platform)?"已授权":"未授权",Toast.LENGTH_SHORT).show();
    }

    /**
     * Both doAuth and the panel's platform-info request use this listener, and each callback only
     * shows a toast, ignoring action and data.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * This is the outcome listener for all three share paths, and each toast starts with the
     * platform's string form.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TestShared.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TestShared.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TestShared.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share API gets the result after the activity's own handling.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        ZLog.d("on activity re 3");
    }

    /**
     * TestShared$$ViewBinder fills these fields by id and nulls them in unbind.
     */
    @Bind(R.id.weixinshared)
    Button weixinshared;
    @Bind(R.id.weiboshared)
    Button weiboshared;
    @Bind(R.id.showSharedBroad)
    Button showSharedBroad;
    @Bind(R.id.weixinAuth)
    Button weixinAuth;
    @Bind(R.id.weiboAuth)
    Button weiboAuth;
}
