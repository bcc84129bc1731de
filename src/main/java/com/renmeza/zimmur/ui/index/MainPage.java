/*
 * Hosts the app's bottom-tab screen. Four tabs swap fragments inside fragments_content, and a
 * middle button opens a popup for posting a picture or a video. setSelect is the only path for
 * changing tabs: it resets every tab icon, hides all fragments in one transaction, shows or
 * creates the chosen one and adjusts the top bar. It also records the tab in selected, which the
 * search button reads later. Two local broadcasts are subscribed in initPage and released in
 * onDestroy. A static instance points at the live page between onCreate and onDestroy, and back
 * must be pressed twice within two seconds to end the process.
 */
package com.renmeza.zimmur.ui.index;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.add.AddPicPage;
import com.renmeza.zimmur.ui.add.AddVideoPage;
import com.renmeza.zimmur.ui.choosebuy.ChooseBuyPage;
import com.renmeza.zimmur.ui.find.FindFragment;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.shop.ShopFragment;
import com.renmeza.zimmur.ui.user.UserFragment;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainPage extends BasePage {


    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.fragments_content)
    FrameLayout mFragmentsContent;
    @Bind(R.id.iv_index)
    ImageView mIvIndex;
    @Bind(R.id.tv_index)
    TextView mTvIndex;
    @Bind(R.id.ll_index)
    LinearLayout mLlIndex;
    @Bind(R.id.iv_choose)
    ImageView mIvChoose;
    @Bind(R.id.tv_choose)
    TextView mTvChoose;
    @Bind(R.id.ll_choose)
    LinearLayout mLlChoose;
    @Bind(R.id.iv_comm)
    ImageView mIvComm;
    @Bind(R.id.ll_comm)
    LinearLayout mLlComm;
    @Bind(R.id.iv_wish)
    ImageView mIvWish;
    @Bind(R.id.tv_wish)
    TextView mTvWish;
    @Bind(R.id.ll_wish)
    LinearLayout mLlWish;
    @Bind(R.id.iv_me)
    ImageView mIvMe;
    @Bind(R.id.tv_me)
    TextView mTvMe;
    @Bind(R.id.ll_me)
    LinearLayout mLlMe;
    @Bind(R.id.iv_icon)
    ImageView mIcon;
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;
    @Bind(R.id.rl_bar)
    RelativeLayout mRlBar;


    //用于对Fragment进行管理
    NewIndexFragment indexFragment;
    /**
     * Each fragment field starts null and is filled either when setSelect creates the fragment or
     * by a tag lookup after the system recreates the page.
     */
    FindFragment mFindFragment;
    ShopFragment mShopFragment;
    UserFragment userFragment;


    /**
     * Index of the current tab. setSelect is called with 0, 1, 3 and 4, while the middle button
     * opens a popup and never changes this value.
     */
    int selected = 0;

    /**
     * PopWindow
     **/
    PopupWindow window;

    /**
     * Set in onCreate and cleared in onDestroy, but only when it still refers to the page being
     * destroyed.
     */
    public static MainPage instance;

    private ArrayList<String> returnPhotolist = new ArrayList<>();

    @Override
    public int getLayoutResources() {
        return R.layout.activity_main;
    }

    /**
     * Hides the title and the right icon first, after which setSelect(0) shows both again for the
     * first tab, so the initial bar state comes from setSelect.
     */
    @Override
    public void initPage() {
        mTvTitle.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        //检查更新
        getCheckUpdate(0);
        // 第一次启动时选择第一个tab
        setSelect(0);
        setRemarkBraodCast();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }


    /**
     * Example: tapping ll_me while logged in calls setSelect(4). That resets the icons, hides the
     * other fragments, adds a UserFragment tagged "user" on first use or shows the existing one,
     * then hides both bar icons and sets the title. A value other than 0, 1, 3 or 4 would hide
     * every fragment, show none and still update selected.
     */
    private void setSelect(int i) {
        resetImgs();
        selected = i;
        // After the system recreates the activity the fields are null, but the fragments are
        // already attached under these tags. Without this lookup, a second copy of each fragment
        // would be added over the first.
        FragmentManager fm = getSupportFragmentManager();
        // 恢复由FragmentManager重建的Fragment
        if (mFindFragment == null) mFindFragment = (FindFragment) fm.findFragmentByTag("find");
        if (indexFragment == null) indexFragment = (NewIndexFragment) fm.findFragmentByTag("index");
        if (mShopFragment == null) mShopFragment = (ShopFragment) fm.findFragmentByTag("shop");
        if (userFragment == null) userFragment = (UserFragment) fm.findFragmentByTag("user");
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏所有已添加的Fragment
        hideFragment(transaction);
        // Tab 0 shows FindFragment and tab 1 shows NewIndexFragment. A fragment is added with its
        // tag only on first selection and is just shown again later, so each one keeps its state
        // between switches.
        switch (i) {
            case 0:
                if (mFindFragment == null) {
                    mFindFragment = FindFragment.newInstance();
                    transaction.add(R.id.fragments_content, mFindFragment, "find");
                } else {
                    // 否则就显示这个Fragment
                    transaction.show(mFindFragment);
                }
                mIvIndex.setImageResource(R.mipmap.tab_index_click);
                mTvIndex.setTextColor(getResources().getColor(R.color.b39));
                mRlBar.setVisibility(View.VISIBLE);
                changeTitle("发现");
                mIvLeft.setVisibility(View.GONE);
                mIvRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (indexFragment == null) {
                    indexFragment = NewIndexFragment.newInstance();
                    transaction.add(R.id.fragments_content, indexFragment, "index");
                } else {
                    // 否则就显示这个Fragment
                    transaction.show(indexFragment);
                }
                mIvChoose.setImageResource(R.mipmap.tab_choose_click);
                mTvChoose.setTextColor(getResources().getColor(R.color.b39));
                // Unlike the other tabs, this sets the text without calling changeTitle, so the
                // title's visibility stays as the previous tab left it.
                mTvTitle.setText("选购");
                mIcon.setVisibility(View.GONE);
                mRlBar.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                mIvLeft.setVisibility(View.VISIBLE);
                break;

            case 3:
                if (mShopFragment == null) {
                    mShopFragment = ShopFragment.newInstance();
                    transaction.add(R.id.fragments_content, mShopFragment, "shop");
                } else {
                    // 否则就显示这个Fragment
                    transaction.show(mShopFragment);
                }

                mIvWish.setImageResource(R.mipmap.tab_shop_click);
                mTvWish.setTextColor(getResources().getColor(R.color.b39));
                // The cart tab hides the whole top bar, so the title set below is not seen while
                // this tab is shown.
                mRlBar.setVisibility(View.GONE);
                changeTitle("购物车");

                break;
            case 4:
                if (userFragment == null) {
                    userFragment = UserFragment.newInstance();
                    transaction.add(R.id.fragments_content, userFragment, "user");
                } else {
                    // 否则就显示这个Fragment
                    transaction.show(userFragment);

                }
                mIvMe.setImageResource(R.mipmap.tab_me_click);
                mTvMe.setTextColor(getResources().getColor(R.color.b39));
                mRlBar.setVisibility(View.VISIBLE);
                mIvLeft.setVisibility(View.GONE);
                mIvRight.setVisibility(View.GONE);
                changeTitle("我的");
                break;
        }
        // Allowing state loss lets a switch run after the state has been saved, for example when
        // the "toshop" broadcast arrives while the page is in the background. Such a change may be
        // lost if the page is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void changeTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mIcon.setVisibility(View.GONE);

    }

    private void hideFragment(FragmentTransaction transaction) {
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (mFindFragment != null) {
            transaction.hide(mFindFragment);
        }
        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    /**
     * Puts all four tabs back to their normal icon and text colour before setSelect highlights
     * one. The middle button has no selected look and is left alone.
     */
    private void resetImgs() {
        mIvIndex.setImageResource(R.mipmap.tab_index_normal);
        mIvChoose.setImageResource(R.mipmap.tab_choose_normal);
        mIvWish.setImageResource(R.mipmap.tab_shop_normal);
        mIvMe.setImageResource(R.mipmap.tab_me_normal);

        mTvIndex.setTextColor(getResources().getColor(R.color.b84));
        mTvChoose.setTextColor(getResources().getColor(R.color.b84));
        mTvWish.setTextColor(getResources().getColor(R.color.b84));
        mTvMe.setTextColor(getResources().getColor(R.color.b84));
    }

    /**
     * 打开发布
     */
    public void shuwAddWindow() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.window_add, null);
        // A new popup is built on every call and replaces whatever the window field held.
        window = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        /** 设置焦点 */
        window.setFocusable(true);
        // The popup is given a transparent background so that touches outside it and the back key
        // can dismiss it.
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAtLocation((View) findViewById(R.id.fragments_content), Gravity.BOTTOM,
                0, 0);
        // 当弹出PopWindow，背景变暗
        backgroundAlpha(0.6f);
        // However the popup closes, whether through a button or an outside touch, full opacity is
        // restored here, so the dimming never outlives the popup.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView iv_video = (ImageView) layout.findViewById(R.id.iv_video);
        ImageView iv_pic = (ImageView) layout.findViewById(R.id.iv_pic);

        // The picture button dismisses the popup first and then checks login, while the video
        // button checks first. Either way the popup closes, and the new page opens only when the
        // check returns true.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (CheckLoginStatus.checkStatus(getApplicationContext(), true, false)) {
                    redirectActivity(AddPicPage.class);
                }
            }
        });
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginStatus.checkStatus(getApplicationContext(), true, false)) {
                    redirectActivity(AddVideoPage.class);
                }
                window.dismiss();
            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.6 dims everything behind the popup
        // to 60 percent opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.iv_left, R.id.ll_index,R.id.ll_comm,R.id.ll_choose,R.id.ll_wish, R.id.ll_me, R.id.iv_right})
    public void onViewClicked(View view) {
        // Tab taps go through setSelect. The cart and me tabs change only when the login check
        // returns true, and otherwise the current tab stays.
        switch (view.getId()) {
            case R.id.iv_left:
                redirectActivity(ChooseBuyPage.class);
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                // The search type depends on the current tab: 1 from tab 1, and 3 from any other
                // tab, such as tab 0.
                if (selected==1) {
                    bundle.putInt("type",1);

                } else
                    bundle.putInt("type",3);
                redirectActivity(NewSearchPage.class, bundle);
                break;
            case R.id.ll_index:
                setSelect(0);
                break;
            case R.id.ll_choose:
                setSelect(1);
                break;
            case R.id.ll_comm:
                shuwAddWindow();
                break;
            case R.id.ll_wish:
                if (CheckLoginStatus.checkStatus(getApplicationContext(), true, false)) {
                    setSelect(3);

                }
                break;
            case R.id.ll_me:
                if (CheckLoginStatus.checkStatus(getApplicationContext(), true, false)) {
                    setSelect(4);
                }
                break;
        }
    }

    /**
     * Subscription to the "toshop" broadcast. Like touristSubscription, it is released in
     * onDestroy.
     */
    Subscription sb;

    /**
     * Both streams move to the main thread because their actions start activities and change
     * views. A "tourist_notaccess" broadcast opens the login page. A "toshop" broadcast jumps to
     * the cart tab without the login check that the tab button applies.
     */
    private void setRemarkBraodCast() {
        touristSubscription = RxBroadcast.fromLocalBroadcast(this, new IntentFilter("tourist_notaccess"))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        Intent intent1 = new Intent();
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setClass(getBaseContext(), LoginPage.class);
                        startActivity(intent1);
                    }
                });

        sb = RxBroadcast.fromLocalBroadcast(this, new IntentFilter("toshop"))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                       setSelect(3);
                    }
                });
    }


    /**
     * Time of the last back press that showed the exit hint. Because it starts at zero, the first
     * press always shows the hint.
     */
    private long exitTime;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Example: a press at 10000 ms records that time and shows the hint. Another press at
            // 11500 ms is only 1500 ms later, not over 2000, so the process ends. A press at 13000
            // ms would instead show the hint again and restart the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                showToast("再按一次退出");
            } else {
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Back is always consumed here, so it never finishes the page through the default
            // path, and other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Subscription touristSubscription;

    /**
     * Unsubscribing stops broadcasts from reaching a destroyed page. instance is cleared only if
     * it still points here, so destroying an older page after a newer one's onCreate does not wipe
     * the newer reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (touristSubscription != null) touristSubscription.unsubscribe();
        if (sb != null) sb.unsubscribe();
        if (instance == this) instance = null;
    }
}
