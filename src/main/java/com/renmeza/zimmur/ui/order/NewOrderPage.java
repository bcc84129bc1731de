/*
 * Hosts an order screen with five tab rows above a content frame. Tapping a row resets every tab
 * to its unselected look, then shows the matching order fragment and highlights that row. Each
 * fragment is created lazily and added once under a fixed tag. After that it is only hidden and
 * shown, so it keeps its state while another tab is open. initPage opens the first tab and sets up
 * the toolbar, and the home button closes the page.
 */
package com.renmeza.zimmur.ui.order;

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

public class NewOrderPage extends BasePage {

    /**
     * These fields are filled by NewOrderPage$$ViewBinder, which assigns them directly, so they
     * must not become private.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_join)
    ImageView mIvJoin;
    @Bind(R.id.tv_join)
    TextView mTvJoin;
    @Bind(R.id.view_join)
    View mViewJoin;
    @Bind(R.id.ll_join)
    RelativeLayout mLlJoin;
    @Bind(R.id.iv_woirking)
    ImageView mIvWoirking;
    @Bind(R.id.tv_working)
    TextView mTvWorking;
    @Bind(R.id.view_working)
    View mViewWorking;
    @Bind(R.id.ll_working)
    RelativeLayout mLlWorking;
    @Bind(R.id.iv_woirkdone)
    ImageView mIvWoirkdone;
    @Bind(R.id.tv_workdone)
    TextView mTvWorkdone;
    @Bind(R.id.view_done)
    View mViewDone;
    @Bind(R.id.ll_workdone)
    RelativeLayout mLlWorkdone;
    @Bind(R.id.iv_afterbuy)
    ImageView mIvAfterbuy;
    @Bind(R.id.tv_afterbuy)
    TextView mTvAfterbuy;
    @Bind(R.id.view_afterbuy)
    View mViewAfterbuy;
    @Bind(R.id.ll_afterbuy)
    RelativeLayout mLlAfterbuy;
    @Bind(R.id.id_content)
    FrameLayout mIdContent;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.view_cancel)
    View mViewCancel;
    @Bind(R.id.ll_cancel)
    RelativeLayout mLlCancel;

    /**
     * One instance per tab, null until that tab is first selected or found again by tag. Index 0
     * is AllOrderFragment, 1 WillPayOrderFragment, 2 WillGetOrderFragment, 3 DoneOrderFragment and
     * 4 CancelOrderFragment.
     */
    AllOrderFragment mAllOrderFragment;

    WillPayOrderFragment mWillPayOrderFragment;
    DoneOrderFragment mDoneOrderFragment;
    CancelOrderFragment mCancelfragment;
    WillGetOrderFragment mWillGetOrderFragment;


    @Override
    public int getLayoutResources() {
        return R.layout.organization_order;
    }

    @Override
    public void initPage() {
        // resetImgs is not called before this first selection, so the other four tabs keep
        // whatever look the layout gives them.
        setSelect(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("订单中心");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the page when the toolbar's up arrow is tapped, but still passes the item to the
        // superclass and returns its result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the fragment for index i inside id_content and highlights that tab. An index outside 0
     * to 4 matches no case, so every existing fragment is hidden, nothing is highlighted, and the
     * transaction is still committed.
     */
    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        // Fragments restored by the fragment manager after recreation are picked up by tag.
        if (mAllOrderFragment == null) {
            mAllOrderFragment = (AllOrderFragment) fm.findFragmentByTag("order_all");
        }
        if (mWillPayOrderFragment == null) {
            mWillPayOrderFragment = (WillPayOrderFragment) fm.findFragmentByTag("order_will_pay");
        }
        if (mWillGetOrderFragment == null) {
            mWillGetOrderFragment = (WillGetOrderFragment) fm.findFragmentByTag("order_will_get");
        }
        if (mDoneOrderFragment == null) {
            mDoneOrderFragment = (DoneOrderFragment) fm.findFragmentByTag("order_done");
        }
        if (mCancelfragment == null) {
            mCancelfragment = (CancelOrderFragment) fm.findFragmentByTag("order_cancel");
        }
        // Hiding happens in the same transaction as the show or add, so the switch is applied as
        // one change when the transaction runs.
        FragmentTransaction transaction = fm
                .beginTransaction();
        // 先隐藏其它界面
        hideFragment(transaction);
        switch (i) {
            case 0:
                // On the first visit the fragment is created and added under its tag, so later
                // calls and a recreated page can find it. Later visits only show the existing
                // instance. For example, selecting tab 1 twice adds WillPayOrderFragment once and
                // afterwards just shows it.
                if (mAllOrderFragment == null) {
                    mAllOrderFragment = new AllOrderFragment();
                    transaction.add(R.id.id_content, mAllOrderFragment, "order_all");
                } else {
                    transaction.show(mAllOrderFragment);
                }
                // The highlight has three parts: selected icon state, blacktxt text colour and a
                // visible indicator line. onClick clears all three on every tab first, through
                // resetImgs.
                mIvJoin.setSelected(true);
                mTvJoin.setTextColor(getResources().getColor(R.color.blacktxt));
                mViewJoin.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (mWillPayOrderFragment == null) {
                    mWillPayOrderFragment = new WillPayOrderFragment();
                    transaction.add(R.id.id_content, mWillPayOrderFragment, "order_will_pay");
                } else {
                    transaction.show(mWillPayOrderFragment);
                }
                mIvWoirking.setSelected(true);
                mTvWorking.setTextColor(getResources().getColor(R.color.blacktxt));
                mViewWorking.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (mWillGetOrderFragment == null) {
                    mWillGetOrderFragment = new WillGetOrderFragment();
                    transaction.add(R.id.id_content, mWillGetOrderFragment, "order_will_get");
                } else {
                    transaction.show(mWillGetOrderFragment);
                }
                mIvWoirkdone.setSelected(true);
                mTvWorkdone.setTextColor(getResources().getColor(R.color.blacktxt));
                mViewDone.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (mDoneOrderFragment == null) {
                    mDoneOrderFragment = new DoneOrderFragment();
                    transaction.add(R.id.id_content, mDoneOrderFragment, "order_done");
                } else {
                    transaction.show(mDoneOrderFragment);
                }
                mIvAfterbuy.setSelected(true);
                mTvAfterbuy.setTextColor(getResources().getColor(R.color.blacktxt));
                mViewAfterbuy.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (mCancelfragment == null) {
                    mCancelfragment = new CancelOrderFragment();
                    transaction.add(R.id.id_content, mCancelfragment, "order_cancel");
                } else {
                    transaction.show(mCancelfragment);
                }
                mIvCancel.setSelected(true);
                mTvCancel.setTextColor(getResources().getColor(R.color.blacktxt));
                mViewCancel.setVisibility(View.VISIBLE);
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it immediately.
        transaction.commit();
    }

    /**
     * Hides only fragments that exist, since a null one was never added. The tab being selected is
     * hidden here too, but the later show in the same transaction leaves it visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mAllOrderFragment != null) {
            transaction.hide(mAllOrderFragment);
        }
        if (mWillPayOrderFragment != null) {
            transaction.hide(mWillPayOrderFragment);
        }
        if (mWillGetOrderFragment != null) {
            transaction.hide(mWillGetOrderFragment);
        }
        if (mDoneOrderFragment != null) {
            transaction.hide(mDoneOrderFragment);
        }
        if (mCancelfragment != null) {
            transaction.hide(mCancelfragment);
        }
    }

    /**
     * Each row click clears all five tabs' highlights and then selects one. Clicking the tab that
     * is already open hides and re-shows the same fragment, so it stays visible. These ids must
     * match the rows wired in the binder.
     */
    @OnClick({ R.id.ll_join, R.id.ll_working, R.id.ll_workdone, R.id.ll_afterbuy, R.id.ll_cancel })
    public void onClick(View view) {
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
            case R.id.ll_cancel:
                setSelect(4);
                break;
        }
    }

    /**
     * 切换图片至暗色
     */
    private void resetImgs() {
        // Puts all five tabs back to the unselected look: icons deselected, text in txt_9, and
        // indicator lines INVISIBLE, so they still take up space and the row layout does not
        // shift.
        mIvJoin.setSelected(false);
        mIvWoirking.setSelected(false);
        mIvWoirkdone.setSelected(false);
        mIvAfterbuy.setSelected(false);
        mIvCancel.setSelected(false);

        mTvJoin.setTextColor(getResources().getColor(R.color.txt_9));
        mTvWorking.setTextColor(getResources().getColor(R.color.txt_9));
        mTvWorkdone.setTextColor(getResources().getColor(R.color.txt_9));
        mTvAfterbuy.setTextColor(getResources().getColor(R.color.txt_9));
        mTvCancel.setTextColor(getResources().getColor(R.color.txt_9));

        mViewJoin.setVisibility(View.INVISIBLE);
        mViewWorking.setVisibility(View.INVISIBLE);
        mViewDone.setVisibility(View.INVISIBLE);
        mViewAfterbuy.setVisibility(View.INVISIBLE);
        mViewCancel.setVisibility(View.INVISIBLE);

    }
}
