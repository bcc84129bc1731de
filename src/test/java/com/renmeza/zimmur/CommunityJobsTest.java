package com.renmeza.zimmur;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.ui.shequ.CommentListPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.shequ.SheQuFollowFragment;
import com.renmeza.zimmur.ui.shequ.SheQuFragment;
import com.renmeza.zimmur.ui.shequ.SheQuTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the lists lay out all their rows. */
@Config(qualifiers = "w400dp-h2400dp")
public class CommunityJobsTest extends JobTest {

    @Test
    public void C1_communityHomeShowsBannerTopicTabsAndFollows() {
        member();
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

    @Test
    public void C2_followAndUnfollowCommunityUsers() {
        member();
        final View grid = host(new SheQuFollowFragment()).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(grid).contains("红人阿杰");
            }
        });
        grid.findViewById(R.id.ll_follow).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(grid).contains("红人阿杰");
            }
        });
        assertFalse(TestServer.rows("follows").contains("\"targetId\":10006"));

        final CommunityTopicListPage page = start(CommunityTopicListPage.class, new Intent().putExtra("userId", 10005L));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(page.findViewById(R.id.topic_username)).contains("达人小美");
            }
        });
        page.findViewById(R.id.topic_guanzhu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("follows").contains("\"targetId\":10005");
            }
        });
    }

    @Test
    public void C3_readTopicCommentReplyPraiseCollect() {
        member();
        final CommunityTopicDetailsPage page = start(CommunityTopicDetailsPage.class,
                new Intent().putExtra("topicId", 101L).putExtra("userId", 10006L));
        final View comments = page.findViewById(R.id.topic_details_pinglunLayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(comments).contains("搭配很清爽");
            }
        });
        assertTrue(texts(page.findViewById(R.id.topic_details_title)).contains("周末穿搭分享"));
        // reply to the answer of 红人阿杰
        RecyclerView list = (RecyclerView) comments;
        rowWith(list, R.id.uer_comment, "回复@小明:商城里有，亚麻衬衫").performClick();
        send(page, "谢谢推荐");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(comments).contains("谢谢推荐");
            }
        });
        assertTrue(TestServer.rows("comments").contains("\"content\":\"谢谢推荐\",\"userCommentId\":603"));
        // praise the comment of 达人小美, collect the topic, share it (the share service is out of reach)
        rowWith(list, R.id.uer_comment, "搭配很清爽").findViewById(R.id.topic_comment_zan).performClick();
        page.findViewById(R.id.topic_shoucang).performClick();
        assertTrue(shadowOf(page).clickMenuItem(R.id.menu_shared));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("commentPraises").contains("\"userId\":10001,\"commentId\":601")
                        && !TestServer.rows("collects").contains("\"topicId\":101,");
            }
        });
    }

    @Test
    public void C3_authorRewardsACommentOfHisBountyTopic() {
        member();
        final CommunityTopicDetailsPage page = start(CommunityTopicDetailsPage.class, new Intent().putExtra("topicId", 103L));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(page.findViewById(R.id.topic_details_pinglunLayout)).contains("可以看看帆布双肩包");
            }
        });
        page.findViewById(R.id.more_comment).performClick();
        Intent next = nextStarted();
        assertTrue(next.getBooleanExtra("isUserReward", false));
        CommentListPage list = start(CommentListPage.class, next);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rows).contains("可以看看帆布双肩包");
            }
        });
        rowWith(rows, R.id.uer_comment, "可以看看帆布双肩包").findViewById(R.id.topic_comment_da_shang).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("comments").contains("\"commentId\":604,\"topicId\":103,\"createUserId\":10005,\"content\":\"可以看看帆布双肩包\",\"userCommentId\":0,\"isReward\":1");
            }
        });
        assertTrue(TestServer.rows("users").contains("\"curPoint\":170"));
    }

    @Test
    public void firstCommentOnATopicWithoutCommentsIsPostedAndShown() {
        member();
        final CommunityTopicDetailsPage page = start(CommunityTopicDetailsPage.class, new Intent().putExtra("topicId", 102L));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(page.findViewById(R.id.topic_details_title)).contains("如何挑选牛仔裤");
            }
        });
        send(page, "学到了");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(page.findViewById(R.id.topic_details_pinglunLayout)).contains("学到了");
            }
        });
        assertTrue(TestServer.rows("comments").contains("\"topicId\":102,\"createUserId\":10001,\"content\":\"学到了\",\"userCommentId\":0"));
    }

    @Test
    public void emptyCommentIsRefusedOnTheCommentList() {
        member();
        CommentListPage page = start(CommentListPage.class, new Intent().putExtra("topicId", 101L));
        final RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rows).contains("搭配很清爽");
            }
        });
        send(page, "");
        texts(rows);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, TestServer.rows("comments").split("\"topicId\":101").length - 1);
    }

    @Test
    public void C4_aUsersTopicsOpenATopic() {
        final CommunityTopicListPage page = start(CommunityTopicListPage.class, new Intent().putExtra("userId", 10006L));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerViewTopic);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list).contains("周末穿搭分享");
            }
        });
        rowWith(list, R.id.topic_person_title, "周末穿搭分享").findViewById(R.id.topic_person_image).performClick();
        Intent next = nextStarted();
        assertEquals(CommunityTopicDetailsPage.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("topicId", 0));
    }

    // ---------------------------------------------------------------- helpers

    /** The seeded member signed in, with the user the login pages store. */
    private static void member() {
        signIn();
        SharedPreferenceUtil.putString("user", "{\"userId\":10001,\"nickName\":\"小明\",\"categoryCode\":\"zk\",\"categoryName\":\"智客\",\"curPoint\":500}");
        ZUser.user = null;
    }

    /** Types into the comment box and taps send. */
    private static void send(android.app.Activity page, String text) {
        ((EditText) page.findViewById(R.id.shequ_topic_edittextpinglun)).setText(text);
        page.findViewById(R.id.shequ_topic_sendpinglun).performClick();
    }

    /** The row of a list whose view (by id) shows the text. */
    private static View rowWith(RecyclerView list, int id, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(textsUnder(list.getChildAt(i).findViewById(id)).trim())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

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
