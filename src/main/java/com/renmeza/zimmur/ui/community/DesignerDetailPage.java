/*
 * Shows a designer detail screen whose layout provides a header, a profile area and two lists.
 * ButterKnife binds the views after the base activity's onCreate, and one click handler serves
 * four of them. initPage fills nothing, and only the back button acts: it closes the screen.
 */
package com.renmeza.zimmur.ui.community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class DesignerDetailPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.rv_image)
    RoundedImageView mRvImage;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_more)
    TextView mTvMore;
    @Bind(R.id.rl_more)
    RelativeLayout mRlMore;
    @Bind(R.id.rv_topic)
    RecyclerView mRvTopic;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_designerdetail;
    }

    /**
     * Left empty, so the bound views keep whatever the layout gives them.
     */
    @Override
    public void initPage() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the activity's content, so it has to run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_shop, R.id.rl_more})
    public void onViewClicked(View view) {
        // rl_more has no case here and, like search and shop, does nothing when clicked.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                break;
            case R.id.iv_shop:
                break;
        }
    }
}
