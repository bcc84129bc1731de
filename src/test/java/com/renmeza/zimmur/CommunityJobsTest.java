package com.renmeza.zimmur;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.shequ.SheQuFollowFragment;
import com.renmeza.zimmur.ui.shequ.SheQuFragment;
import com.renmeza.zimmur.ui.shequ.SheQuTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityJobsTest extends JobTest {

    @Test
    public void C1_communityHomeShowsBannerTopicTabsAndFollows() {
        signIn();
        final View root = host(new SheQuFragment()).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains("周末穿搭分享");
            }
        });
        final View topics = root.findViewById(R.id.rv_topic);
        assertEquals(1, ((BGABanner) root.findViewById(R.id.bgaBanner)).getItemCount());
        assertTrue(texts(topics).contains("周末穿搭分享"));
        root.findViewById(R.id.ll_create).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(topics).contains("求推荐通勤包");
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root.findViewById(R.id.gv_follow)).contains("红人阿杰");
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Hosts a fragment no page creates in a plain AppCompatActivity. */
    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        activity.setContentView(box);
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        return fragment;
    }

    /** All texts shown under a view. */
    private static String texts(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return textsUnder(v);
    }

    private static String textsUnder(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.append(textsUnder(g.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
