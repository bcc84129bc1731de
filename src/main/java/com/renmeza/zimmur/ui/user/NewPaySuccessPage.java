/*
 * Shows the payment success screen and sends every way out back to MainPage. The back key, the
 * back image and the back-to-index text each start MainPage and finish this activity. initPage
 * hides the search and shop icons of the shared header.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.MainPage;

public class NewPaySuccessPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.tv_backindex)
    TextView mTvBackindex;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_paysuccessful;
    }

    @Override
    public void initPage() {
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each of the five ids is required, so the view hierarchy must already contain them when
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK==keyCode) {
            redirectActivity(MainPage.class);
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_backindex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                redirectActivity(MainPage.class);
                finish();
                break;
            // Same action as the back image: start MainPage and close this page.
            case R.id.tv_backindex:
                redirectActivity(MainPage.class);
                finish();
                break;
        }
    }
}
