/*
 * Robolectric tests that walk the shopping side of the app: the home pages, goods lists with
 * paging, filtering and sorting, category and designer pages, keyword search with its per-kind
 * history, the wish list, and the goods web page. Each test seeds rows through TestServer when it
 * needs more data, starts a page, and waits for it to show what the server returned. It then
 * clicks views and checks the intent the page started, the result it set, or the rows the server
 * holds afterwards. Pages that another page starts are not launched by the framework here: the
 * test takes the intent with nextStarted and starts that page itself. Results go back by hand
 * through giveBack, so each started page must finish before its result is handed back.
 */
package com.renmeza.zimmur;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renmeza.zimmur.ui.choosebuy.ChooseBuyPage;
import android.webkit.WebView;

import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.good.GoodDetailpage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.ui.good.ScreenListPage;
import com.renmeza.zimmur.ui.good.ScreenParamPage;
import com.renmeza.zimmur.ui.good.ScreenPricePage;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.ui.index.FenleiGoodsListPage;
import com.renmeza.zimmur.ui.index.FenleiGoodsPage;
import com.renmeza.zimmur.ui.index.FenleiPage;
import com.renmeza.zimmur.ui.index.GoodSListPage;
import com.renmeza.zimmur.ui.index.GoodsTypesFragment;
import com.renmeza.zimmur.ui.index.YijiangFragment;
import com.renmeza.zimmur.ui.index.IndexFragment;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.search.GoodsSearchPage;
import com.renmeza.zimmur.ui.search.IndexTopicSearchPage;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.search.OrganizationSearchPage;
import com.renmeza.zimmur.ui.search.ShequTopicSearchPage;
import com.renmeza.zimmur.ui.search.TopicSearchPage;
import com.renmeza.zimmur.ui.search.YiJiangSearchPage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.ui.wish.WishFragment;
import com.renmeza.zimmur.ui.wish.WishPage;
import com.renmeza.zimmur.bean.screen.screen;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.ui.index.NewIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page launching, waiting and sign-in come from JobTest; the static helpers at the end of this
 * class add view lookup, touch and result passing on top of Robolectric shadows, and all of them
 * drain the main looper so posted work has run before a check.
 */
public class ShoppingJobsTest extends JobTest {

    @Test
    public void S1_shoppingHomeShowsBannersSectionsPictureAdAndRefreshes() {
        // The home is one tab of MainPage; clicking ll_choose switches to it, and the idle lets
        // the fragment transaction run before the fragments are listed.
        MainPage main = start(MainPage.class, new Intent());
        main.findViewById(R.id.ll_choose).performClick();
        idle();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewIndexFragment) home = f.getView();
        }
        // home is assigned inside the loop, so it cannot be captured by the anonymous Callables;
        // this final copy is what they read.
        final View page = home;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(page, "配饰精选") != null;
            }
        });
        assertTrue(find(page, "设计师推荐") != null);
        // the first banner's goods fill the grid under the banner; the next banner brings its own
        final View grid = page.findViewById(R.id.rv_banner);
        assertTrue(find(grid, "百褶半裙") != null);
        // The banner widget's first child is the ViewPager that pages the banners; moving it one
        // item forward should replace the grid's goods, so the next check wants the new banner's
        // goods present and the previous ones gone.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.bgaBanner)).getChildAt(0);
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        idle();
        assertTrue(find(grid, "帆布双肩包") != null && find(grid, "百褶半裙") == null);
        page.findViewById(R.id.iv_img).performClick();
        // The picture ad opens the goods list for ad 405, carried as the string extra dataId.
        Intent list = nextStarted();
        assertEquals(AllGoodListPage.class.getName(), list.getComponent().getClassName());
        assertEquals("405", list.getStringExtra("dataId"));
        // a new section shows after pulling the page down
        TestServer.put("ads", "adId", "{\"adId\":412,\"place\":\"recommend\",\"title\":\"新品速递\",\"goodsIds\":[207]}");
        // The new ad row is stored before the pull, so only a reload started by the drag can bring
        // its title onto the page.
        pullDown(page.findViewById(R.id.refreshLayout));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(page, "新品速递") != null;
            }
        });
    }

    @Test
    public void S2_goodsListPagesFiltersAndSorts() {
        for (int i = 0; i < 9; i++) {
            // Nine T-shirts, ids 301 to 309, priced 100 to 108, each with one white colour in size
            // M, are added to whatever goods the server already holds.
            TestServer.put("goods", "goodsId", "{\"goodsId\":" + (301 + i) + ",\"userId\":10002,\"typeId\":11,\"typeFlag\":1,"
                    + "\"title\":\"T恤" + i + "\",\"status\":\"up\",\"price\":" + (100 + i) + ",\"offPercent\":100,"
                    + "\"colors\":[{\"colorName\":\"白色\",\"sizes\":[{\"sizeCode\":1,\"size\":\"M\",\"inventoryNum\":1}]}]}");
        }
        // a clothing category row of the category page ("全部" of clothing)
        Intent in = new Intent().putExtra("type", 2).putExtra("dataId", "-1").putExtra("all", 1);
        final AllGoodListPage list = start(AllGoodListPage.class, in);
        final TextView num = (TextView) list.findViewById(R.id.tv_num);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count label reports the total the server found, 13 here, while the list only
                // holds the first page.
                return num.getText().toString().equals("13件商品");
            }
        });
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // A first page of 10 rows out of 13 leaves 3 for the second page, which the scroll below
        // must bring in.
        assertEquals(10, rv.getAdapter().getItemCount());
        // scrolling to the end loads the second page
        rv.scrollBy(0, 5000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 13;
            }
        });
        // filter: price 100..104, sorted by price high to low
        list.findViewById(R.id.tv_screen).performClick();
        // Each filter sheet is started for a result: the test starts it from the intent the caller
        // asked for, acts on it, and then hands its result back with giveBack before the caller
        // reads it.
        Intent sheetIntent = nextStarted();
        ScreenListPage sheet = start(ScreenListPage.class, sheetIntent);
        // radio_down chooses price from high to low.
        sheet.findViewById(R.id.radio_down).performClick();
        sheet.findViewById(R.id.tv_price).performClick();
        Intent priceIntent = nextStarted();
        ScreenPricePage price = start(ScreenPricePage.class, priceIntent);
        ((EditText) price.findViewById(R.id.et_low)).setText("100");
        ((EditText) price.findViewById(R.id.et_up)).setText("104");
        price.findViewById(R.id.tv_commit).performClick();
        giveBack(sheet, priceIntent, price);
        // The sheet shows the chosen range only after the price page's result has been handed back
        // to it.
        assertEquals("价格：100-104", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.findViewById(R.id.tv_size).performClick();
        Intent sizeIntent = nextStarted();
        ScreenParamPage sizes = start(ScreenParamPage.class, sizeIntent);
        clickText(sizes.findViewById(R.id.recyclerView), "M");
        sizes.findViewById(R.id.tv_commit).performClick();
        giveBack(sheet, sizeIntent, sizes);
        sheet.findViewById(R.id.tv_commit).performClick();
        // Committing the sheet returns all choices to the list, which reloads with the price
        // range, the size and the sort.
        giveBack(list, sheetIntent, sheet);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only T恤0 to T恤4 cost 100 to 104 and have size M, so 5 goods remain.
                return num.getText().toString().equals("5件商品");
            }
        });
        assertEquals("T恤4", text(rv, 0));
        // Sorted high to low, row 0 is T恤4 at 104 and row 4 is T恤0 at 100.
        assertEquals("T恤0", text(rv, 4));
    }

    @Test
    public void S3_categoryPageOpensCategoryAndDesignerGoods() {
        ChooseBuyPage cats = start(ChooseBuyPage.class, new Intent());
        final ViewPager pager = (ViewPager) cats.findViewById(R.id.viewpager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The pager gets its adapter only after the categories arrive, so tab fragments
                // cannot be reached before this.
                return pager.getAdapter() != null;
            }
        });
        // The idle lets the adapter create its tab fragments, since tab returns the view of a
        // fragment that already exists.
        idle();
        View cloth = tab(pager, 0);
        assertTrue(find(cloth, "全部") != null);
        clickText(cloth.findViewById(R.id.recyclerView), "下装");
        Intent listIntent = nextStarted();
        // A sub-category row opens the goods list as type 2; the list then shows the 2 goods of
        // that sub-category.
        assertEquals(2, listIntent.getIntExtra("type", 0));
        final AllGoodListPage list = start(AllGoodListPage.class, listIntent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) list.findViewById(R.id.tv_num)).getText().toString().equals("2件商品");
            }
        });
        clickText(tab(pager, 1), "全部");
        Intent all = nextStarted();
        // The "全部" row of the second tab opens the list with dataId "-3" and the all flag set to
        // 1.
        assertEquals("-3", all.getStringExtra("dataId"));
        assertEquals(1, all.getIntExtra("all", 0));
        // Tapping the designer tab title must move the pager to page 2 once the click has run.
        find(cats.findViewById(R.id.tab), "设计师").performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        View designers = tab(pager, 2);
        clickText(designers.findViewById(R.id.recyclerView), "林设计");
        Intent designer = nextStarted();
        assertEquals(3, designer.getIntExtra("type", 0));
        // A designer row opens the list as type 3 with the designer's user id as dataId.
        assertEquals("10002", designer.getStringExtra("dataId"));
    }

    @Test
    public void S4_followAndUnfollowADesignerFromTheCategoryPage() {
        signIn();
        ChooseBuyPage cats = start(ChooseBuyPage.class, new Intent());
        final ViewPager pager = (ViewPager) cats.findViewById(R.id.viewpager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        idle();
        // Rows are looked up again on each call, since a follow change may rebind the row views.
        final View designers = tab(pager, 2).findViewById(R.id.recyclerView);
        final Callable<String> follow = new Callable<String>() {
            public String call() {
                return ((TextView) row(designers, "Ada Studio").findViewById(R.id.tv_follow)).getText().toString();
            }
        };
        // The signed-in account already follows 林设计, so its button starts in the followed state.
        assertEquals("已关注", ((TextView) row(designers, "林设计").findViewById(R.id.tv_follow)).getText().toString());
        row(designers, "Ada Studio").findViewById(R.id.tv_follow).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // settle runs inside each poll so the row-change animation has ended before the
                // button text is read.
                settle();
                return follow.call().equals("已关注");
            }
        });
        // Following stores a follows row whose targetId is Ada Studio's user id, 10003;
        // unfollowing must remove it again.
        assertTrue(TestServer.rows("follows").contains("\"targetId\":10003"));
        row(designers, "Ada Studio").findViewById(R.id.tv_follow).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                settle();
                return follow.call().equals("+ 关注");
            }
        });
        assertTrue(!TestServer.rows("follows").contains("\"targetId\":10003"));
    }

    @Test
    public void S5_searchKeepsKeywordHistoryPerKind() {
        for (int i = 0; i < 10; i++) {
            // Ten shirts, ids 301 to 310, are added; with the server's own goods the keyword
            // matches 11.
            TestServer.put("goods", "goodsId", "{\"goodsId\":" + (301 + i) + ",\"userId\":10002,\"typeId\":11,\"typeFlag\":1,"
                    + "\"title\":\"衬衫" + i + "\",\"status\":\"up\",\"price\":100,\"offPercent\":100,\"colors\":[]}");
        }
        NewSearchPage goods = start(NewSearchPage.class, new Intent().putExtra("type", 1));
        search(goods, "衬衫");
        // A goods search finishes the search page and opens the goods list as type 4 with the
        // keyword.
        assertTrue(goods.isFinishing());
        Intent listIntent = nextStarted();
        assertEquals(4, listIntent.getIntExtra("type", 0));
        final AllGoodListPage list = start(AllGoodListPage.class, listIntent);
        final RecyclerView found = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) list.findViewById(R.id.tv_num)).getText().toString().equals("11件商品");
            }
        });
        // the second page stays within the keyword
        found.scrollBy(0, 5000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return found.getAdapter().getItemCount() > 10;
            }
        });
        assertEquals(11, found.getAdapter().getItemCount());
        assertEquals("11件商品", ((TextView) list.findViewById(R.id.tv_num)).getText().toString());
        // a topic keyword handed back to the topic list, kept in the topic history only
        NewSearchPage topics = start(NewSearchPage.class, new Intent().putExtra("type", 2).putExtra("need", 1));
        search(topics, "亚麻");
        assertEquals(6, shadowOf(topics).getResultCode());
        assertEquals("亚麻", shadowOf(topics).getResultIntent().getStringExtra("keyword"));

        // New search pages of each type are started to check the history each one loads: goods (1)
        // keeps 衬衫, designers (3) and goods lack 亚麻, topics (2) keep it.
        goods = start(NewSearchPage.class, new Intent().putExtra("type", 1));
        View chips = goods.findViewById(R.id.recyclerview);
        assertTrue(find(chips, "衬衫") != null);
        assertTrue(find(chips, "亚麻") == null);
        NewSearchPage designers = start(NewSearchPage.class, new Intent().putExtra("type", 3).putExtra("need", 1));
        assertTrue(find(designers.findViewById(R.id.recyclerview), "亚麻") == null);
        topics = start(NewSearchPage.class, new Intent().putExtra("type", 2).putExtra("need", 1));
        assertTrue(find(topics.findViewById(R.id.recyclerview), "亚麻") != null);
        // a history chip searches again; "清空" empties this kind's history
        find(chips, "衬衫").performClick();
        assertEquals("衬衫", nextStarted().getStringExtra("keyword"));
        goods = start(NewSearchPage.class, new Intent().putExtra("type", 1));
        goods.findViewById(R.id.tv_clear).performClick();
        idle();
        assertTrue(find(goods.findViewById(R.id.recyclerview), "衬衫") == null);
        goods = start(NewSearchPage.class, new Intent().putExtra("type", 1));
        // A fresh page with zero history rows shows that clearing was stored, not just removed
        // from the shown list.
        assertEquals(0, ((RecyclerView) goods.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void S6_heartAddsToWishListAndWishPageOpensAndRemoves() {
        signIn();
        // Type 1 with dataId 401 is a goods list of three goods, used by the wish and web-page
        // tests as well.
        final AllGoodListPage list = start(AllGoodListPage.class, new Intent().putExtra("type", 1).putExtra("dataId", "401"));
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() == 3;
            }
        });
        row(goods, "百褶半裙").findViewById(R.id.iv_heart).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The heart on 百褶半裙 stores a wishes row for goods 204; the test waits on the
                // server rather than the view.
                return TestServer.rows("wishes").contains("\"goodsId\":204");
            }
        });
        WishPage wish = start(WishPage.class, new Intent());
        final RecyclerView wished = (RecyclerView) wish.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(wished, "街头印花T恤") != null && find(wished, "百褶半裙") != null;
            }
        });
        // The wish list loads more than once at start, so the test waits before touching rows that
        // a late load could rebind.
        look();
        clickText(wished, "百褶半裙");
        // A wished goods opens the goods web page, whose url has the goods id and the user's
        // token.
        assertTrue(nextStarted().getStringExtra("url").contains("CommodityDetails.html?id=204&token="));
        row(wished, "街头印花T恤").findViewById(R.id.iv_heart).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                settle();
                return find(wished, "街头印花T恤") == null;
            }
        });
        // Un-hearting 街头印花T恤 removes both its row from the list and its wishes row, goods 203.
        assertTrue(!TestServer.rows("wishes").contains("\"goodsId\":203"));
    }

    @Test
    public void S8_goodsClickOpensTheGoodsH5PageAndTheDetailPageFoldsSections() {
        signIn();
        String h5 = "https://h5.shopapp.example/25/CommodityDetails.html?id=";
        // The token exists only after signIn, and every expected url ends with it.
        String token = SharedPreferenceUtil.getString("token", "");
        final AllGoodListPage list = start(AllGoodListPage.class, new Intent().putExtra("type", 1).putExtra("dataId", "401"));
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() == 3;
            }
        });
        clickText(goods, "亚麻衬衫");
        NewWebPage web = start(NewWebPage.class, nextStarted());
        // A list row passes its goods on, and the web page loads the base url plus "201&token="
        // plus the token for goods 201.
        assertEquals(h5 + "201&token=" + token, shadowOf((WebView) web.findViewById(R.id.browser)).getLastLoadedUrl());
        // the pages that used to open the native goods page hand over the goods id alone
        web = start(NewWebPage.class, new Intent().putExtra("goodsId", 204L));
        assertEquals(h5 + "204&token=" + token, shadowOf((WebView) web.findViewById(R.id.browser)).getLastLoadedUrl());

        GoodDetailpage detail = start(GoodDetailpage.class, new Intent().putExtra("goodsId", 201L));
        View size = detail.findViewById(R.id.ex_size);
        // The size section starts folded; one tap on its header unfolds it and a second folds it
        // again.
        assertEquals(View.GONE, size.getVisibility());
        detail.findViewById(R.id.rl_size).performClick();
        // idleFor advances the paused looper by 500 ms so the fold animation runs to its end
        // before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, size.getVisibility());
        // Unfolding the size section leaves the description section folded.
        assertEquals(View.GONE, detail.findViewById(R.id.ex_desc).getVisibility());
        detail.findViewById(R.id.rl_size).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, size.getVisibility());
    }

    @Test
    public void S9_oldHomeOpensCategoryTabsWithSortableGoods() {
        // The old home is hosted on its own, since no page here creates it.
        final View home = host(IndexFragment.newInstance()).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(home, "下装") != null;
            }
        });
        assertTrue(find(home.findViewById(R.id.type_layout), "首饰围巾") != null);
        ((View) find(home, "下装").getParent()).performClick();
        // The intent is passed through a parcel first, so the category page reads extras as the
        // platform would deliver them; position 1 is the tapped 下装 button.
        Intent tabsIntent = carried(nextStarted());
        assertEquals(1, tabsIntent.getIntExtra("position", -1));
        FenleiGoodsPage tabs = start(FenleiGoodsPage.class, tabsIntent);
        final ViewPager pager = (ViewPager) tabs.findViewById(R.id.view_pager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 下装 has two sub-types, 裤装 and 半裙, each a tab.
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
            }
        });
        assertEquals("裤装", pager.getAdapter().getPageTitle(0).toString());
        find(tabs.findViewById(R.id.tabs), "半裙").performClick();
        idle();
        // instantiateItem returns the fragment the adapter already holds for tab 1 rather than
        // building a new one.
        final View skirts = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(skirts, "百褶半裙") != null;
            }
        });
        clickText(skirts.findViewById(R.id.rv_goods), "百褶半裙");
        // A goods row in the tab opens the goods page with id 204 as a long extra.
        assertEquals(204, nextStarted().getLongExtra("goodsId", 0));

        // a pulled reload that fails leaves the home's topics once
        RecyclerView topics = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The topic count before the pull is the baseline; after the failed reload it must be the
        // same, with no topics repeated and none cleared.
        int shown = topics.getAdapter().getItemCount();
        TestServer.failNext("restful/index/index");
        final SwipeRefreshLayout loading = (SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout);
        pull(loading);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The refresh spinner stopping marks the failed reload as finished.
                return !loading.isRefreshing();
            }
        });
        assertEquals(shown, topics.getAdapter().getItemCount());
    }

    @Test
    public void S9_categoryPagesShowTheTypesSubTypesAndGoods() {
        // the extras the old home's type buttons put: its types and banners, and the tapped index
        Intent in = new Intent().putExtra("position", 1)
                .putExtra("types", (Serializable) new Gson().fromJson(
                        "[{typeId:1,typeName:'上装'},{typeId:2,typeName:'下装'}]", new TypeToken<ArrayList<TypeBean>>() { }.getType()))
                .putExtra("banners", (Serializable) new Gson().fromJson(
                        "[{adId:407,image:'47',adType:'make',dataId:'201'}]", new TypeToken<ArrayList<BannerBean>>() { }.getType()));
        // The page starts on types[1], 下装, and first shows the goods of all its sub-types, so both
        // 复古牛仔裤 and 百褶半裙 appear.
        FenleiPage fenlei = start(FenleiPage.class, in);
        final RecyclerView subTypes = (RecyclerView) fenlei.findViewById(R.id.recyclerViewFenlei);
        final View goods = fenlei.findViewById(R.id.recyclerViewGoods);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return subTypes.getAdapter().getItemCount() == 2 && find(goods, "复古牛仔裤") != null;
            }
        });
        assertTrue(find(goods, "百褶半裙") != null);
        idle();
        // The click goes to the background view of the first sub-type row, which narrows the goods
        // to that sub-type only.
        subTypes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(goods, "复古牛仔裤") != null && find(goods, "百褶半裙") == null;
            }
        });
        clickText(goods, "复古牛仔裤");
        // The goods row opens the goods page with id 202.
        assertEquals(202, nextStarted().getLongExtra("goodsId", 0));

        // The tab-strip version of the page takes the same extras and switches goods when another
        // tab in rv_tab is tapped.
        FenleiGoodsListPage tabs = start(FenleiGoodsListPage.class, in);
        final View list = tabs.findViewById(R.id.rv_goods);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(list, "复古牛仔裤") != null;
            }
        });
        clickText(tabs.findViewById(R.id.rv_tab), "半裙");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(list, "百褶半裙") != null && find(list, "复古牛仔裤") == null;
            }
        });
    }

    @Test
    public void S9_categoryPageLoadsTheNextPageOfTheChosenCategory() {
        for (int i = 0; i < 10; i++) {
            // Ten skirts of typeId 22, ids 301 to 310, join the server's own goods of 下装.
            TestServer.put("goods", "goodsId", "{\"goodsId\":" + (301 + i) + ",\"userId\":10002,\"typeId\":22,\"typeFlag\":1,"
                    + "\"title\":\"半裙" + i + "\",\"status\":\"up\",\"price\":" + (100 + i) + "}");
        }
        Intent in = new Intent().putExtra("position", 1)
                .putExtra("types", (Serializable) new Gson().fromJson(
                        "[{typeId:1,typeName:'上装'},{typeId:2,typeName:'下装'}]", new TypeToken<ArrayList<TypeBean>>() { }.getType()))
                .putExtra("banners", (Serializable) new Gson().fromJson(
                        "[{adId:407,image:'47',adType:'make',dataId:'201'}]", new TypeToken<ArrayList<BannerBean>>() { }.getType()));
        FenleiPage fenlei = start(FenleiPage.class, in);
        final RecyclerView goods = (RecyclerView) fenlei.findViewById(R.id.recyclerViewGoods);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() == 10;
            }
        });
        idle();
        // scrolling to the end brings the last two goods of 下装 (12 in all)
        fenlei.findViewById(R.id.nestedScrollView).scrollTo(0, 100000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds 10; reaching the end adds the last 2, 12 in all.
                return goods.getAdapter().getItemCount() == 12;
            }
        });
    }

    @Test
    public void S9_typeIndexOpensSortableGoodsAndDesignerDirectoryOpensDesigners() {
        // One cheap skirt at 99 from designer 10003 is added so the price sort has something to
        // move to the top.
        TestServer.put("goods", "goodsId", "{\"goodsId\":301,\"userId\":10003,\"typeId\":22,\"typeFlag\":1,\"title\":\"长裙\",\"status\":\"up\",\"price\":99}");
        final View types = host(new GoodsTypesFragment()).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(types, "半裙") != null;
            }
        });
        // The label sits two levels below the GridView, inside its item view.
        GridView grid = (GridView) find(types, "半裙").getParent().getParent();
        // performItemClick takes the item view, its position 1 and id 1, as a real tap would pass
        // them.
        grid.performItemClick(row(grid, "半裙"), 1, 1);
        Intent listIntent = nextStarted();
        // The tapped type opens the goods list with typeId 22.
        assertEquals(22, listIntent.getIntExtra("typeId", 0));
        GoodSListPage list = start(GoodSListPage.class, listIntent);
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.rv_goods);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() == 2;
            }
        });
        // Without a sort, 百褶半裙 is the first of the two goods.
        assertEquals("百褶半裙", text(goods, 0));
        // price, cheapest first
        list.findViewById(R.id.ll_price).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // After ll_price sorts cheapest first, 长裙 at 99 moves to row 0.
                return goods.getAdapter().getItemCount() == 2 && "长裙".equals(text(goods, 0));
            }
        });

        final View designers = host(new YijiangFragment()).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(designers, "Ada Studio") != null;
            }
        });
        clickText(designers.findViewById(R.id.rv_yijiang), "Ada Studio");
        Intent detail = nextStarted();
        // A designer row opens the designer page with user id 10003.
        assertEquals(10003, detail.getLongExtra("userId", 0));
    }

    @Test
    public void S10_searchPagesListWhatMatchesAndOpenIt() {
        signIn();
        // goods of one category, from the category page's search box
        View list = results(start(GoodsSearchPage.class, new Intent().putExtra("key", "裙").putExtra("typeFlag", 1).putExtra("typeId", 2)), "百褶半裙");
        assertTrue(find(list, "复古牛仔裤") == null);
        clickText(list, "百褶半裙");
        assertEquals(204, nextStarted().getLongExtra("goodsId", 0));
        // topics: home topics, community topics (with the favourite box), topic search
        list = results(start(IndexTopicSearchPage.class, new Intent().putExtra("key", "牛仔")), "如何挑选牛仔裤");
        // On the home topic results the image, not the row, opens the topic.
        row(list, "如何挑选牛仔裤").findViewById(R.id.image).performClick();
        assertEquals(102, nextStarted().getLongExtra("topicId", 0));
        list = results(start(TopicSearchPage.class, new Intent().putExtra("key", "牛仔")), "如何挑选牛仔裤");
        clickText(list, "如何挑选牛仔裤");
        assertEquals(102, nextStarted().getLongExtra("topicId", 0));
        list = results(start(ShequTopicSearchPage.class, new Intent().putExtra("key", "牛仔")), "如何挑选牛仔裤");
        row(list, "如何挑选牛仔裤").findViewById(R.id.topic_shoucang).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The community results have a favourite box; tapping it stores a collects row for
                // topic 102.
                return TestServer.rows("collects").contains("\"topicId\":102");
            }
        });
        // group-buy offers and designers
        list = results(start(OrganizationSearchPage.class, new Intent().putExtra("key", "围巾")), "羊毛围巾");
        // A group-buy result opens the goods page through its fl_bg view, for goods 209.
        row(list, "羊毛围巾").findViewById(R.id.fl_bg).performClick();
        assertEquals(209, nextStarted().getLongExtra("goodsId", 0));
        YiJiangSearchPage designers = start(YiJiangSearchPage.class, new Intent().putExtra("key", "Ada"));
        final View found = designers.findViewById(R.id.rv_yijiang);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Designer results show the name with a "衣匠 " prefix, so the exact-match find
                // needs the full text.
                return find(found, "衣匠 Ada Studio") != null;
            }
        });
        // The designer photo opens the designer page for user 10003.
        row(found, "衣匠 Ada Studio").findViewById(R.id.iv_photo).performClick();
        assertEquals(10003, nextStarted().getLongExtra("userId", 0));
    }

    @Test
    public void S10_aNewQueryInTheSearchBoxReplacesTheShownResults() {
        TopicSearchPage page = start(TopicSearchPage.class, new Intent().putExtra("key", "牛仔"));
        View list = results(page, "如何挑选牛仔裤");
        MenuItem item = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The search view lives in the toolbar menu and must be expanded before a query can be set
        // on it.
        MenuItemCompat.expandActionView(item);
        ((SearchView) MenuItemCompat.getActionView(item)).setQuery("没有这个话题", true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Passing true to setQuery submits the query; a query with no match shows this
                // toast.
                return "没有找到相关内容！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        idle();
        // The idle lets the list update run, after which the old result is gone.
        assertNull(find(list, "如何挑选牛仔裤"));
    }

    @Test
    public void emptyKeywordPriceAndFilterChoicesAreRefused() {
        NewSearchPage search = start(NewSearchPage.class, new Intent().putExtra("type", 1));
        // An empty keyword only shows a toast and keeps the page open.
        search(search, "");
        assertEquals("请输入您要查询的关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());

        ScreenPricePage price = start(ScreenPricePage.class, new Intent());
        price.findViewById(R.id.tv_commit).performClick();
        idle();
        // Committing with both price fields empty is refused.
        assertEquals("请输入筛选价格", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_low)).setText("300");
        ((EditText) price.findViewById(R.id.et_up)).setText("200");
        price.findViewById(R.id.tv_commit).performClick();
        // A low price of 300 above a high price of 200 is refused and the page stays open.
        assertEquals("最低价大于最高价格", ShadowToast.getTextOfLatestToast());
        assertTrue(!price.isFinishing());

        // Both size entries have isSelect 0, so nothing is chosen when commit is tapped.
        String sizes = "[{keyId:'M',name:'M',isSelect:0},{keyId:'L',name:'L',isSelect:0}]";
        ScreenParamPage param = start(ScreenParamPage.class, new Intent().putExtra("title", "尺码").putExtra("list",
                (Serializable) new Gson().fromJson(sizes, new TypeToken<ArrayList<screen>>() { }.getType())));
        param.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());
        assertTrue(!param.isFinishing());
    }

    @Test
    public void touristHeartAsksToSignInAndAnEmptiedWishListShowsTheEmptyView() {
        final AllGoodListPage list = start(AllGoodListPage.class, new Intent().putExtra("type", 1).putExtra("dataId", "401"));
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getAdapter().getItemCount() == 3;
            }
        });
        row(goods, "百褶半裙").findViewById(R.id.iv_heart).performClick();
        // Without signIn the heart opens the login page instead of storing a wish.
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(!TestServer.rows("wishes").contains("\"goodsId\":204"));

        signIn();
        final WishFragment wish = host(WishFragment.newInstance());
        final View wished = wish.getView().findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(wished, "街头印花T恤") != null;
            }
        });
        look();
        row(wished, "街头印花T恤").findViewById(R.id.iv_heart).performClick();
        final MultiStateView state = (MultiStateView) wish.getView().findViewById(R.id.stateView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Removing the wish that was shown leaves the list empty, so the state view's
                // empty layer becomes visible.
                return state.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The result list of a search page once it shows text. */
    private static View results(android.app.Activity page, final String text) {
        // Returns only once text is shown, so callers can click rows at once; the wait is on the
        // page's recyclerView.
        final View list = page.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(list, text) != null;
            }
        });
        return list;
    }

    /** Types a keyword into the search box and presses Enter. */
    private static void search(NewSearchPage page, String keyword) {
        EditText box = (EditText) page.findViewById(R.id.et_search);
        // Focus and the shadow's current focus are both set, since the page's Enter handling may
        // depend on the focused view.
        box.requestFocus();
        shadowOf(page).setCurrentFocus(box);
        box.setText(keyword);
        // A key-down Enter event is what starts the search here; no key-up is sent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static View tab(ViewPager pager, int i) {
        // getPage returns the fragment for tab i only if the adapter has created it, and getView
        // is null until that fragment's view exists.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i).getView();
    }

    /** Hosts a fragment that no page creates in a plain AppCompat activity. */
    private static <F extends Fragment> F host(F fragment) {
        // setup drives the activity to resumed, so the fragment added next goes through its full
        // start.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once instead of posting the transaction, and
        // android.R.id.content is the activity's root content frame.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The intent as the platform hands it to the next page: written to a parcel and read back. */
    private static Intent carried(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The write leaves the read position at the end; rewinding to 0 is needed before reading
        // the intent back.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool after reading; the returned intent holds its own copies
        // of the extras.
        parcel.recycle();
        return read;
    }

    /**
     * Shows the page for a second before the next touch, as a user looks at it: what it loads at
     * start (a wish list loads twice: its own call and the pull-refresh it starts) has landed.
     */
    private static void look() {
        // The one-second wait is measured on the wall clock, not the looper clock.
        final long end = System.currentTimeMillis() + 1000;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** A finger dragging the page down, from below the banner (which keeps its own swipes). */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // All events share the same time t and x 100; the drag starts at half the view's height.
        int y = v.getHeight() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Twenty MOVE events in 20-pixel steps carry the finger 400 pixels down, then UP lifts it
        // there.
        for (int dy = 20; dy <= 400; dy += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + 400, 0));
    }

    /** Lets the list animations (rows changed or removed) run to their end. */
    private static void settle() {
        // idleFor advances the looper clock by 500 ms and runs what falls due, enough for list
        // add, change and remove animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void idle() {
        // idle runs only the tasks already due and does not advance the clock, so delayed tasks
        // and animations stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a finished page set back to the page that started it for a result. */
    private static void giveBack(android.app.Activity caller, Intent request, android.app.Activity page) {
        // The page must have finished first, or no result code or intent has been set to hand
        // back.
        assertTrue(page.isFinishing());
        // receiveResult delivers the finished page's code and intent to the caller's
        // onActivityResult for the given request intent.
        shadowOf(caller).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
    }

    /** The row of a list that shows text. */
    private static View row(View list, String text) {
        // idle first, so a row bound by a pending layout pass is found.
        idle();
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Clicks the list row showing text (the row's own click target, as a finger would). */
    private static void clickText(View list, String text) {
        idle();
        View v = find(list, text);
        while (v.getParent() != list && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The title shown in row pos of a goods list. */
    private static String text(RecyclerView rv, int pos) {
        // Scrolling to pos makes the RecyclerView bind that row; without a view holder at pos
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(pos);
        idle();
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView find(View v, String text) {
        // Any view that is not VISIBLE stops the search of its whole subtree, so text inside a
        // GONE or INVISIBLE parent is never found.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // Only exact text equality counts; a label that merely contains text does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order: the first match found is returned, so with duplicate
            // texts the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
