package com.renmeza.zimmur;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.good.ScreenListPage;
import com.renmeza.zimmur.ui.good.ScreenParamPage;
import com.renmeza.zimmur.ui.good.ScreenPricePage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.index.NewIndexFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingJobsTest extends JobTest {

    @Test
    public void S1_shoppingHomeShowsBannersSectionsAndPictureAd() {
        MainPage main = start(MainPage.class, new Intent());
        main.findViewById(R.id.ll_choose).performClick();
        idle();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewIndexFragment) home = f.getView();
        }
        final View page = home;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(page, "配饰精选") != null;
            }
        });
        System.out.println("TREE " + dump(page, ""));
        assertTrue(find(page, "设计师推荐") != null);
        // the first banner's goods fill the grid under the banner
        assertTrue(find(page.findViewById(R.id.rv_banner), "百褶半裙") != null);
        page.findViewById(R.id.iv_img).performClick();
        Intent list = nextStarted();
        assertEquals(AllGoodListPage.class.getName(), list.getComponent().getClassName());
        assertEquals("405", list.getStringExtra("dataId"));
    }

    @Test
    public void S2_goodsListPagesFiltersAndSorts() {
        for (int i = 0; i < 9; i++) {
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
                return num.getText().toString().equals("13件商品");
            }
        });
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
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
        Intent sheetIntent = nextStarted();
        ScreenListPage sheet = start(ScreenListPage.class, sheetIntent);
        sheet.findViewById(R.id.radio_down).performClick();
        sheet.findViewById(R.id.tv_price).performClick();
        Intent priceIntent = nextStarted();
        ScreenPricePage price = start(ScreenPricePage.class, priceIntent);
        ((EditText) price.findViewById(R.id.et_low)).setText("100");
        ((EditText) price.findViewById(R.id.et_up)).setText("104");
        price.findViewById(R.id.tv_commit).performClick();
        giveBack(sheet, priceIntent, price);
        assertEquals("价格：100-104", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.findViewById(R.id.tv_size).performClick();
        Intent sizeIntent = nextStarted();
        ScreenParamPage sizes = start(ScreenParamPage.class, sizeIntent);
        clickText(sizes.findViewById(R.id.recyclerView), "M");
        sizes.findViewById(R.id.tv_commit).performClick();
        giveBack(sheet, sizeIntent, sizes);
        sheet.findViewById(R.id.tv_commit).performClick();
        giveBack(list, sheetIntent, sheet);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return num.getText().toString().equals("5件商品");
            }
        });
        assertEquals("T恤4", text(rv, 0));
        assertEquals("T恤0", text(rv, 4));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a finished page set back to the page that started it for a result. */
    private static void giveBack(android.app.Activity caller, Intent request, android.app.Activity page) {
        assertTrue(page.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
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
        rv.scrollToPosition(pos);
        idle();
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
    static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + "\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), ind + "  "));
        return b.toString();
    }
}
