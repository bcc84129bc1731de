/*
 * Shows a user's profile page: a header filled from the UserBean in the launch extras, a follow
 * CheckBox, a toolbar search box and tabs of item lists. initPage reads userId and user, then sets
 * up the toolbar and the DesignerPagerAdapter behind the pager and tab strip. It fills the header
 * through bindingUseInfo and feeds follow clicks into an RxJava chain that calls shequGuanzhu.
 * userId is the state the parts share: the follow request and every tab's list fragment are built
 * from it, while user only feeds the header.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.search.GoodsSearchPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonDesignPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.yijiang_head)
    RoundedImageView yijiangHead;
    @Bind(R.id.yijiang_zhiye)
    TextView yijiangZhiye;
    @Bind(R.id.yijiang_username)
    TextView yijiangUsername;
    @Bind(R.id.yijiang_tags)
    TextView yijiangTags;
    @Bind(R.id.yijiang_guanzhucount)
    TextView yijiangGuanzhucount;
    @Bind(R.id.yijiang_salescount)
    TextView yijiangSalescount;
    @Bind(R.id.yijiang_goodsnum)
    TextView yijiangGoodsnum;
    @Bind(R.id.yijiang_guanzhu)
    CheckBox yijiangGuanzhu;

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;
    long userId;
    UserBean user;

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes the page; every item, home
     * included, is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jiading_search, menu);

        // The search item's action view is a SearchView. Submitting a query opens GoodsSearchPage
        // with the text under "key" and typeFlag 1, then collapses the field, which also clears
        // its query.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView((menu.findItem(R.id.search)));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle bundle = new Bundle();
                bundle.putString("key", query);
                bundle.putInt("typeFlag", 1);
                redirectActivity(GoodsSearchPage.class, bundle);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void initPage() {
        // userId and user both come from the launch extras. user may be absent, and bindingUseInfo
        // then leaves the header as laid out, while userId still drives the follow request and
        // every tab.
        userId = getExtras().getLong("userId");
        user = (UserBean) getExtras().getSerializable("user");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        DesignerPagerAdapter adapter = new DesignerPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so with three or fewer tabs
        // none is destroyed while swiping.
        pager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(pager);

        bindingUseInfo(user);

        yijiangHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BrowserPage with an empty bundle; nothing about this user is passed along.
                Bundle bundle = new Bundle();
                redirectActivity(BrowserPage.class, bundle);
            }
        });

        yijiangGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Follow toggle. Clicks pass only when logged in, and each passing click sends
        // shequGuanzhu for userId. flatMap lets overlapping clicks each send their own request. A
        // failed request puts the box back and leaves the click stream running.
        RxView.clicks(yijiangGuanzhu)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The click has already toggled the CheckBox by the time this runs. When
                        // the user is not logged in, the box is forced unchecked whatever its
                        // earlier state, and the click is dropped.
                        boolean isLogin = CheckLoginStatus.checkStatus(getBaseContext(), false);
                        if (!isLogin) {
                            PersonDesignPage.this.yijiangGuanzhu.setChecked(isLogin);
                        }

                        return isLogin;
                    }
                })
                .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                        // The request runs on the io scheduler, and its result and error come back
                        // on the main thread. The error handler needs the main thread because it
                        // changes the CheckBox.
                        return ZMAPI.getZmApi(ZMApplication.getInstance())
                                .shequGuanzhu(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new Func1<Throwable, Observable<RxCacheResult<BaseJson>>>() {
                                    @Override
                                    public Observable<RxCacheResult<BaseJson>> call(Throwable e) {
                                        e.printStackTrace();
                                        yijiangGuanzhu.toggle();
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
                    @Override
                    public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        // Keeps only the BaseJson body from each RxCacheResult wrapper.
                        return baseJsonRxCacheResult.getResultModel();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures never arrive here because each inner stream ends empty
                        // on error. An exception thrown inside filter or map would arrive here,
                        // and it ends the subscription, so later clicks are no longer handled.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if ("000000".equals(baseJson.code)) {

                        }
                        ZLog.d(baseJson.msg);

                    }
                });


    }


    /**
     * Fills the header and toolbar title from user; a null user returns at once.
     */
    private void bindingUseInfo(UserBean user) {
        if (user == null) {
            return;
        }

        getSupportActionBar().setTitle("衣匠 " + user.nickName);
        if (user.isConcern == 1) {
            yijiangGuanzhu.setChecked(true);
        } else {
            yijiangGuanzhu.setChecked(false);
        }
        // Only category code "xk" adds a right-hand drawable beside the name; other codes leave
        // the name's drawables unchanged.
        if ("xk".equals(user.categoryCode)) {
            yijiangUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xingke_main_02_normal, 0);
        }


        // The sales count and occupation are hidden, although their text is still filled below.
        yijiangSalescount.setVisibility(View.GONE);
        yijiangZhiye.setVisibility(View.GONE);
        yijiangZhiye.setText(user.occupation);
        yijiangUsername.setText(user.nickName);
        // Each value is formatted into a string resource and parsed as HTML, so markup in those
        // resources shows as styled text.
        yijiangTags.setText(Html.fromHtml(getString(R.string.shequ_item_tags, user.tags)));
        yijiangGuanzhucount.setText(Html.fromHtml(getString(R.string.shequ_item_guanzhucount, user.followNum)));
        yijiangSalescount.setText(Html.fromHtml(getString(R.string.shequ_item_salescount, user.saleNum)));
        yijiangGoodsnum.setText(Html.fromHtml(getString(R.string.shequ_item_zhixingkuan, user.goodsNum)));

        // The label and the checked state both follow isConcern: 1 gives "已关注" and checked, and
        // any other value, 0 included, gives "+关注" and unchecked.
        if (user.isConcern == 1) {
            yijiangGuanzhu.setText("已关注");
            yijiangGuanzhu.setChecked(true);
        } else {
            yijiangGuanzhu.setText("+关注");
            yijiangGuanzhu.setChecked(false);
        }

        Glide
                .with(this)
                .load(ImageUrlGenerator.getFullImageUrl(user.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(this))
                .into(yijiangHead);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the system hands back saved state, initPage runs again, so the fields and listeners are
     * set up from the extras once more.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            initPage();
        }
    }

    @Override
    public int getLayoutResources() {
        return R.layout.yijiang_persondesign;
    }

    /**
     * Supplies one list page per entry of the persin_design_tabs array. paths must have at least
     * as many entries as tabs, because getItem indexes it by the same position.
     */
    public class DesignerPagerAdapter extends FragmentPagerAdapter {

        String[] tabs;
        String[] paths;

        public DesignerPagerAdapter(FragmentManager fm) {
            super(fm);
            tabs = getResources().getStringArray(R.array.persin_design_tabs);
            paths = getResources().getStringArray(R.array.persin_design_paths);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position, so each tab's YijiangListFragment is built from its own path and the
            // shared userId.
            return YijiangListFragment.newInstance(getBaseContext(), paths[position], userId);

        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        /**
         * Rebuilds the tag that FragmentPagerAdapter gives its fragments, so a caller can find an
         * existing page with findFragmentByTag. For example, pager id 7 and position 1 give
         * "android:switcher:7:1".
         */
        public String getFragmentTag(int viewPagerId, int fragmentPosition) {
            return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
        }
    }


}
