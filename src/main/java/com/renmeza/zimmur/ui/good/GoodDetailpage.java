/*
 * Displays a page built from one layout with an image, a title, a list and six expandable
 * sections, and tapping a section's header row opens or closes that section.
 */
package com.renmeza.zimmur.ui.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.ExpandLayout;

/**
 * The view fields are package-private so the binder in this package can assign them.
 */
public class GoodDetailpage extends BasePage {

    /**
     * Each id bound here must exist in the layout returned by getLayoutResources with a matching
     * view type, or binding throws.
     */
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.rl_desc)
    RelativeLayout mRlDesc;
    @Bind(R.id.ex_desc)
    ExpandLayout mExDesc;
    @Bind(R.id.rl_size)
    RelativeLayout mRlSize;
    @Bind(R.id.ex_size)
    ExpandLayout mExSize;
    @Bind(R.id.rl_color)
    RelativeLayout mRlColor;
    @Bind(R.id.ex_color)
    ExpandLayout mExColor;
    @Bind(R.id.rl_care)
    RelativeLayout mRlCare;
    @Bind(R.id.ex_care)
    ExpandLayout mExCare;
    @Bind(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @Bind(R.id.ex_dmsg)
    ExpandLayout mExDmsg;
    @Bind(R.id.rl_will)
    RelativeLayout mRlWill;
    @Bind(R.id.ex_will)
    ExpandLayout mExWill;
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_more)
    TextView mTvMore;
    @Bind(R.id.rl_more)
    RelativeLayout mRlMore;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_gooddetail;
    }

    @Override
    public void initPage() {

    }


    @OnClick({R.id.rl_care, R.id.rl_color, R.id.rl_desc, R.id.rl_msg, R.id.rl_size, R.id.rl_will, R.id.rl_more, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_color:
                mExColor.toggleExpand();
                break;
            case R.id.rl_size:
                mExSize.toggleExpand();
                break;
            case R.id.rl_desc:
                mExDesc.toggleExpand();
                break;
            case R.id.rl_care:
                mExCare.toggleExpand();
                break;
            case R.id.rl_will:
                mExWill.toggleExpand();
                break;
            // The ids and field names differ here: rl_msg drives mExDmsg.
            case R.id.rl_msg:
                mExDmsg.toggleExpand();
                break;
            case R.id.rl_more:
                break;
            case R.id.tv_add:
                break;
        }
    }
}
