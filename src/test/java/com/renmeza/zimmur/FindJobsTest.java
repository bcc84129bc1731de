/*
 * UI tests for the discovery screens: the feed on the main page, post search, and the have/want
 * goods page. Each test starts a page with the inherited start helper, waits for its RecyclerView
 * to fill, reads the rows' texts, and may click a row to check the intent that opens the web page.
 * The shared helpers texts and item are static, and both hold no state. texts waits for an exact
 * item count and then reads every row through item. item forces a measure and layout so that a
 * view holder exists at the asked position.
 */
package com.renmeza.zimmur;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.find.FindFragment;
import com.renmeza.zimmur.ui.find.FindSearchPage;
import com.renmeza.zimmur.ui.find.WantPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Discovery: the feed on the first main tab, post search, goods a user has or wants. */
public class FindJobsTest extends JobTest {

    @Test
    public void F1_feedShowsApprovedPostsAndOpensOne() {
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        // page stays null when none of the main page's fragments is a FindFragment, and the next
        // line then throws and fails the test. If several match, the last one wins.
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // texts(list, 4) waits for exactly four items, so the feed must hold these four approved
        // posts in this order.
        assertEquals("[我的第一条动态, 旧桌改造视频, 新入手的包, 今日穿搭：印花T恤]", texts(list, 4).toString());

        item(list, 0).performClick();
        Intent web = nextStarted();
        assertEquals(NewWebPage.class.getName(), web.getComponent().getClassName());
        // The URL must end with post id 304 followed by the stored token; the "" passed here is
        // the default that getString returns when no token is stored.
        assertTrue(web.getStringExtra("url").endsWith("Recommend.html?id=304&token=" + SharedPreferenceUtil.getString("token", "")));
    }

    @Test
    public void F2_searchListsMatchingPosts() {
        FindSearchPage page = start(FindSearchPage.class, new Intent().putExtra("keyword", "包"));
        assertEquals("包", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        assertEquals("[新入手的包]", texts(list, 1).toString());
    }

    @Test
    public void F3_wantPageListsGoodsTheUserHasThenWants() {
        signIn();
        // as NewWebPage's JS bridge opens it for postMessage("10005", userId)
        WantPage page = start(WantPage.class, new Intent().putExtra("id", String.valueOf(TestServer.USER_ID)));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // The three owned goods are kept so the want tab can be checked against them and the have
        // tab compared after switching back.
        List<String> have = texts(list, 3);

        page.findViewById(R.id.tv_want).performClick();
        assertEquals(1, texts(list, 1).size());
        // The single wanted item must not be one of the owned ones, which shows the tab replaced
        // the list instead of adding to it.
        assertFalse(have.contains(texts(list, 1).get(0)));
        item(list, 0).performClick();
        Intent web = nextStarted();
        assertEquals(NewWebPage.class.getName(), web.getComponent().getClassName());
        // The URL doubles as the assertion message, so a failure prints it.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("CommodityDetails.html?id=203&token="));

        page.findViewById(R.id.tv_have).performClick();
        // Switching back must restore the same three texts in the same order.
        assertEquals(have, texts(list, 3));
    }

    /** Waits until the list holds n items and returns their tv_content texts. */
    static List<String> texts(final RecyclerView list, final int n) {
        // The count must equal n exactly; a list that overshoots n never satisfies the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Rows 0 to n-1 are read through item, which lays the list out first so that each row
            // has a bound view.
            out.add(((TextView) item(list, i).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** The laid-out row at a position. */
    static View item(final RecyclerView list, final int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measures at 1080 wide and 100000 tall, so even long lists get every row bound at
                // once. With a screen-sized height, later positions would have no view holder. The
                // layout is redone on each check because items may arrive between checks.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 100000);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // The holder is looked up again here; the wait only returned once it was non-null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
