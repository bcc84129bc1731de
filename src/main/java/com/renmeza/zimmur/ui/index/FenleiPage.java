/*
 * Shows a category screen made of an auto-turning banner, a row of top-level category buttons, a
 * horizontal list of sub-categories and a two-column goods grid that loads further pages as the
 * screen scrolls. initPage reads the banners, types and starting position from the extras, builds
 * every view, then checks the starting button. Checking a button sets parentType and calls
 * loadSubType, which on a fresh result resets paging and calls getGoodsData for the parent.
 * Picking a sub-category, or the scroll listener asking for more, calls getGoodsData for subType,
 * and NestedScrollListener holds the paging state that both paths share. Tapping the title toggles
 * the category row with a slide-and-fade animation, and the shared listener enables or disables
 * the buttons according to menuShow.
 */
package com.renmeza.zimmur.ui.index;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BannerHolder;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.adapter.FenleiAdapter;
import com.renmeza.zimmur.ui.index.adapter.FenleiGoodsAdapter;
import com.renmeza.zimmur.ui.search.GoodsSearchPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenleiPage extends BasePage {

    @Bind(R.id.recyclerViewFenlei)
    RecyclerView recyclerViewFenlei;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.banner)
    ConvenientBanner<BannerBean> convenientBanner;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radiobutton_fenlei1)
    RadioButton radiobuttonFenlei1;
    @Bind(R.id.radiobutton_fenlei2)
    RadioButton radiobuttonFenlei2;
    @Bind(R.id.radiobutton_fenlei3)
    RadioButton radiobuttonFenlei3;
    @Bind(R.id.radiobutton_fenlei4)
    RadioButton radiobuttonFenlei4;
    @Bind(R.id.radiobutton_fenlei5)
    RadioButton radiobuttonFenlei5;
    @Bind(R.id.radiobutton_fenlei6)
    RadioButton radiobuttonFenlei6;
    @Bind(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;

    /**
     * Banner pages passed in through the extras.
     */
    List<BannerBean> banners;
    /**
     * Top-level categories from the extras; there is one radio button per entry.
     */
    List<TypeBean> types;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private SearchView searchView;
    private FenleiAdapter fenleiAdapter;
    /**
     * Index of the category to check when the page opens; it is used as the radio button id.
     */
    private int lastPageSelectedPosition;
    private FenleiGoodsAdapter goodsAdapter;
    /**
     * Category of the most recently checked button; the search box sends its typeId.
     */
    TypeBean parentType;
    /**
     * Category that further goods pages are requested for; it is set either to a picked
     * sub-category or to the parent.
     */
    TypeBean subType;
    private NestedScrollListener recyclerGoodsScrollListener;
    /**
     * True while the category row counts as shown; toggleTopMenu flips it and the animation
     * listener reads it.
     */
    boolean menuShow = true;
    private TextView actionBarTitleTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initPage() {
        // The extras must carry both lists and the position; types is read without a null check,
        // so a missing list fails as soon as its size is read.
        banners = (List<BannerBean>) getExtras().getSerializable("banners");
        types = (List<TypeBean>) getExtras().getSerializable("types");
        lastPageSelectedPosition = getExtras().getInt("position");
        setSupportActionBar(toolbar);
        // The built-in title is emptied because the clickable TextView added to the toolbar below
        // shows the category name instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        actionBarTitleTextView = makeActionBarTitleTextView();
        toolbar.addView(actionBarTitleTextView);
        // 轮播图
        convenientBanner.setCanLoop(true);
        convenientBanner.setManualPageable(true);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.banner_normal, R.mipmap.banner_selected});
        // Each banner page gets its own new BannerHolder, and the pages show the banners list as
        // received.
        convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder(View itemView) {
                return new BannerHolder();
            }
        }, banners);
        //recyclerViewFenlei
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        radiobuttonFenlei1.setEnabled(false);
        // Nested scrolling is turned off so the enclosing NestedScrollView, not this list, takes
        // the scroll gestures.
        recyclerViewFenlei.setNestedScrollingEnabled(false);
        recyclerViewFenlei.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFenlei.setLayoutManager(layout);
        fenleiAdapter = new FenleiAdapter(this);
        // Picking a sub-category stores it in subType, so pages the scroll listener asks for later
        // follow it too. The page is reset to 0 and the no-more flag cleared before getGoodsData
        // runs, because getGoodsData reads the next page from the listener.
        fenleiAdapter.setOnItemSelected(new BaseRecyclerViewAdapter.OnItemSelected() {
            @Override
            public void onItemSelected(int position) {
                final TypeBean model = fenleiAdapter.getItems().get(position);
                subType = model;
                // 再次加载初始化分页信息
                progressBar.setVisibility(View.VISIBLE);
                recyclerGoodsScrollListener.setNoMoreFreshing(false);
                recyclerGoodsScrollListener.setPageNow(0);
                goodsAdapter.recycle();
                getGoodsData(model);

            }
        });
        recyclerViewFenlei.setAdapter(fenleiAdapter);
        //goods
        int dividerWith = (int) getResources().getDimension(R.dimen.c_12px);
        // Two-column spacing in white, with the divider width taken from the c_12px dimension.
        recyclerViewGoods.addItemDecoration(new RecyclerViewItemDecoration(2, "#FFFFFF", dividerWith, 0, 0));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.setItemAnimator(new DefaultItemAnimator());
        recyclerViewGoods.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new FenleiGoodsAdapter(this);
        // Only clicks on the item view with id main open the detail page, which receives the
        // clicked item's goodsId.
        goodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int potition) {
                if (v.getId() == R.id.main) {
                    YijiangGoodsBean goods = goodsAdapter.getItems().get(potition);
                    Bundle data = new Bundle();
                    data.putLong("goodsId", goods.goodsId);
                    redirectActivity(NewWebPage.class, data);
                }
            }
        });
        recyclerViewGoods.setAdapter(goodsAdapter);
        // The listener is created after the adapters, but both the callbacks above use it only
        // when they fire later, so it is always set by then.
        recyclerGoodsScrollListener = new NestedScrollListener();
        nestedScrollView.setOnScrollChangeListener(recyclerGoodsScrollListener);
        // Each load request repeats getGoodsData with subType, so paging always continues the
        // category last picked or reset.
        recyclerGoodsScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                getGoodsData(subType);
            }
        });
        // radioGroup
        radioGroup.setAlpha(0);
        endAnim();
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        // The weight sum equals the number of types and each button has weight 1, while dividers
        // are a fixed 1 px wide. With 4 types, each button takes about a quarter of the width left
        // after the dividers.
        radioGroup.setWeightSum(types.size());
        for (int i = 0; i < types.size(); i++) {
            final TypeBean type = types.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.index_fenlei_radiobutton, radioGroup, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            params.weight = 1;
            // The id is the list index, so radioGroup.check(2) selects the third type; dividers
            // get no id.
            radioButton.setId(i);
            radioButton.setText(type.typeName);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // RadioGroup also reports the button being unchecked, so only the newly
                    // checked one acts.
                    if (isChecked) {
                        parentType = type;
                        String typeName = type.typeName;
                        // Checking a category also toggles the row, so a pick made from the shown
                        // row hides it again.
                        toggleTopMenu();
                        actionBarTitleTextView.setText(typeName);
                        loadSubType(type);
                    }
                }
            });
            radioGroup.addView(radioButton);
            //间隔
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(getResources().getColor(R.color.zm_border_color));
            radioGroup.addView(view);
        }
        // Checking fires the listener for that id, which sets the title and loads the first data;
        // a position with no matching id loads nothing.
        radioGroup.check(lastPageSelectedPosition);
        setTitleClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                toggleTopMenu();
            }
        });

    }

    /**
     * Requests one goods page for model's typeId, with the page number from the scroll listener,
     * on the io scheduler, and handles the result on the main thread. Completion and error both
     * dismiss the dialog.
     */
    private void getGoodsData(final TypeBean model) {

        ZMAPI.getZmApi(getApplicationContext())
                .getGoods("", model.typeId, recyclerGoodsScrollListener.getNextPage(), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> cacheResult) {
                        YijiangGoodsJson j = cacheResult.getResultModel();
                        // Only a reply carrying this exact code is read as data; any other reply
                        // shows its msg and changes nothing.
                        if ("000000".equals(j.code)) {
                            // The three cases are checked in order. If totalPage is 3 while
                            // getPageNow returns 4, a toast is shown, loading stops and nothing is
                            // added. If totalPage is 1, items are added and loading stops.
                            // Otherwise the items are appended and the listener is marked as no
                            // longer loading, so it may ask again.
                            if (j.data.totalPage < recyclerGoodsScrollListener.getPageNow()) {
                                showToast("不能再翻页了");
                                recyclerGoodsScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                            } else if (j.data.totalPage == 1) {
                                recyclerGoodsScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                                goodsAdapter.addAll(j.data.itemList);
                            } else {
                                recyclerGoodsScrollListener.setFreshing(false);
                                goodsAdapter.addAll(j.data.itemList);
                            }
                        } else {
                            showToast(j.msg);
                        }
                    }
                });

    }

    /**
     * Fetches the sub-categories of type and fills the horizontal list, handling the result on the
     * main thread.
     */
    private void loadSubType(final TypeBean type) {

        ZMAPI.getZmApi(getApplicationContext())
                .getGoodsTypes(type.typeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TypeJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<TypeJson> cacheResult) {
                        TypeJson j = cacheResult.getResultModel();
                        if ("000000".equals(j.code)) {
                            // A cached result only appends its sub-types. A non-cached one first
                            // clears the list, so if a cached result came first, its entries are
                            // replaced rather than duplicated.
                            if (!cacheResult.isCache()) {
                                fenleiAdapter.recycle();
                                // The first and later goods pages are requested for the parent
                                // type itself.
                                subType = type;
                                // The page is reset before the goods list is cleared and
                                // refetched, so the first request for the parent starts from the
                                // first page.
                                recyclerGoodsScrollListener.setPageNow(0);
                                goodsAdapter.recycle();
                                getGoodsData(type);
                            }
                            // This runs for cached and fresh results alike, after any clearing
                            // above.
                            fenleiAdapter.addAll(j.data);
                        } else {
                            showToast(j.msg);
                        }
                    }
                });

    }

    /**
     * menuShow is flipped after the animation starts, and the listener reads it when the animation
     * begins drawing. So hiding sees false and disables the buttons, and showing sees true and
     * enables them.
     */
    private void toggleTopMenu() {
        if (!menuShow) {
            startAnim();
        } else {
            endAnim();
        }
        menuShow = !menuShow;
        // 横向滚动一像素
        recyclerViewFenlei.scrollBy(recyclerViewFenlei.getScrollX() + 1, recyclerViewFenlei.getScrollY());
    }
    private void setTitleClickListener(View.OnClickListener clickListener) {
        actionBarTitleTextView.setOnClickListener(clickListener);
    }
    /**
     * Builds the title shown in the toolbar: main colour, size in pixels from the
     * content_large_textsize dimension, and an arrow drawable on its right padded by c_8px.
     */
    private TextView makeActionBarTitleTextView() {
        TextView txtTitle = new TextView(this);
        txtTitle.setTextColor(getResources().getColor(R.color.maincolor));
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_large_textsize));
        Drawable p = getResources().getDrawable(R.mipmap.xiashanjiao_main_03_normal);
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, p, null);
        int p8px = (int) getResources().getDimension(R.dimen.c_8px);
        txtTitle.setCompoundDrawablePadding(p8px);
        return txtTitle;
    }

    /**
     * Shows the row over 400 ms, fading 0 to 1 and sliding down from one own height above to its
     * place. Fill-after keeps the end state.
     */
    private void startAnim() {
        AnimationSet animSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        //表示动画的时间，毫秒为单位，下同
        translateAnimation.setDuration(400);
        animSet.addAnimation(alphaAnimation);
        animSet.setAnimationListener(listener);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addAnimation(translateAnimation);
        animSet.setFillEnabled(true);
        animSet.setFillAfter(true);
        radioGroup.startAnimation(animSet);
    }

    /**
     * Hides the row over 400 ms, fading 1 to 0 and sliding up by one own height. Fill-after holds
     * it there, but a view animation leaves the real bounds in place, which is why the listener
     * disables the buttons.
     */
    private void endAnim() {
        AnimationSet animSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(400);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        //表示动画的时间，毫秒为单位，下同
        translateAnimation.setDuration(400);
        animSet.addAnimation(alphaAnimation);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addAnimation(translateAnimation);
        animSet.setAnimationListener(listener);
        animSet.setFillEnabled(true);
        animSet.setFillAfter(true);
        radioGroup.startAnimation(animSet);
    }

    /**
     * Shared by both animations; it acts only when an animation starts, using menuShow as it
     * stands then.
     */
    private Animation.AnimationListener listener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

            // When hiding, the category buttons are disabled; when showing, they are enabled and
            // the alpha is raised from its initial 0.
            if(!menuShow){
                setViewEnable(false,radiobuttonFenlei1,radiobuttonFenlei2,radiobuttonFenlei3,
                        radiobuttonFenlei4,radiobuttonFenlei5,radiobuttonFenlei6);
                setGroupButtonsEnabled(false);
            }else {
                setViewEnable(true,radiobuttonFenlei1,radiobuttonFenlei2,radiobuttonFenlei3,
                        radiobuttonFenlei4,radiobuttonFenlei5,radiobuttonFenlei6);
                setGroupButtonsEnabled(true);
                radioGroup.setAlpha(1);
            }
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Covers every child of the group, both the inflated buttons and the dividers, since the loop
     * runs over getChildCount.
     */
    private void setGroupButtonsEnabled(boolean enabled) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // searchView is assigned in onCreateOptionsMenu, so this relies on the menu having
                // been created. The first back press closes an open search, and the next one
                // finishes the page.
                if (searchView.isShown()) {
                    searchView.onActionViewCollapsed();
                } else {
                    finish();
                }
                break;
            case R.id.menu_search:
                ZLog.d("press search");
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.index_fragment_menu, menu);
        final MenuItem item = menu.findItem(R.id.menu_search);
        searchView = (SearchView) item.getActionView();
        // A submitted query opens GoodsSearchPage within the current parent category, so
        // parentType must already be set by a checked button.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle extras = new Bundle();
                extras.putString("key", query);
                extras.putInt("typeFlag", 1);
                extras.putInt("typeId", parentType.typeId);
                redirectActivity(GoodsSearchPage.class, extras);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 2000 ms while the page is in the foreground; onStop halts it
        // before the superclass runs.
        convenientBanner.startTurning(2000);
    }

    @Override
    protected void onStop() {
        convenientBanner.stopTurning();
        super.onStop();
    }

    @Override
    public int getLayoutResources() {
        // Layout that the page's content view is built from, holding every id the binder looks up.
        return R.layout.index_fenlei;
    }
}
