/*
 * Drives the cart, checkout, address book, payment, order centre, group-buy, top-up and
 * after-sales pages end to end under Robolectric, against the tables TestServer keeps. Each test
 * seeds or patches rows through TestServer, starts a page, and acts on it through click, touch,
 * type, pick and dialogButton, each of which idles the main looper afterwards. It then reads the
 * outcome from both the screen and the server's tables. Pages the app opens are caught with
 * nextStarted and run with startNext using the app's own intent, and returnResult hands a finished
 * page's result back to the page that asked for it. Server answers are awaited with waitFor and
 * the Callable factories at the end (rows, shows, serverField, finished), which are polled once
 * per pass of the main looper.
 */
package com.renmeza.zimmur;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeza.zimmur.ui.common.SelectDiquPage;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.PayBean;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.order.AllOrderFragment;
import com.renmeza.zimmur.ui.order.AlpayReturnPage;
import com.renmeza.zimmur.ui.order.CancelOrderFragment;
import com.renmeza.zimmur.ui.order.DoneOrderFragment;
import com.renmeza.zimmur.ui.order.NewApplyServicePage;
import com.renmeza.zimmur.ui.order.ServiceDetailPage;
import com.renmeza.zimmur.ui.order.ServiceListPage;
import com.renmeza.zimmur.ui.order.NewOrderPage;
import com.renmeza.zimmur.ui.order.WillGetOrderFragment;
import com.renmeza.zimmur.ui.order.WillPayOrderFragment;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.ui.user.NewPaySuccessPage;
import com.renmeza.zimmur.ui.user.AddressManagerPage;
import com.renmeza.zimmur.ui.user.MyOrderPage;
import com.renmeza.zimmur.ui.user.NewShopcarPage;
import com.renmeza.zimmur.ui.shequ.DingdanCommitPage;
import com.renmeza.zimmur.ui.shequ.ShopCartPage;
import com.renmeza.zimmur.ui.shequ.ShoppingCartPage;
import com.renmeza.zimmur.ui.user.UserAccountPage;
import com.renmeza.zimmur.ui.user.UserChongzhiPage;
import com.renmeza.zimmur.ui.user.OrganizationAfterBuyFragment;
import com.renmeza.zimmur.ui.user.OrganizationJoinFragment;
import com.renmeza.zimmur.ui.user.OrganizationOrderPage;
import com.renmeza.zimmur.ui.user.OrganizationWorkdoneFragment;
import com.renmeza.zimmur.ui.user.OrganizationWorkingFragment;
import com.renmeza.zimmur.ui.user.ShouhoufuwuPage;
import com.renmeza.zimmur.ui.user.ChooseCouponPage;
import com.renmeza.zimmur.ui.user.NewCommitOrderPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.shard.WBShareActivity;
import com.renmeza.zimmur.wxapi.WXEntryActivity;
import com.renmeza.zimmur.wxapi.WXPayEntryActivity;
import com.renmeza.zimmur.ui.shop.ShopFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, addresses, payment, orders and after-sales (jobs S7, O1-O8, P1). */
public class OrderJobsTest extends JobTest {

    /**
     * Works through the cart tab of the main page: the seeded row opens its detail page, selecting
     * it totals 299.00, edit mode swaps which row controls show, a quantity change is saved, and
     * the row goes to the wish list and is then deleted until the empty-cart view shows.
     */
    @Test
    public void S7_cartTabSelectsEditsMovesToWishListAndDeletes() {
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        // ll_wish brings ShopFragment forward; fragment() then finds it among the page's support
        // fragments and fails with an AssertionError if it was never added.
        click(main.getWindow().getDecorView(), R.id.ll_wish);
        final View shop = fragment(main, ShopFragment.class).getView();
        final RecyclerView list = (RecyclerView) shop.findViewById(R.id.recyclerView);
        waitFor(rows(list, 1));
        assertEquals("亚麻衬衫", text(row(list, 0), R.id.tv_name));
        // touch rather than click: the title must be laid out inside the window with a height, and
        // the tap goes through the root view's touch dispatch as a finger's would.
        touch(row(list, 0).findViewById(R.id.tv_name));
        assertTrue(nextStarted().getStringExtra("url").contains("CommodityDetails.html?id=201&token="));

        click(row(list, 0), R.id.iv_select);
        assertEquals("299.00", text(shop.findViewById(R.id.ll_price), R.id.tv_price));
        // Outside edit mode the quantity control is hidden; the steps after this check that it
        // appears once tv_right switches the tab into editing.
        assertFalse(row(list, 0).findViewById(R.id.tv_etnum).isShown());

        click(shop, R.id.tv_right);
        assertEquals("完成", text(shop, R.id.tv_right));
        assertTrue(row(list, 0).findViewById(R.id.tv_etnum).isShown());
        assertFalse(row(list, 0).findViewById(R.id.tv_size).isShown());
        click(row(list, 0), R.id.tv_will);
        assertEquals("此商品为非预售类商品", ShadowToast.getTextOfLatestToast());
        click(row(list, 0), R.id.tv_etnum);
        // Picker row 1 is its second entry; the cart row on the server then holds quantity 2.
        pick(1);
        click(shop, R.id.tv_right);
        // Leaving edit mode is awaited through the label, not asserted at once, because the change
        // goes to the server and its answer arrives on another thread; the cart table is read only
        // after that.
        waitFor(shows(shop, R.id.tv_right, "编辑"));
        assertFalse(row(list, 0).findViewById(R.id.tv_etnum).isShown());
        assertTrue(TestServer.rows("cart").contains("\"quantity\":2"));

        click(shop, R.id.tv_right);
        // Edit mode is entered again so that iv_all selects the one row before it is moved to the
        // wish list and then deleted.
        click(shop, R.id.iv_all);
        click(shop, R.id.tv_add);
        waitFor(serverField("wishes", "goodsId", "201", "userId", "10001"));
        click(shop, R.id.tv_commit);
        waitFor(rows(list, 0));
        assertEquals("[]", TestServer.rows("cart"));
        assertTrue(shop.findViewById(R.id.tv_go).isShown());
    }

    /**
     * Checks the checkout page built from checkoutIntent: it loads the default address and a total
     * of 307.0, a chosen coupon lowers the total to 277.1, and committing creates an unpaid order
     * carrying that coupon, empties the cart and leaves result code 1.
     */
    @Test
    public void O1_checkoutWithDefaultAddressAndCouponCreatesAnUnpaidOrder() {
        signIn();
        NewCommitOrderPage page = start(NewCommitOrderPage.class, checkoutIntent());
        View root = page.getWindow().getDecorView();
        // The total is awaited because it is filled in from a server answer; 307.0 is 8.0 above
        // the 299.0 price carried in checkoutIntent.
        waitFor(shows(root, R.id.tv_price, "307.0"));
        assertEquals("小明", text(root, R.id.tv_addressname));

        click(root, R.id.ll_coupon);
        ChooseCouponPage coupons = startNext(ChooseCouponPage.class);
        assertTrue(icon(coupons.getWindow().getDecorView(), R.id.iv_close));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        assertEquals("全场9折", text(row(list, 0), R.id.tv_title));
        click(row(list, 0), R.id.rl_bg);
        returnResult(coupons, page);
        // The drop from 307.0 to 277.1 is 29.9, a tenth of the 299.0 goods price in
        // checkoutIntent.
        assertEquals("277.1", text(root, R.id.tv_price));

        click(root, R.id.tv_commit);
        // Committing asks for the payment callback page; it is run here with the app's own intent
        // before the wait for the checkout page to finish.
        startNext(WXPayEntryActivity.class);
        waitFor(finished(page));
        assertEquals("订单已生成，请去订单中心完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(page).getResultCode());
        // TestServer.rows returns a whole table as JSON text, so these checks look for fields by
        // substring.
        String orders = TestServer.rows("orders");
        assertTrue(orders.contains("\"orderId\":900004") && orders.contains("\"couponId\":2"));
        assertTrue(orders.contains("\"oderStatus\":\"00\""));
        assertEquals("[]", TestServer.rows("cart"));
    }

    /**
     * Checks the older order form: given the stored user and one cart group built from JSON, the
     * express fee shown follows the express chosen in its list dialog, 12.00 at first and 8.00
     * after the second entry is picked.
     */
    @Test
    public void O1_legacyOrderFormShowsTheFeeOfTheChosenExpress() {
        signIn();
        userStored();
        ArrayList<ShoppingCartBean> goods = new ArrayList<>();
        // The group is parsed from JSON with Gson; it carries cart row 1301 for goods 201 at 299.
        goods.add(new Gson().fromJson("{\"desigerName\":\"陈工坊\",\"goodsList\":[{\"cartId\":1301,\"goodsId\":201,"
                + "\"sizeCode\":20101,\"quantity\":1,\"price\":299,\"title\":\"亚麻衬衫\"}]}", ShoppingCartBean.class));
        DingdanCommitPage form = start(DingdanCommitPage.class, new Intent().putExtra("goods", goods));
        View root = form.getWindow().getDecorView();
        waitFor(shows(root, R.id.dingdan_kuaidi, "顺丰速运运费¥12.0"));
        assertEquals("¥12.00", text(root, R.id.dingdan_yunfei));
        click(root, R.id.dingdan_kuaidiLayout);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getChildAt(1) is the dialog list's second entry; its position and id are both passed as
        // 1.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // waitFor(idle()) runs one pass of the main looper, so what the item click posted is done
        // before the fee is read.
        waitFor(idle());
        assertEquals("¥8.00", text(root, R.id.dingdan_yunfei));
    }

    /**
     * Adds an address through the dialog form and the three-level region picker, makes it the
     * default, which clears the old default, and then deletes the old address through its change
     * dialog.
     */
    @Test
    public void O2_addAnAddressWithTheRegionPickerMakeItDefaultAndDeleteTheOld() {
        signIn();
        AddressManagerPage page = start(AddressManagerPage.class, new Intent());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(rows(list, 1));
        assertEquals("小明", text(row(list, 0), R.id.tv_people));

        click(page.getWindow().getDecorView(), R.id.tv_add);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.et_name, "小红");
        type(form, R.id.et_phone, "13900000002");
        type(form, R.id.et_street, "天河路1号");
        click(form, R.id.tv_diqu);
        SelectDiquPage provinces = startNext(SelectDiquPage.class);
        // Each level is a new SelectDiquPage started by the one before: index 2 among the
        // provinces, then the first city and the first area.
        pickRegion(provinces, 2);
        SelectDiquPage cities = startNext(SelectDiquPage.class);
        pickRegion(cities, 0);
        SelectDiquPage areas = startNext(SelectDiquPage.class);
        pickRegion(areas, 0);
        // Results go back innermost first, areas to cities to provinces, and the province page
        // answers the address page, whose open dialog form then shows the joined region name.
        returnResult(areas, cities);
        returnResult(cities, provinces);
        returnResult(provinces, page);
        assertEquals("广东省 广州市 天河区", text(form, R.id.tv_diqu));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(rows(list, 2));
        // Province and city are stored as separate fields, checked here as adjacent JSON text.
        assertTrue(TestServer.rows("addresses").contains("\"province\":\"广东省\",\"city\":\"广州市\""));

        click(row(list, 1), R.id.iv_check);
        waitFor(serverField("addresses", "contactName", "小红", "isDefault", "1"));
        // Making the new address the default sets isDefault to 0 on the old row.
        assertEquals("0", field("addresses", "contactName", "小明", "isDefault"));

        click(row(list, 0), R.id.tv_change);
        // The neutral button of the change dialog leads to a second dialog whose positive button
        // confirms the deletion; row 0 here is still the old address.
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(rows(list, 1));
        assertEquals("小红", text(row(list, 0), R.id.tv_people));
        assertFalse(TestServer.rows("addresses").contains("小明"));
    }

    /**
     * Checks the pay page against the order's status on the server: while order 900010 is unpaid
     * the page reports status 2 and stays open, and once the order is patched to paid it reports
     * status 1 with the amount and finishes; the success page then leads back to the main page.
     */
    @Test
    public void O3_payPageAnswersUnpaidThenPaidAndItsSuccessPageLeadsHome() {
        signIn();
        unpaidOrder(900010, 2, 99);
        // A one-slot array lets the anonymous receiver hand out what it heard; each broadcast on
        // popolook_pay replaces the one before.
        final Intent[] heard = new Intent[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent;
            }
        }, new IntentFilter("popolook_pay"));
        PayPage page = start(PayPage.class, payIntent("900010", 99));
        View root = page.getWindow().getDecorView();
        assertEquals("¥99.00", text(root, R.id.tv_money));

        click(root, R.id.btn_pay);
        // The callback page runs with the intent the app built, while the order is still at status
        // 00 on the server.
        startNext(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, heard[0].getIntExtra("status", 0));
        // The same status 2 goes out both by local broadcast and in the page's result intent.
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("status", 0));
        assertFalse(page.isFinishing());

        click(root, R.id.btn_pay);
        // This time the callback is only checked as started; the order is marked paid first, and
        // the callback is then run with payAnswer(0).
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestServer.patch("orders", "orderId", 900010, "{\"oderStatus\":\"10\"}");
        start(WXPayEntryActivity.class, payAnswer(0));
        waitFor(finished(page));
        assertEquals(1, heard[0].getIntExtra("status", 0));
        // The money extra is a double, compared within 0.001 of the 99 given to payIntent.
        assertEquals(99.0, heard[0].getDoubleExtra("money", 0), 0.001);

        NewPaySuccessPage done = start(NewPaySuccessPage.class, new Intent().putExtra("money", 99.0));
        assertEquals("支付成功", text(done.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(icon(done.getWindow().getDecorView(), R.id.iv_back));
        click(done.getWindow().getDecorView(), R.id.tv_backindex);
        assertEquals(MainPage.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    /**
     * Walks the order centre's tabs with two added orders, 900010 unpaid and 900011 paid: paying
     * leaves the status at 00, cancelling sets 90, a refund sets 40 with its reason, tracking
     * opens a url carrying the waybill, confirming receipt of order 900001 sets 30, and the
     * cancelled tab then lists two orders.
     */
    @Test
    public void O4_orderCentreTabsPayCancelRefundTrackAndConfirmReceipt() {
        signIn();
        unpaidOrder(900010, 1, 99);
        unpaidOrder(900011, 1, 50);
        TestServer.patch("orders", "orderId", 900011, "{\"oderStatus\":\"10\"}");
        NewOrderPage page = start(NewOrderPage.class, new Intent());
        View root = page.getWindow().getDecorView();
        RecyclerView all = orders(page, AllOrderFragment.class);
        // Four rows: the two orders added here and the member's orders already on the server, with
        // 900011 first.
        waitFor(rows(all, 4));
        assertEquals("订单编号：900011", text(row(all, 0), R.id.tv_no));

        click(root, R.id.ll_working);
        RecyclerView willPay = orders(page, WillPayOrderFragment.class);
        waitFor(rows(willPay, 1));
        assertEquals("支付", text(row(willPay, 0), R.id.tv_right));
        click(row(willPay, 0), R.id.tv_right);
        startNext(WXPayEntryActivity.class);
        // Running the callback page with the app's own intent leaves the order unpaid on the
        // server.
        assertEquals("00", field("orders", "orderId", "900010", "oderStatus"));
        click(row(willPay, 0), R.id.tv_left);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("orders", "orderId", "900010", "oderStatus", "90"));
        // The cancelled order leaves the unpaid tab only once the list reloads, so the row count
        // is awaited as well.
        waitFor(rows(willPay, 0));

        click(root, R.id.ll_workdone);
        RecyclerView willGet = orders(page, WillGetOrderFragment.class);
        waitFor(rows(willGet, 2));
        click(row(willGet, 0), R.id.tv_left);
        // The refund page's reason goes back to the order centre through returnResult, after which
        // the server row shows status 40.
        AlpayReturnPage refund = startNext(AlpayReturnPage.class);
        assertTrue(icon(refund.getWindow().getDecorView(), R.id.iv_back));
        type(refund.getWindow().getDecorView(), R.id.et_name, "不想要了");
        click(refund.getWindow().getDecorView(), R.id.bt_save);
        returnResult(refund, page);
        waitFor(serverField("orders", "orderId", "900011", "oderStatus", "40"));
        assertEquals("不想要了", field("orders", "orderId", "900011", "refundReason"));
        waitFor(rows(willGet, 1));
        // With the refunded order gone, row 0's left button opens tracking, whose url carries the
        // waybill number.
        click(row(willGet, 0), R.id.tv_left);
        assertTrue(nextStarted().getStringExtra("url").contains("YT1234567890"));
        click(row(willGet, 0), R.id.tv_right);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("orders", "orderId", "900001", "oderStatus", "30"));

        click(root, R.id.ll_cancel);
        RecyclerView cancelled = orders(page, CancelOrderFragment.class);
        waitFor(rows(cancelled, 2));
        assertEquals("订单编号：900010", text(row(cancelled, 1), R.id.tv_no));
    }

    /**
     * Checks that a WeChat answer reaching the order centre while it is paused is shown once,
     * measured against the toasts one answer gives with the page in front.
     */
    @Test
    public void O4_aWeChatPaymentAnsweredWhileTheOrderCentreIsBehindIsShownOnce() {
        signIn();
        unpaidOrder(900010, 1, 99);
        // Kept as a controller rather than started through start(), so the test can pause and
        // resume the page around the answers.
        org.robolectric.android.controller.ActivityController<NewOrderPage> order = Robolectric.buildActivity(NewOrderPage.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderPage.class)).setup();
        // Called for its side effect: it idles the looper and fails unless the all-orders fragment
        // exists.
        orders(order.get(), AllOrderFragment.class);
        // one answer while the page is in front: its toast, and those of order pages other tests left open
        ShadowToast.reset();
        start(WXPayEntryActivity.class, payAnswer(0));
        // The baseline count the later answer, given while the page is behind, must match and not
        // exceed.
        int once = ShadowToast.shownToastCount();
        // WeChat comes to the front twice; the first time it is left unpaid, the second it pays
        order.pause().resume().pause();
        ShadowToast.reset();
        start(WXPayEntryActivity.class, payAnswer(0));
        // The count is read after the page resumes, so anything it shows on coming back is
        // included.
        order.resume();
        assertEquals(once, ShadowToast.shownToastCount());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Recreating the activity, as a rotation does, must leave exactly one AllOrderFragment in the
     * support fragment manager.
     */
    @Test
    public void O4_orderCentreRebuiltAfterRotationKeepsOneListPerTab() {
        signIn();
        ActivityController<NewOrderPage> rotated = Robolectric.buildActivity(NewOrderPage.class, new Intent()).setup();
        // The idle passes before and after recreate run the fragment transactions the page posted,
        // so getFragments() sees the settled set.
        waitFor(idle());
        rotated.recreate();
        waitFor(idle());
        int lists = 0;
        for (Fragment f : rotated.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AllOrderFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    /**
     * Applies for after-sales on a finished order with one selected goods, a description and one
     * photo, follows the application from the service list to its detail page, and cancels it
     * there, which sets applyStatus to 8.
     */
    @Test
    public void O5_applyForAfterSalesWithAPhotoThenFollowAndCancelIt() throws Exception {
        signIn();
        // The camera and storage permissions are granted up front for the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewOrderPage orders = start(NewOrderPage.class, new Intent());
        click(orders.getWindow().getDecorView(), R.id.ll_afterbuy);
        RecyclerView done = orders(orders, DoneOrderFragment.class);
        waitFor(rows(done, 1));
        click(row(done, 0), R.id.tv_right);
        NewApplyServicePage apply = startNext(NewApplyServicePage.class);
        View form = apply.getWindow().getDecorView();
        assertTrue(icon(form, R.id.iv_back) && icon(row((RecyclerView) apply.findViewById(R.id.recyclerview), 0), R.id.iv_select));
        click(row((RecyclerView) apply.findViewById(R.id.recyclerview), 0), R.id.iv_select);
        type(form, R.id.et_content, "尺码偏小");
        GridView photos = (GridView) apply.findViewById(R.id.gv_gridview);
        // The grid is not laid out, so the cell for position 0 is built from its adapter and
        // passed as the tapped view, with position and id 0.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        waitFor(idle());
        Intent picker = nextStarted();
        // A small real file on disk, so the path handed back in select_result names a file that
        // exists.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The answer is fed back against the intent the page started the picker with.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The grid's adapter count is polled until it reaches 2 after the one photo.
        waitFor(gridCount(photos, 2));
        click(form, R.id.tv_add);
        waitFor(finished(apply));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String service = TestServer.rows("services");
        assertTrue(service.contains("\"orderId\":900002") && service.contains("尺码偏小") && service.contains("\"isService\":20"));
        // An empty images array would mean no photo went with the application.
        assertFalse(service.contains("\"images\":[]"));

        ServiceListPage list = start(ServiceListPage.class, new Intent());
        RecyclerView services = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(rows(services, 1));
        assertTrue(icon(list.getWindow().getDecorView(), R.id.iv_back));
        click(row(services, 0), R.id.tv_right);
        ServiceDetailPage detail = startNext(ServiceDetailPage.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(icon(root, R.id.iv_back));
        waitFor(shows(root, R.id.tv_orderstuas, "售后类型：换货"));
        click(root, R.id.tv_cancel);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(finished(detail));
        assertEquals("8", field("services", "orderId", "900002", "applyStatus"));
    }

    /**
     * Uses the older order page, whose tabs are pager fragments: paying moves it to tab 1,
     * confirming receipt moves it to tab 2, and a return filed from there needs a reason before it
     * is sent.
     */
    @Test
    public void O6_oldOrderListPaysConfirmsReceiptAndAppliesForAfterSales() {
        signIn();
        unpaidOrder(900010, 1, 99);
        final MyOrderPage page = start(MyOrderPage.class, new Intent());
        // oldOrders finds each tab's fragment by the tag FragmentPagerAdapter gives it:
        // android:switcher:, the pager id and the index.
        RecyclerView unpaid = oldOrders(page, 0);
        waitFor(rows(unpaid, 1));
        click(row(unpaid, 0), R.id.wodedingdan_fukuan);
        PayPage pay = startNext(PayPage.class);
        click(pay.getWindow().getDecorView(), R.id.btn_pay);
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestServer.patch("orders", "orderId", 900010, "{\"oderStatus\":\"10\"}");
        start(WXPayEntryActivity.class, payAnswer(0));
        waitFor(finished(pay));
        // The pay page's result goes back to the order page, after which the pager shows tab 1.
        returnResult(pay, page);
        ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());

        RecyclerView shipped = oldOrders(page, 1);
        waitFor(rows(shipped, 1));
        click(row(shipped, 0), R.id.wodedingdan_qianshou);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("orders", "orderId", "900001", "oderStatus", "30"));
        // The move to tab 2 follows the server's answer, so it is polled rather than asserted.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem() == 2;
            }
        });

        RecyclerView done = oldOrders(page, 2);
        waitFor(rows(done, 1));
        click(row(done, 0), R.id.wodedingdan_shouhou);
        ShouhoufuwuPage apply = startNext(ShouhoufuwuPage.class);
        View form = apply.getWindow().getDecorView();
        click(form, R.id.shouhoufuwu_commit);
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.shouhoufuwu_returnReason, "有划痕");
        // performClick directly rather than click(): no assertion that a click listener ran, since
        // a radio button checks itself either way.
        form.findViewById(R.id.shouhoufuwu_radio_tuihuo).performClick();
        click(form, R.id.shouhoufuwu_commit);
        waitFor(finished(apply));
        // details is an array, so field returns its JSON text and the order line is looked for
        // inside it.
        assertTrue(field("services", "orderId", "900002", "details").contains("\"orderDetailId\":800002"));
        assertEquals("40", field("services", "orderId", "900002", "isService"));
    }

    /**
     * Checks a second after-sales application for the same order line: the server refuses it, and
     * the page must close its progress dialog and stay open for a new answer.
     */
    @Test
    public void O6_aRefusedAfterSalesApplicationClosesTheProgressDialog() {
        signIn();
        DingdanBean order = new DingdanBean();
        order.orderId = 900002;
        DingdanDetailsBean line = new DingdanDetailsBean();
        line.orderDetailId = 800002;
        // Each page is given its own copy of this intent, so the two share no extras.
        Intent form = new Intent().putExtra("dingdan", order).putExtra("dingdanDetails", line);
        ShouhoufuwuPage first = start(ShouhoufuwuPage.class, new Intent(form));
        type(first.getWindow().getDecorView(), R.id.shouhoufuwu_returnReason, "有划痕");
        click(first.getWindow().getDecorView(), R.id.shouhoufuwu_commit);
        waitFor(finished(first));

        // the same goods again: the server refuses, and the form must take a new answer
        ShouhoufuwuPage again = start(ShouhoufuwuPage.class, new Intent(form));
        type(again.getWindow().getDecorView(), R.id.shouhoufuwu_returnReason, "有划痕");
        click(again.getWindow().getDecorView(), R.id.shouhoufuwu_commit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into the text null, so the poll keeps
                // waiting instead of throwing.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已在售后中");
            }
        });
        assertFalse(again.getDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    /**
     * Covers group-buy orders: the joined tab pays and cancels order 900010, the working tab
     * confirms receipt of 900003, the done tab files an after-sales request for it, and the
     * after-sales tab then lists 900003.
     */
    @Test
    public void O7_groupBuyOrdersCancelConfirmAndApplyForAfterSales() {
        signIn();
        unpaidOrder(900010, 3, 99);
        // With organizationId set, 900010 shows in the joined tab; at status 20, 900003 shows in
        // the working tab.
        TestServer.patch("orders", "orderId", 900010, "{\"organizationId\":1001}");
        TestServer.patch("orders", "orderId", 900003, "{\"oderStatus\":\"20\"}");
        OrganizationOrderPage page = start(OrganizationOrderPage.class, new Intent());
        View root = page.getWindow().getDecorView();
        RecyclerView joined = orders(page, OrganizationJoinFragment.class);
        waitFor(rows(joined, 1));
        assertEquals("付  款", text(row(joined, 0), R.id.btn_right));
        click(row(joined, 0), R.id.btn_right);
        // Only the start of the pay page is checked; it is never run, so the row stays for the
        // cancel below.
        assertEquals(PayPage.class.getName(), nextStarted().getComponent().getClassName());
        click(row(joined, 0), R.id.btn_left);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("orders", "orderId", "900010", "oderStatus", "90"));

        click(root, R.id.ll_working);
        RecyclerView working = orders(page, OrganizationWorkingFragment.class);
        waitFor(rows(working, 1));
        click(row(working, 0), R.id.btn_right);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("orders", "orderId", "900003", "oderStatus", "30"));

        click(root, R.id.ll_workdone);
        RecyclerView done = orders(page, OrganizationWorkdoneFragment.class);
        waitFor(rows(done, 1));
        click(row(done, 0), R.id.btn_right);
        ShouhoufuwuPage apply = startNext(ShouhoufuwuPage.class);
        type(apply.getWindow().getDecorView(), R.id.shouhoufuwu_returnReason, "做工问题");
        click(apply.getWindow().getDecorView(), R.id.shouhoufuwu_commit);
        waitFor(finished(apply));

        click(root, R.id.ll_afterbuy);
        RecyclerView afterSales = orders(page, OrganizationAfterBuyFragment.class);
        waitFor(rows(afterSales, 1));
        assertEquals("900003", text(row(afterSales, 0), R.id.tv_code));
    }

    /**
     * Tops up the balance: the account page's points and balance tabs load, the top-up page picks
     * 30 and opens a pay page for a new order of type 4, a first unpaid answer leaves the top-up
     * page open, and after that order is marked paid the top-up page finishes with the new
     * balance.
     */
    @Test
    public void O8_topUpTheBalanceFromTheAccountPageThroughPayPage() {
        signIn();
        userStored();
        UserAccountPage account = start(UserAccountPage.class, new Intent());
        RecyclerView points = (RecyclerView) accountTab(account, 0).findViewById(R.id.recyclerView);
        waitFor(rows(points, 1));
        assertEquals("注册赠送积分  500.00", text(row(points, 0), R.id.account_change));

        ((ViewPager) account.findViewById(R.id.pager)).setCurrentItem(1, false);
        View balance = accountTab(account, 1);
        waitFor(rows((RecyclerView) balance.findViewById(R.id.recyclerView), 1));
        // touch, so the button must be laid out on screen before the tap.
        touch(balance.findViewById(R.id.user_account_addYue));
        UserChongzhiPage topUp = startNext(UserChongzhiPage.class);
        touch(topUp.findViewById(R.id.chongzhi_30));
        touch(topUp.findViewById(R.id.chongzhi_commit));
        PayPage pay = startNext(PayPage.class);
        assertEquals("¥30.00", text(pay.getWindow().getDecorView(), R.id.tv_money));
        // The top-up order is found by its type, 4, because its id comes from the server; the id
        // is kept for the patch below.
        String orderId = field("orders", "orderType", "4", "orderId");

        click(pay.getWindow().getDecorView(), R.id.btn_pay);
        startNext(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(topUp.isFinishing());

        click(pay.getWindow().getDecorView(), R.id.btn_pay);
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
        // field returns text and patch takes a number, so the id is parsed as a long.
        TestServer.patch("orders", "orderId", Long.parseLong(orderId), "{\"oderStatus\":\"10\"}");
        start(WXPayEntryActivity.class, payAnswer(0));
        waitFor(finished(topUp));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // ZUser.user holds the user once the top-up finishes; its balance is compared within
        // 0.001.
        assertEquals(130.5, ZUser.user.accountInfo.curJe, 0.001);
    }

    /**
     * Checks that the three callback activities resolve in the manifest, that each WeChat payment
     * answer is posted on RxBus as its error code in arrival order, and that each callback page
     * finishes at once.
     */
    @Test
    public void P1_weChatCallbacksAreDeclaredAndHandPayResultsOnThroughRxBus() {
        Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{".wxapi.WXEntryActivity", ".wxapi.WXPayEntryActivity", ".shard.WBShareActivity"}) {
            // Built from the package name and a relative class name, the intent resolves only if
            // the manifest declares that activity.
            Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + name);
            assertTrue(name, callback.resolveActivity(app.getPackageManager()) != null);
        }
        final List<Integer> codes = new ArrayList<>();
        Subscription bus = RxBus.getDefault().toObserverable(Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer code) {
                codes.add(code);
            }
        });
        assertTrue(start(WXPayEntryActivity.class, payAnswer(-1)).isFinishing());
        assertTrue(start(WXPayEntryActivity.class, payAnswer(-2)).isFinishing());
        assertTrue(start(WXPayEntryActivity.class, payAnswer(0)).isFinishing());
        // Unsubscribing before the assertion keeps later answers out of the list.
        bus.unsubscribe();
        assertEquals(Arrays.asList(-1, -2, 0), codes);

        assertTrue(start(WXEntryActivity.class, new Intent().putExtra("wx_resp_type", 1).putExtra("wx_resp_errcode", 0)).isFinishing());
        assertTrue(start(WBShareActivity.class, new Intent()).isFinishing());
    }

    /**
     * Checks the other cart pages: the new cart page passes its selection to checkout, the legacy
     * expandable cart toggles edit mode and counts a checked goods, and the designer cart raises a
     * quantity, totals it and gets an address back into its order form.
     */
    @Test
    public void S7_otherCartPagesCheckOutTheirSelection() {
        signIn();
        userStored();
        NewShopcarPage cart = start(NewShopcarPage.class, new Intent());
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyclerView);
        waitFor(rows(rows, 1));
        click(row(rows, 0), R.id.iv_select);
        click(cart.getWindow().getDecorView(), R.id.tv_commit);
        Intent checkout = nextStarted();
        assertEquals(NewCommitOrderPage.class.getName(), checkout.getComponent().getClassName());
        // cartIds lists cart ids each followed by a comma, here only 1301.
        assertEquals("1301,", checkout.getStringExtra("cartIds"));
        assertEquals(299.0, checkout.getDoubleExtra("price", 0), 0.001);

        ShopCartPage legacy = start(ShopCartPage.class, new Intent());
        ExpandableListView groups = (ExpandableListView) legacy.findViewById(R.id.expandableListView);
        waitFor(filled(groups));
        // goods() lays the list out first; the add button shows only in edit mode, which tvEdit on
        // the group row toggles.
        assertFalse(goods(groups).findViewById(R.id.goods_add).isShown());
        groups.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        assertTrue(goods(groups).findViewById(R.id.goods_add).isShown());
        groups.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        assertFalse(goods(groups).findViewById(R.id.goods_add).isShown());
        // A child row built fresh from the adapter, with no recycled view, and its check box
        // clicked directly.
        groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups)
                .findViewById(R.id.shoppingCart_child_check).performClick();
        assertEquals("结算(1)", text(legacy.getWindow().getDecorView(), R.id.shoppingCart_calcPrice));

        ShoppingCartPage page = start(ShoppingCartPage.class, new Intent());
        RecyclerView designers = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(rows(designers, 1));
        click(row(designers, 0), R.id.tvEdit);
        click(row(designers, 0), R.id.goods_add);
        waitFor(serverField("cart", "cartId", "1301", "quantity", "2"));
        click(row(designers, 0), R.id.shoppingCart_child_checkLayout);
        // 598.00 is two of the 299 goods after goods_add raised the quantity to 2.
        assertEquals("¥598.00", text(page.getWindow().getDecorView(), R.id.shoppingCart_totalPrice));
        click(page.getWindow().getDecorView(), R.id.shoppingCart_calcPrice);
        DingdanCommitPage form = startNext(DingdanCommitPage.class);
        waitFor(shows(form.getWindow().getDecorView(), R.id.dingdan_shouhuoren, "收货人：小明"));
        click(form.getWindow().getDecorView(), R.id.dingdan_dizhiLayout);
        AddressManagerPage addresses = startNext(AddressManagerPage.class);
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerView);
        waitFor(rows(list, 1));
        click(row(list, 0), R.id.main);
        assertEquals("小明", ((DizhiBean) shadowOf(addresses).getResultIntent().getSerializableExtra("dizhi")).contactName);
        returnResult(addresses, form);
    }

    /**
     * Checking a designer's box selects each of its goods once: with one goods the count reads 1
     * and the total 299.00.
     */
    @Test
    public void S7_legacyCartDesignerCheckSelectsEachGoodsOnce() {
        signIn();
        ShopCartPage legacy = start(ShopCartPage.class, new Intent());
        ExpandableListView groups = (ExpandableListView) legacy.findViewById(R.id.expandableListView);
        waitFor(filled(groups));
        // Called for its layout side effect, so the group row exists at child 0 before its check
        // box is tapped.
        goods(groups);
        groups.getChildAt(0).findViewById(R.id.shoppingCart_parent_check).performClick();
        assertEquals("结算(1)", text(legacy.getWindow().getDecorView(), R.id.shoppingCart_calcPrice));
        assertEquals("¥299.00", text(legacy.getWindow().getDecorView(), R.id.shoppingCart_totalPrice));
    }

    /**
     * Deletes both goods of one designer before the app handles the first answer: the second tap
     * must still remove 1302, leaving the list and the cart table empty.
     */
    @Test
    public void S7_cartPageDeletesTwoGoodsOfOneDesignerBeforeTheFirstAnswerIsShown() throws Exception {
        signIn();
        userStored();
        // A second cart row for goods 202, so the one designer row holds two goods.
        TestServer.put("cart", "cartId", "{\"cartId\":1302,\"userId\":10001,\"goodsId\":202,\"sizeCode\":20201,"
                + "\"quantity\":1,\"prepayStatus\":0,\"createDate\":1710600000}");
        ShoppingCartPage page = start(ShoppingCartPage.class, new Intent());
        final RecyclerView designers = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(rows(designers, 1));
        // A real-time wait of 1.5 s that keeps idling the main looper, so timers the page started
        // on loading pass their time before the edits.
        final long settled = System.currentTimeMillis() + 1500;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
        click(row(designers, 0), R.id.tvEdit);
        ViewGroup goods = (ViewGroup) row(designers, 0).findViewById(R.id.main);
        // The second delete button is taken before the first tap, since the rows may be rebuilt
        // once the first answer is handled.
        View second = goods.getChildAt(2).findViewById(R.id.tvDel);
        // both taps land before the app has handled either answer
        assertTrue(goods.getChildAt(1).findViewById(R.id.tvDel).performClick());
        // Thread.sleep rather than waitFor: the main looper is not run, so the answer to the first
        // delete stays queued while the server already shows 1301 gone.
        while (TestServer.rows("cart").contains("\"cartId\":1301")) {
            Thread.sleep(20);
        }
        // A further 300 ms gives the first answer time to arrive, still unhandled, before the
        // second tap.
        Thread.sleep(300);
        assertTrue(second.performClick());
        waitFor(rows(designers, 0));
        assertEquals("[]", TestServer.rows("cart"));
    }

    /**
     * Checks that a presale row whose only size has no stock still offers quantities on the new
     * cart page: the picker's second entry sets the row to 2.
     */
    @Test
    public void S7_presaleRowWithoutStockOffersQuantitiesOnTheCartPage() {
        signIn();
        TestServer.put("goods", "goodsId", "{\"goodsId\":301,\"userId\":10002,\"typeId\":11,\"typeFlag\":1,"
                + "\"title\":\"预售外套\",\"status\":\"up\",\"price\":399,\"isPrepay\":1,"
                + "\"colors\":[{\"colorName\":\"白色\",\"sizes\":[{\"sizeCode\":30101,\"size\":\"M\",\"inventoryNum\":0}]}]}");
        // The seeded cart row is pointed at goods 301 and its size 30101, whose inventoryNum is 0.
        TestServer.patch("cart", "cartId", 1301, "{\"goodsId\":301,\"sizeCode\":30101}");
        NewShopcarPage cart = start(NewShopcarPage.class, new Intent());
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyclerView);
        waitFor(rows(rows, 1));
        click(cart.getWindow().getDecorView(), R.id.tv_right);
        click(row(rows, 0), R.id.tv_etnum);
        pick(1);
        assertEquals("数量 2", text(row(rows, 0), R.id.tv_etnum));
    }

    /** The first goods row of the laid-out list (the row after its designer header). */
    private static View goods(ExpandableListView list) {
        // A zero measure spec and a fixed 1000 by 4000 layout make the list create its visible
        // rows without a screen of real size.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(1);
    }

    /**
     * Checks refusals: an out-of-stock row cannot be selected alone or through select-all,
     * checkout without an address will not commit, an unknown coupon code is rejected, and nothing
     * is created on the server.
     */
    @Test
    public void cartRefusesOutOfStockRowsAndCheckoutNeedsAnAddressAndAValidCode() {
        signIn();
        // With size 20103 the row counts as out of stock, as the toast below shows.
        TestServer.patch("cart", "cartId", 1301, "{\"sizeCode\":20103}");
        MainPage main = start(MainPage.class, new Intent());
        click(main.getWindow().getDecorView(), R.id.ll_wish);
        View shop = fragment(main, ShopFragment.class).getView();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.recyclerView);
        waitFor(rows(list, 1));
        click(row(list, 0), R.id.iv_select);
        assertEquals("此商品没有库存了~", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.iv_all);
        assertEquals("有商品库存不足，无法全部选择", ShadowToast.getTextOfLatestToast());

        // Moving address 701 to user 10002 leaves the signed-in member with no address.
        TestServer.patch("addresses", "addressId", 701, "{\"userId\":10002}");
        NewCommitOrderPage page = start(NewCommitOrderPage.class, checkoutIntent());
        View root = page.getWindow().getDecorView();
        waitFor(shows(root, R.id.tv_price, "307.0"));
        click(root, R.id.tv_commit);
        assertEquals("您是忘记选择收货地址了？", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_couponcode, "NOSUCHCODE");
        click(root, R.id.tv_couponsure);
        // The code is checked by the server, so the toast is awaited.
        waitFor(toast("优惠码无效"));
        assertEquals("[]", TestServer.rows("services"));
        assertFalse(TestServer.rows("orders").contains("900004"));
    }

    /**
     * Checks that empty forms are refused with a toast before anything is sent: the address
     * dialog, then the after-sales form first without a description and then without goods
     * selected.
     */
    @Test
    public void formsRefuseMissingEntries() {
        signIn();
        AddressManagerPage addresses = start(AddressManagerPage.class, new Intent());
        click(addresses.getWindow().getDecorView(), R.id.tv_add);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());

        NewOrderPage orders = start(NewOrderPage.class, new Intent());
        click(orders.getWindow().getDecorView(), R.id.ll_afterbuy);
        RecyclerView done = orders(orders, DoneOrderFragment.class);
        waitFor(rows(done, 1));
        click(row(done, 0), R.id.tv_right);
        NewApplyServicePage apply = startNext(NewApplyServicePage.class);
        click(apply.getWindow().getDecorView(), R.id.tv_add);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        type(apply.getWindow().getDecorView(), R.id.et_content, "尺码偏小");
        click(apply.getWindow().getDecorView(), R.id.tv_add);
        assertEquals("请选择售后商品及数量", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", TestServer.rows("services"));
    }

    /**
     * Checks the courier form of a return application at applyStatus 1: empty fields are refused,
     * the filled waybill is stored with applyStatus 2, and the Alipay choice on the pay page
     * answers unpaid with status 2 while the order stays at 00.
     */
    @Test
    public void returnCourierIsAskedOnceTheRequestIsAcceptedAndAlipayAnswersUnpaid() {
        signIn();
        // At applyStatus 1 the detail page shows the courier fields filled below.
        TestServer.put("services", "serviceId", "{\"serviceId\":1101,\"orderId\":900002,\"userId\":10001,"
                + "\"isService\":40,\"content\":\"太大\",\"details\":[{\"orderDetailId\":800002,\"quantity\":1}],"
                + "\"images\":[],\"applyStatus\":1,\"serviceJe\":269,\"createDate\":1710600000}");
        ServiceListPage list = start(ServiceListPage.class, new Intent());
        RecyclerView services = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(rows(services, 1));
        click(row(services, 0), R.id.tv_right);
        View root = startNext(ServiceDetailPage.class).getWindow().getDecorView();
        waitFor(shows(root, R.id.tv_orderstuas, "售后类型：退货"));
        click(root, R.id.tv_addship);
        assertEquals("请填写完整快递信息", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "顺丰速运");
        type(root, R.id.et_num, "SF100");
        click(root, R.id.tv_addship);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(serverField("services", "serviceId", "1101", "applyStatus", "2"));
        assertEquals("SF100", field("services", "serviceId", "1101", "shipNo"));

        unpaidOrder(900010, 2, 99);
        final PayPage pay = start(PayPage.class, payIntent("900010", 99));
        // performClick selects the Alipay option without asserting a click listener.
        pay.findViewById(R.id.rb_ali).performClick();
        click(pay.getWindow().getDecorView(), R.id.btn_pay);
        // The pay page sets its result once the payment attempt answers, which is polled here.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(pay).getResultIntent() != null;
            }
        });
        assertEquals(2, shadowOf(pay).getResultIntent().getIntExtra("status", 0));
        assertEquals("00", field("orders", "orderId", "900010", "oderStatus"));
    }

    // ------------------------------------------------------------------ helpers

    private static Callable<Boolean> toast(final String text) {
        // equals on the expected text, so the poll is false while no toast has been shown.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * True once the adapter holds at least one group.
     */
    private static Callable<Boolean> filled(final ExpandableListView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getExpandableListAdapter().getGroupCount() > 0;
            }
        };
    }

    /** How WeChat hands a payment answer to its callback activity (the stand-in's extras). */
    private static Intent payAnswer(int errCode) {
        // Error code 0 is the answer the tests use for a payment that went through; P1 also sends
        // -1 and -2.
        return new Intent().putExtra("wx_resp_type", 5).putExtra("wx_resp_errcode", errCode);
    }

    /**
     * The "user" the login pages store (the LoginJson body, here from userinfo, which answers the
     * same shape), read back by a fresh app process.
     */
    private static void userStored() {
        Context app = RuntimeEnvironment.getApplication();
        // toBlocking().first() waits on this thread for the user info answer, so the value is
        // stored before any page starts.
        SharedPreferenceUtil.putString("user", ZMAPI.getZmApi(app).getUserInfo().toBlocking().first().getResultModelBody());
        // Drops whatever user an earlier step cached in ZUser.user.
        ZUser.user = null;
    }

    private static View accountTab(UserAccountPage page, int tab) {
        // The idle pass lets the pager add its fragments before the lookup by the
        // FragmentPagerAdapter tag.
        waitFor(idle());
        return page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    /** The list of one tab of the old order page. */
    private static RecyclerView oldOrders(MyOrderPage page, int tab) {
        waitFor(idle());
        // Same tag scheme as accountTab; a tab the pager has not created yet gives null here.
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * True once the grid's adapter holds exactly n items.
     */
    private static Callable<Boolean> gridCount(final GridView grid, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == n;
            }
        };
    }

    /**
     * Idles once, then returns the orderview list of the first fragment of that class; fragment()
     * fails if there is none.
     */
    private static RecyclerView orders(FragmentActivity page, Class<? extends Fragment> tab) {
        waitFor(idle());
        return (RecyclerView) fragment(page, tab).getView().findViewById(R.id.orderview);
    }

    /** An order of the signed-in member waiting for payment. */
    private static void unpaidOrder(long id, int type, double money) {
        // createDate rises with the id, 1710600000 plus the id minus 900000, so 900010 gets
        // 1710600010 and 900011 one more; the single order line has id 800100, goods 205 and a
        // price equal to the order's amount.
        TestServer.put("orders", "orderId", "{\"orderId\":" + id + ",\"userId\":10001,\"orderType\":" + type
                + ",\"oderStatus\":\"00\",\"isService\":\"0\",\"payMethod\":\"wxpay\",\"orderJe\":" + money
                + ",\"payJe\":" + money + ",\"createDate\":" + (1710600000 + id - 900000) + ",\"details\":[{\"orderDetailId\":800100,"
                + "\"goodsId\":205,\"sizeCode\":20501,\"quantity\":1,\"price\":" + money + ",\"goodsTitle\":\"帆布双肩包\","
                + "\"goodsColor\":\"卡其\",\"goodsSize\":\"均码\",\"coverImage\":\"30\",\"isService\":0}]}");
    }

    /** What the order pages hand PayPage: a PayJson under "data". */
    private static Intent payIntent(String orderId, double money) {
        // The amount goes on orderJe only; the order id is passed as text.
        PayJson json = new PayJson();
        json.data = new PayBean();
        json.data.orderId = orderId;
        json.data.orderJe = money;
        return new Intent().putExtra("data", json);
    }

    /** An icon a user taps or reads: it has an image and is on screen. */
    private static boolean icon(View root, int id) {
        // The cast fails for a view that is not an ImageView; a background counts as an image as
        // well as a drawable.
        android.widget.ImageView v = (android.widget.ImageView) root.findViewById(id);
        return (v.getDrawable() != null || v.getBackground() != null) && v.isShown();
    }

    /**
     * Waits only until the list has a first row, then clicks row i's txv; row i must fall within
     * the 1000 by 4000 area row() lays out.
     */
    private static void pickRegion(SelectDiquPage page, int i) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(filled(list));
        click(row(list, i), R.id.txv);
    }

    /** Clicks a button of the dialog shown last (a support AlertDialog). */
    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The idle pass runs what the button posted, such as a dismiss or a second dialog.
        waitFor(idle());
    }

    /**
     * Sets the text directly as a finished entry; no key events are sent, though text watchers
     * still see the change.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The extras the cart tab puts for its one seeded row (goods 201, 299.00, discounted). */
    private static Intent checkoutIntent() {
        return new Intent().putExtra("cartIds", "1301,").putExtra("price", 299.0).putExtra("isDiscount", 1)
                .putExtra("isPresell", 0).putExtra("goodsCount", 1);
    }

    /** Starts the page the app has just asked for, with the intent it built. */
    private static <T extends Activity> T startNext(Class<T> page) {
        // nextStarted waits up to 15 seconds for the app to start an activity; the assertion fails
        // if it is not the page expected.
        Intent next = nextStarted();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // Built with the app's own intent so its extras reach the page, and so returnResult can
        // answer the caller's request with that same intent.
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Hands a finished page's result back to the page that started it for a result. */
    private static void returnResult(Activity done, Activity caller) {
        assertTrue(done.isFinishing());
        // The finished page's own intent is the request being answered; the caller's
        // onActivityResult gets the result code and data the page set.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor(idle());
    }

    /**
     * True once finish() has been called on the page.
     */
    private static Callable<Boolean> finished(final Activity page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        };
    }

    /**
     * Returns the first support fragment of the class, subclasses included.
     */
    private static <F extends Fragment> F fragment(FragmentActivity page, Class<F> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int i) {
        // A zero measure spec and a fixed 1000 by 4000 layout make the list create rows without a
        // real screen; getChildAt then gives the i-th laid-out row, or null past the last one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so the assertion catches a
        // view with none; the idle pass then runs what the listener posted.
        assertTrue(root.findViewById(id).performClick());
        waitFor(idle());
    }

    /** Picks a row of the open picker and confirms it. */
    private static void pick(int row) {
        // The picker is the last dialog shown; its first ListView in depth-first order is the
        // column picked from.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView column = find(d.getWindow().getDecorView(), ListView.class);
        column.performItemClick(column.getChildAt(row), row, row);
        // The button is found by its exact text, not by id.
        withText(d.getWindow().getDecorView(), "确定").performClick();
        waitFor(idle());
    }

    /**
     * Depth-first, the root before its children, children in order; returns the first view of the
     * type, or null.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Same search as find, matched on a TextView's exact whole text instead of on type.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Always true: waitFor(idle()) does a single pass of the main looper and returns, running
     * everything already posted.
     */
    private static Callable<Boolean> idle() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        };
    }

    private static Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides the adapter count, the last expected row must be laid out, so an adapter
                // already filled whose rows are not yet built keeps the wait going; n of 0 needs
                // only the count.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n && (n == 0 || row(list, n - 1) != null);
            }
        };
    }

    /** A field of the first row of a server table whose key field has the given value. */
    private static String field(String table, String key, String value, String name) {
        // getAsString turns numbers into text, so a key of 900010 matches "900010"; the first
        // matching row wins.
        for (JsonElement e : new JsonParser().parse(TestServer.rows(table)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                JsonElement v = o.get(name);
                // Primitives come back as text, arrays and objects as their JSON text; a missing
                // field gives null.
                return v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
        }
        // null when no row has that key value.
        return null;
    }

    private static Callable<Boolean> serverField(final String table, final String key, final String value,
                                                 final String name, final String wanted) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // wanted goes first in equals, so a missing row or field reads as not yet.
                return wanted.equals(field(table, key, value, name));
            }
        };
    }

    private static Callable<Boolean> filled(final RecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike rows, needs no exact count: one laid-out row is enough.
                return list.getAdapter().getItemCount() > 0 && row(list, 0) != null;
            }
        };
    }

    private static Callable<Boolean> shows(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected text goes first, so a TextView showing other text keeps the poll
                // going.
                return text.equals(text(root, id));
            }
        };
    }
}
