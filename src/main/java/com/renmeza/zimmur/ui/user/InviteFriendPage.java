/*
 * Shows the logged-in user's invite code and lets the user share it. initPage sets up the toolbar,
 * fills inviteCode from ZUser.user.inviteCode and routes button clicks to doShared. doShared opens
 * a Umeng share panel offering the two SHARE_MEDIA targets WEIXIN and WEIXIN_CIRCLE. The share
 * carries the app name, a text, an image and a target URL built from the same invite code.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.BasePage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import rx.functions.Action1;

public class InviteFriendPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.invite_code)
    TextView inviteCode;
    @Bind(R.id.invite_invite)
    Button inviteInvite;
    /**
     * All three callbacks are empty, so share success, failure and cancel go unreported.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("分享二维码");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        inviteCode.setText(ZUser.user.inviteCode);
        RxView.clicks(inviteInvite).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doShared();
            }
        });
    }

    private void doShared() {
        // The share image is a mipmap resource of this app.
        UMImage image = new UMImage(InviteFriendPage.this, R.mipmap.popolook202_202);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        ).withTitle(getString(R.string.app_name))
                .withText(getString(R.string.shared_popolook_text))
                .withMedia(image)
                .withTargetUrl(Zimmur.Content.Share.shareInviteCode(ZUser.user.inviteCode))
                .setCallback(umShareListener).open();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.invitefriend;
    }
}
