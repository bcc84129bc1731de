/*
 * Hosts four order tabs, each a fragment placed in the id_content container, under a tab bar where
 * the icon, label colour and indicator mark the selected tab. A tap goes to onClick, which first
 * resets every tab to its normal look and then calls setSelect. setSelect hides any existing
 * fragments, adds the chosen one on first use or shows it again later, highlights its tab and
 * commits. Fragments are created lazily and kept in fields, so switching back reuses a tab's
 * fragment instead of rebuilding it. initPage opens on the first tab.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

/**
 * 用户订单
 */
public class OrganizationOrderPage extends BasePage{
    @Bind(R.id.iv_join)ImageView mIvJoin;
    @Bind(R.id.tv_join)TextView mTvJoin;
    @Bind(R.id.view_join) View mViewJoin;
    @Bind(R.id.ll_join)RelativeLayout mLlJoin;
    @Bind(R.id.iv_woirking)ImageView mIvWoirking;
    @Bind(R.id.tv_working)TextView mTvWorking;
    @Bind(R.id.view_working) View mViewWorking;
    @Bind(R.id.ll_working)RelativeLayout mLlWorking;
    @Bind(R.id.iv_woirkdone)ImageView mIvWoirkdone;
    @Bind(R.id.tv_workdone)TextView mTvWorkdone;
    @Bind(R.id.view_done) View mViewDone;
    @Bind(R.id.ll_workdone)RelativeLayout mLlWorkdone;
    @Bind(R.id.iv_afterbuy)ImageView mIvAfterbuy;
    @Bind(R.id.tv_afterbuy)TextView mTvAfterbuy;
    @Bind(R.id.view_afterbuy) View mViewAfterbuy;
    @Bind(R.id.ll_afterbuy)RelativeLayout mLlAfterbuy;
    @Bind(R.id.id_content)FrameLayout mIdContent;
    @Bind(R.id.toolbar)Toolbar mToolbar;
   
    /**
     * Each fragment field stays null until its tab is first selected and is reused after that;
     * hideFragment relies on the null check to skip tabs never opened.
     */
    OrganizationJoinFragment mJoinFragment;
    OrganizationWorkingFragment mWorkingFragment;
    OrganizationWorkdoneFragment mWorkdongFragment;
    OrganizationAfterBuyFragment mAfterBuyFragment;

    @Override
    public void initPage() {
        // Opens the join tab without calling resetImgs, so the other tabs keep the look the layout
        // gives them.
        setSelect(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("参闪订单");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the page; every item is still passed to the superclass.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * 设置点击选项卡的事件
     */
    private void setSelect(int i) {
        // Uses one transaction that hides every existing fragment and then adds or shows the
        // chosen one, so exactly one fragment is visible after commit. The first tap on the
        // working tab, with join present, hides join and adds working; a later tap back hides
        // working and shows join. An index outside 0 to 3 hides them all and shows none.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                // The first visit creates and adds the fragment; later visits only show the kept
                // instance, so its state survives tab switches.
                if (mJoinFragment == null) {
                    mJoinFragment = new OrganizationJoinFragment();
                    transaction.add(R.id.id_content, mJoinFragment);
                } else {
                    transaction.show(mJoinFragment);
                }
                
                // Only the chosen tab is highlighted here; clearing the others is left to
                // resetImgs, which onClick runs first.
                mIvJoin.setImageResource(R.mipmap.ic_join_click);
                mTvJoin.setTextColor(getResources().getColor(R.color.order_click));
                mViewJoin.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (mWorkingFragment == null) {
                    mWorkingFragment = new OrganizationWorkingFragment();
                    transaction.add(R.id.id_content, mWorkingFragment);
                } else {
                    transaction.show(mWorkingFragment);
                }
                
                mIvWoirking.setImageResource(R.mipmap.ic_working_click);
                mTvWorking.setTextColor(getResources().getColor(R.color.order_click));
                mViewWorking.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (mWorkdongFragment == null) {
                    mWorkdongFragment = new OrganizationWorkdoneFragment();
                    transaction.add(R.id.id_content, mWorkdongFragment);
                } else {
                    transaction.show(mWorkdongFragment);
                }
                
                mIvWoirkdone.setImageResource(R.mipmap.ic_workdone_click);
                mTvWorkdone.setTextColor(getResources().getColor(R.color.order_click));
                mViewDone.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (mAfterBuyFragment == null) {
                    mAfterBuyFragment = new OrganizationAfterBuyFragment();
                    transaction.add(R.id.id_content, mAfterBuyFragment);
                } else {
                    transaction.show(mAfterBuyFragment);
                }
                
                mIvAfterbuy.setImageResource(R.mipmap.ic_ab_click);
                mTvAfterbuy.setTextColor(getResources().getColor(R.color.order_click));
                mViewAfterbuy.setVisibility(View.VISIBLE);
                break;
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * 转换页面，隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides each fragment created so far; the null checks skip tabs not yet opened.
        if (mJoinFragment != null) {
            transaction.hide(mJoinFragment);
        }
        if (mWorkingFragment != null) {
            transaction.hide(mWorkingFragment);
        }
        if (mWorkdongFragment != null) {
            transaction.hide(mWorkdongFragment);
        }
        if (mAfterBuyFragment != null) {
            transaction.hide(mAfterBuyFragment);
        }
    }

    @Override
    public int getLayoutResources() {
        // The layout must contain the tab bar and id_content ids that the view binder requires.
        return R.layout.organization_order;
    }

    /**
     * Reached through the binder's debounced listeners on the four tab containers.
     */
    @OnClick({R.id.ll_join, R.id.ll_working, R.id.ll_workdone, R.id.ll_afterbuy})
    public void onClick(View view) {
        // The reset must come before setSelect; in the opposite order it would also clear the new
        // tab's highlight.
        resetImgs();
        switch (view.getId()) {
            case R.id.ll_join:
                setSelect(0);
                break;
            case R.id.ll_working:
                setSelect(1);
                break;
            case R.id.ll_workdone:
                setSelect(2);
                break;
            case R.id.ll_afterbuy:
                setSelect(3);
                break;
        }
    }
    /**
     * Returns all four tabs to the normal icon, the normal label colour and a hidden indicator.
     * INVISIBLE rather than GONE keeps each indicator's space, so the tab bar layout does not
     * shift.
     */
    private void resetImgs() {
        mIvJoin.setImageResource(R.mipmap.ic_join_normal);
        mIvWoirking.setImageResource(R.mipmap.ic_working_normal);
        mIvWoirkdone.setImageResource(R.mipmap.ic_workdone_normal);
        mIvAfterbuy.setImageResource(R.mipmap.ic_ab_normal);

        mTvJoin.setTextColor(getResources().getColor(R.color.order_normal));
        mTvWorking.setTextColor(getResources().getColor(R.color.order_normal));
        mTvWorkdone.setTextColor(getResources().getColor(R.color.order_normal));
        mTvAfterbuy.setTextColor(getResources().getColor(R.color.order_normal));

        mViewJoin.setVisibility(View.INVISIBLE);
        mViewWorking.setVisibility(View.INVISIBLE);
        mViewDone.setVisibility(View.INVISIBLE);
        mViewAfterbuy.setVisibility(View.INVISIBLE);
    }
}
