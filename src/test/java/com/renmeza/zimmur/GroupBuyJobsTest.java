/*
 * Robolectric UI tests for group buy, home customisation and designer screens. Fragments that no
 * page hosts are put in a bare AppCompatActivity by host. Pages are opened with the inherited
 * start; started takes the next launched intent and checks its class, and parceled sends it
 * through a Parcel before it is started, as the platform would. Checks read the visible texts
 * collected by texts, which first idles the main looper. waitShown, waitGone and waitToast wrap
 * those reads in waitFor conditions. TestServer.rows exposes what the server stored, and failNext
 * makes the next request to a path fail.
 */
package com.renmeza.zimmur;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.adapter.DesignerGoodsAdapter;
import com.renmeza.zimmur.ui.jiading.JiaDingFragment;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.jiading.JiadingDingdanPage;
import com.renmeza.zimmur.ui.jiading.JiadingFenleiPage;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;
import com.renmeza.zimmur.ui.organization.OrganizationFragment;
import com.renmeza.zimmur.ui.search.OrganizationSearchPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.DingdanCommitPage;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.ui.user.AddressManagerPage;
import com.renmeza.zimmur.ui.user.NewPaySuccessPage;
import com.renmeza.zimmur.ui.yijiang.CapenterClothFragment;
import com.renmeza.zimmur.ui.yijiang.FollowTabFragment;
import com.renmeza.zimmur.ui.yijiang.PersonDesignPage;
import com.renmeza.zimmur.ui.yijiang.YiJiangFragment;
import com.renmeza.zimmur.ui.yijiang.YijiangDetailPage;
import com.renmeza.zimmur.ui.yijiang.YijiangListFragment;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group buy, home customisation and designers (jobs G1-G6). */
public class GroupBuyJobsTest extends JobTest {

    @Before
    public void noStoredUser() {
        // ZUser.user is static, so a user set by one test would otherwise carry into the next.
        ZUser.user = null;
    }

    @Test
    public void G1_groupBuyListShowsOffersAndSearchFindsThem() {
        View root = host(OrganizationFragment.newInstance()).getView();
        // The scarf offer must be listed before the bedding offer is looked for among the same
        // texts.
        waitShown(root.findViewById(R.id.rv_topic), "羊毛围巾");
        assertTrue(texts(root).contains("纯棉床品四件套"));
        // Tapping the search icon must reveal the edit box. The IME search action then launches
        // the search page with the typed text under "key".
        root.findViewById(R.id.iv_search).performClick();
        EditText edit = (EditText) root.findViewById(R.id.et_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText("围巾");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = started(OrganizationSearchPage.class);
        assertEquals("围巾", search.getStringExtra("key"));
        // The captured intent is started for real, and the results must leave out the bedding
        // offer because only 围巾 matches.
        Activity results = start(OrganizationSearchPage.class, search);
        waitShown(results.getWindow().getDecorView(), "羊毛围巾");
        assertFalse(texts(results.getWindow().getDecorView()).contains("纯棉床品四件套"));
    }

    @Test
    public void G2_groupBuyDetailChoosesSpecJoinsFavouritesAndShares() {
        signInMember();
        Activity page = start(OrganizationDetailPage.class, new Intent().putExtra("goodsId", 209L));
        View root = page.getWindow().getDecorView();
        waitShown(root, "羊毛围巾");
        assertTrue(texts(root).contains("7/10"));
        page.findViewById(R.id.goods_details_goodParams).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        // One plus tap on the spec dialog moves the count from its starting 1 to 2. Committing
        // copies the count back, and the page then shows "2件".
        spec.findViewById(R.id.goods_info_plusCount).performClick();
        spec.findViewById(R.id.goods_info_commit).performClick();
        waitShown(page.findViewById(R.id.goods_details_pickupCount), "2件");

        page.findViewById(R.id.goods_details_buybuybuy).performClick();
        // The order intent is parcelled first, so the serializable goods list is read the way the
        // platform delivers it. The first cart's first line must carry goods 209 and the chosen
        // quantity 2.
        List<?> order = (List<?>) parceled(started(DingdanCommitPage.class)).getSerializableExtra("goods");
        ShoppingCartGoodsBean line = ((ShoppingCartBean) order.get(0)).goodsList.get(0);
        assertEquals(209L, line.goodsId);
        assertEquals(2, line.quantity);

        page.findViewById(R.id.goods_details_shoucang).performClick();
        waitShown(root, "已收藏");
        // The server's stored favourites must include goods 209.
        assertTrue(TestServer.rows("goodsCollects").contains("\"goodsId\":209"));

        shadowOf(page).clickMenuItem(R.id.menu_shared);
        // The share menu item is expected to end in the 分享失败 toast.
        waitToast("分享失败");
    }

    @Test
    public void G3_homeCustomisationOpensACategoryAndItsGoods() {
        View root = host(JiaDingFragment.newInstance()).getView();
        // Both the category row and the topic list must be loaded before the first category is
        // tapped.
        waitShown(root.findViewById(R.id.jiading_typeLayout), "客厅");
        waitShown(root.findViewById(R.id.recyclerView), "小客厅软装思路");
        ((ViewGroup) root.findViewById(R.id.jiading_typeLayout)).getChildAt(0).performClick();
        // The category intent is parcelled and started. Its pager must show the sofa, and tapping
        // the sofa's image opens details for goods 207.
        Activity category = start(JiadingFenleiPage.class, parceled(started(JiadingFenleiPage.class)));
        View tabs = category.findViewById(R.id.pager);
        waitShown(tabs, "定制布艺沙发");
        tabs.findViewById(R.id.jiading_goods_image).performClick();
        assertEquals(207L, started(JiadingDetailsPage.class).getLongExtra("goodsId", 0));

        // Opened again, the kept home is followed by the fresh one, which replaces it.
        View again = host(JiaDingFragment.newInstance()).getView();
        final SwipeRefreshLayout loading = (SwipeRefreshLayout) again.findViewById(R.id.swipeRefreshLayout);
        // The spinner is turned on by hand, so the wait checks that the load in progress clears it
        // when it ends.
        loading.setRefreshing(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isRefreshing();
            }
        });
        // A pulled reload that fails stops the spinner too, and its kept answer does not double
        // the topics.
        TestServer.failNext("restful/homemade/index");
        // Only the next index request fails, so this pull is the one that hits the failure.
        pull(loading);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isRefreshing();
            }
        });
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences. For example, "x小客厅软装思路y" gives 2 pieces and so a count of 1.
        assertEquals(1, texts(again.findViewById(R.id.recyclerView)).split("小客厅软装思路", -1).length - 1);
    }

    @Test
    public void G4_customOrderGoesToPaymentWhichAnswersUnpaid() {
        signInMember();
        Activity form = orderForm();
        // The default address must be filled in before the contact name, phone and time are typed.
        waitShown(form.findViewById(R.id.jiading_dingdan_contactDizhi), "漕溪北路100号");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoName)).setText("小明");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoPhone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoTime)).setText("周末下午");
        form.findViewById(R.id.jiading_dingdan_commit).performClick();
        Intent pay = started(PayPage.class);
        // The stored order must carry the reserve time typed into the form.
        assertTrue(TestServer.rows("orders").contains("\"reserveTime\":\"周末下午\""));

        final Activity payPage = start(PayPage.class, parceled(pay));
        // the amount to pay is the form's total, freight included
        String total = ((TextView) form.findViewById(R.id.jiading_dingdan_totalPrice)).getText().toString();
        // The total is cut from its first ¥ so that any label before it is dropped. For example,
        // "合计¥10.00" is compared as "¥10.00" with the pay page's amount.
        assertEquals(total.substring(total.indexOf('¥')), ((TextView) payPage.findViewById(R.id.tv_money)).getText().toString());
        payPage.findViewById(R.id.btn_pay).performClick();
        // The pay button launches the WeChat pay entry activity. Starting that activity is what
        // leads the pay page to set a result.
        start(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(payPage).getResultIntent() != null;
            }
        });
        Intent unpaid = shadowOf(payPage).getResultIntent();
        // A missing status would read as 0, so the FAILD constant must really be there.
        assertEquals(Zimmur.Broadcast.Pay.FAILD, unpaid.getIntExtra("status", 0));
        // Handing the unpaid result back to the form must leave the form open and the stored order
        // at status "00".
        shadowOf(form).receiveResult(pay, Activity.RESULT_OK, unpaid);
        assertFalse(form.isFinishing());
        assertTrue(TestServer.rows("orders").contains("\"oderStatus\":\"00\""));

        // Only here is the order answered as paid: the form hands on to the success page.
        shadowOf(form).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("status", Zimmur.Broadcast.Pay.SUCCESS).putExtra("money", 1999.0));
        // The double is compared within 0.001.
        assertEquals(1999.0, started(NewPaySuccessPage.class).getDoubleExtra("money", 0), 0.001);
        assertTrue(form.isFinishing());
    }

    @Test
    public void G4_detailShowsThePriceOfTheFirstColoursSize() {
        // The patch gives goods 207 one colour with one size priced 4299. The shown price
        // therefore comes from that first colour's first size, formatted with two decimals.
        TestServer.patch("goods", "goodsId", 207, "{\"colors\":[{\"colorCode\":\"G\",\"colorName\":\"灰色\",\"image\":\"52\","
                + "\"sizes\":[{\"sizeCode\":20701,\"size\":\"三人位\",\"inventoryNum\":5,\"price\":4299}]}]}");
        Activity details = start(JiadingDetailsPage.class, new Intent().putExtra("goodsId", 207L));
        waitShown(details.getWindow().getDecorView(), "定制布艺沙发");
        assertEquals("¥4299.00", ((TextView) details.findViewById(R.id.jiading_goods_details_price)).getText().toString());
    }

    @Test
    public void G5_designersByStyleTagFollowedDesignersAndOlderHome() {
        signInMember();
        View root = host(YiJiangFragment.newInstance()).getView();
        // view waits until rv_yijiang exists under root, since it sits in pages that are laid out
        // later.
        final View designers = view(root, R.id.rv_yijiang);
        waitShown(designers, "衣匠 Ada Studio");
        RecyclerView tags = (RecyclerView) root.findViewById(R.id.rv_classify);
        // The third tag's ll_bg is tapped to filter by style. Ada Studio must drop out while 陈工坊
        // stays.
        tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_bg).performClick();
        waitGone(designers, "Ada Studio");
        assertTrue(texts(designers).contains("衣匠 陈工坊"));
        View followed = view(root, R.id.rv_follow);
        waitShown(followed, "林设计");
        // Tapping follow on a followed designer unfollows: 林设计 leaves the list, and no follow row
        // for target 10002 may remain.
        followed.findViewById(R.id.tv_follow).performClick();
        waitGone(followed, "林设计");
        assertFalse(TestServer.rows("follows").contains("\"targetId\":10002"));

        View home = host(CapenterClothFragment.newInstance()).getView();
        final View rows = home.findViewById(R.id.userGoodsRecyclerView);
        waitShown(rows, "陈工坊");
        // The fifth button (index 4) is tapped only once all five buttons exist.
        styleButtons(home);
        ((ViewGroup) home.findViewById(R.id.type_layout)).getChildAt(4).performClick();
        waitGone(rows, "陈工坊");
        assertTrue(texts(rows).contains("Ada Studio"));
        // After filtering, the first match of these ids belongs to Ada Studio's row. Following
        // stores target 10003, and the main area opens that designer's profile.
        rows.findViewById(R.id.yijiang_guanzhu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("follows").contains("\"targetId\":10003");
            }
        });
        rows.findViewById(R.id.yijiang_main).performClick();
        assertEquals(10003L, started(PersonDesignPage.class).getLongExtra("userId", 0));
    }

    @Test
    public void G5_theAllButtonBringsBackEveryDesignerAfterAStyleTag() {
        View home = host(CapenterClothFragment.newInstance()).getView();
        View rows = home.findViewById(R.id.userGoodsRecyclerView);
        waitShown(rows, "陈工坊");
        ViewGroup types = styleButtons(home);
        types.getChildAt(4).performClick();
        waitGone(rows, "陈工坊");
        // Index 0 is the "all" button, which must bring back the designer that the style tag hid.
        types.getChildAt(0).performClick();
        waitShown(rows, "陈工坊");
        // a pulled reload that fails leaves each designer once
        TestServer.failNext("restful/maker/index");
        final SwipeRefreshLayout loading = (SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout);
        pull(loading);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isRefreshing();
            }
        });
        // The same split count as above: the failed reload must not leave a second copy of the
        // designer.
        assertEquals(1, texts(rows).split("陈工坊", -1).length - 1);
    }

    @Test
    public void G6_designerProfileTabsFollowAndWebHomeShare() throws Exception {
        signInMember();
        UserBean ada = new UserBean();
        ada.userId = 10003;
        ada.nickName = "Ada Studio";
        AppCompatActivity profile = start(PersonDesignPage.class, new Intent().putExtra("userId", 10003L).putExtra("user", ada));
        assertTrue(texts(profile.findViewById(R.id.tablayout)).contains("热销"));
        View pager = profile.findViewById(R.id.pager);
        waitShown(pager, "帆布双肩包");
        // The second fragment is the hot tab, and its first row must be the printed T-shirt.
        View hot = profile.getSupportFragmentManager().getFragments().get(1).getView();
        waitShown(hot, "街头印花T恤");
        assertTrue(texts(hot).startsWith("街头印花T恤"));
        profile.findViewById(R.id.yijiang_guanzhu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("follows").contains("\"targetId\":10003");
            }
        });
        // a tap whose request fails puts the box back, and the next tap still goes through
        final CheckBox follow = (CheckBox) profile.findViewById(R.id.yijiang_guanzhu);
        // The box state before the failing tap is kept, and the wait passes once the box returns
        // to it.
        final boolean followed = follow.isChecked();
        TestServer.failNext("restful/maker/concerndesigner");
        follow.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.isChecked() == followed;
            }
        });
        // With no failure queued, this tap must unfollow, removing the follow row for 10003.
        follow.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.rows("follows").contains("\"targetId\":10003");
            }
        });
        hot.findViewById(R.id.main).performClick();
        // A hot-tab item opens the web page with goodsId 203.
        assertEquals(203L, started(NewWebPage.class).getLongExtra("goodsId", 0));
        // brought back by the system, the tabs still load this designer's goods
        PersonDesignPage again = Robolectric.buildActivity(PersonDesignPage.class, profile.getIntent()).setup().recreate().get();
        final Fragment hotAgain = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<YijiangGoodsBean> goods = ((DesignerGoodsAdapter) ((RecyclerView) hotAgain.getView()
                        .findViewById(R.id.recyclerView)).getAdapter()).getItems();
                return !goods.isEmpty() && goods.get(0).title.equals("街头印花T恤");
            }
        });
        // a tab whose reload fails stops its spinner
        TestServer.failNext("restful/maker/designerhotgoods");
        // A fresh hot-goods list for designer 10003 is hosted, and its next request is set to
        // fail. The spinner turned on by hand must still clear.
        final SwipeRefreshLayout reload = (SwipeRefreshLayout) host(YijiangListFragment.newInstance(again, "designerhotgoods", 10003L))
                .getView().findViewById(R.id.swipeRefreshLayout);
        reload.setRefreshing(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !reload.isRefreshing();
            }
        });

        Activity home = start(YijiangDetailPage.class, new Intent().putExtra("userId", 10003L).putExtra("userName", "Ada Studio"));
        WebView web = (WebView) home.findViewById(R.id.web);
        // The web page must load the getYiJiang URL for designer 10003 and the signed-in user.
        assertEquals(Zimmur.Content.getYiJiang(10003L, TestServer.USER_ID), shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("AppModel");
        // getDeclaredMethod looks only at methods declared on the bridge's own class, and
        // setAccessible allows the call whatever its access. Posting ("101", "topic") must open
        // topic 101.
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, "101", "topic");
        assertEquals(101L, started(CommunityTopicDetailsPage.class).getLongExtra("topicId", 0));
        shadowOf(home).clickMenuItem(R.id.menu_shared);
        waitToast("分享失败");
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void G2_aFinishedGroupCannotBeJoined() {
        signInMember();
        Activity page = start(OrganizationDetailPage.class, new Intent().putExtra("goodsId", 208L));
        waitShown(page.getWindow().getDecorView(), "纯棉床品四件套");
        View buy = page.findViewById(R.id.goods_details_buybuybuy);
        buy.performClick();
        // texts idles the main looper, so any launch the tap queued has run before the check that
        // nothing started.
        texts(buy);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void G4_orderFormAsksForEachMissingFieldAndTakesAChosenAddress() throws Exception {
        signInMember();
        // With address 701 set to user 10005, the form is expected to reach the missing-address
        // toast once the three fields are typed.
        TestServer.patch("addresses", "addressId", 701, "{\"userId\":10005}");
        Activity form = orderForm();
        View commit = form.findViewById(R.id.jiading_dingdan_commit);
        // Each check needs its own tap, so every tap is spaced past the throttle.
        tap(commit);
        waitToast("联系人没有填写，要送给谁呢！");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoName)).setText("小明");
        tap(commit);
        waitToast("手机号码没有填写哦！");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoPhone)).setText("13800000001");
        tap(commit);
        waitToast("联系时间没有填写，啥时候预约你呢！");
        ((EditText) form.findViewById(R.id.jiading_dingdan_infoTime)).setText("周末下午");
        tap(commit);
        waitToast("收货地址不选，寄到火星呀！");
        // None of the rejected commits may have stored an order containing 900004.
        assertFalse(TestServer.rows("orders").contains("900004"));

        form.findViewById(R.id.jiading_dingdan_changeDizhi).performClick();
        Intent choose = started(AddressManagerPage.class);
        DizhiBean dizhi = new DizhiBean();
        dizhi.addressId = 702;
        dizhi.contactName = "小明";
        dizhi.province = "上海市";
        dizhi.city = "上海市";
        dizhi.area = "黄浦区";
        dizhi.street = "淮海中路1号";
        // The chosen address returns as the address page's result under "dizhi", and its street
        // must then appear in the address view.
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("dizhi", dizhi));
        assertTrue(texts(form.findViewById(R.id.jiading_dingdan_contactDizhi)).contains("淮海中路1号"));
    }

    @Test
    public void G5_followedDesignersAskATouristToSignIn() {
        // User 3614 is signed in on the server, and its token, publicKey and userId are stored as
        // strings. The follow tab must then show 请先登录.
        JsonObject tourist = new JsonParser().parse(TestServer.signIn(3614)).getAsJsonObject();
        for (String key : new String[]{"token", "publicKey", "userId"}) {
            SharedPreferenceUtil.putString(key, tourist.get(key).getAsString());
        }
        View root = host(new FollowTabFragment()).getView();
        waitShown(root.findViewById(R.id.stateView), "请先登录");
    }

    // ---------------------------------------------------------------- helpers

    /** Signs the seeded member in and stores him as the login pages do. */
    private static void signInMember() {
        signIn();
        // Stored as JSON holding the seeded member's userId and nickname.
        SharedPreferenceUtil.putString("user", "{\"userId\":" + TestServer.USER_ID + ",\"nickName\":\"小明\"}");
    }

    /** The custom order form, reached from the goods detail page of the sofa. */
    private static Activity orderForm() {
        Activity details = start(JiadingDetailsPage.class, new Intent().putExtra("goodsId", 207L));
        waitShown(details.getWindow().getDecorView(), "定制布艺沙发");
        details.findViewById(R.id.jiading_goods_details_dingzhi).performClick();
        // The order form is started from the parcelled intent that the customise button launched.
        return start(JiadingDingdanPage.class, parceled(started(JiadingDingdanPage.class)));
    }

    /** Taps a button whose clicks are throttled to one per 500 ms. */
    private static void tap(View button) throws InterruptedException {
        // 600 ms is longer than the 500 ms throttle window, so the click is not swallowed.
        Thread.sleep(600);
        button.performClick();
    }

    /** Hosts a fragment no page creates in a plain AppCompatActivity. */
    private static <F extends Fragment> F host(F fragment) {
        // The bare activity is built and set up, and a FrameLayout with a generated id becomes its
        // content as the fragment container.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        activity.setContentView(box);
        // commitNow attaches the fragment before returning, so callers can use getView at once.
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        return fragment;
    }

    /** The next started page, which must be of the given class. */
    private static Intent started(Class<?> page) {
        Intent intent = nextStarted();
        // A launch of any other class fails the test.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent as the platform hands it over: written to a Parcel and read back. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without this the read would start at the end of
        // the written data. Recycle then returns the parcel to the pool.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The view with the id under root, once the pages that hold it are laid out. */
    private static View view(final View root, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reading the texts first idles the looper, so pending layout happens before the
                // id is looked up.
                texts(root);
                return root.findViewById(id) != null;
            }
        });
        return root.findViewById(id);
    }

    /** The style row once the "all" button has joined the four tags; a cached index shows the tags first. */
    private static ViewGroup styleButtons(View home) {
        final ViewGroup types = (ViewGroup) home.findViewById(R.id.type_layout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five children means four style tags plus the "all" button.
                return types.getChildCount() == 5;
            }
        });
        return types;
    }

    private static void waitShown(final View root, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    private static void waitGone(final View root, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(root).contains(text);
            }
        });
    }

    private static void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** All texts shown under a view, after laying out what is pending. */
    private static String texts(View v) {
        // idleFor runs the main-looper tasks due within 20 ms, so posted updates and layout are
        // done before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Views that are not visible are skipped with all their children, so waitGone treats
        // hidden text as gone.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // A newline follows each text so that neighbouring texts stay apart in the string.
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
