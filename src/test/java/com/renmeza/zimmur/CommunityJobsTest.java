/*
 * Drives the community screens, fragments and dialogs under Robolectric: each test taps real
 * views, then checks both the shown text and the text that TestServer.rows returns for a table.
 * Most tests call member first, which puts a session from TestServer.signIn into
 * SharedPreferenceUtil and clears ZUser.user; the C4 and C8 tests start their pages without it.
 * The helpers share one pattern. texts idles the main looper for 20 ms before it reads the view
 * tree, so every condition passed to waitFor that calls it also moves queued work forward.
 * rowWith, withText and tab then find views by the text they show. parcelled copies intents
 * through a Parcel, and host attaches a fragment to a bare AppCompatActivity.
 */
package com.renmeza.zimmur;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.GoodsSizeBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.community.DesignerDetailPage;
import com.renmeza.zimmur.ui.community.DesignerListPage;
import com.renmeza.zimmur.ui.community.TopicListPage;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.shequ.CommentListPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.shequ.GoodsInfoChooseDialog;
import com.renmeza.zimmur.ui.shequ.GoodsInfoPage;
import com.renmeza.zimmur.ui.shequ.GoodsPicturePage;
import com.renmeza.zimmur.ui.shequ.ImageFragment;
import com.renmeza.zimmur.ui.shequ.SelectGoodsPage;
import com.renmeza.zimmur.ui.shequ.SheQuFollowFragment;
import com.renmeza.zimmur.ui.shequ.SheQuFragment;
import com.renmeza.zimmur.ui.shequ.ShequFabuPage;
import com.renmeza.zimmur.ui.shequ.ShowPhotosActivity;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.widget.AutoLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the lists lay out all their rows. */
@Config(qualifiers = "w400dp-h2400dp")
public class CommunityJobsTest extends JobTest {

    /** Runs what a test left queued (ButterKnife re-enables clicks app-wide by a posted task). */
    @After
    public void settle() {
        // idle runs only the tasks already due on the paused main looper; delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads the community home fragment, checks the banner and topic list, taps the create entry,
     * and then expects a second topic title in the same list and a name in the follow grid.
     */
    @Test
    public void C1_communityHomeShowsBannerTopicTabsAndFollows() {
        member();
        final View root = host(new SheQuFragment()).getView();
        // The fragment fills its views only after some queued work, so every check first waits for
        // a known title instead of reading the views at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains("周末穿搭分享");
            }
        });
        // Captured once as final so the anonymous Callable below can read it; the same view is
        // checked again after the click.
        final View topics = root.findViewById(R.id.rv_topic);
        // Read only after the wait, when the banner has been filled; exactly one item is expected.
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

    /**
     * Covers the ui.shequ CommunityFragment: the notice ticker, following a user from the user
     * row, collecting a topic, and opening a topic by its image.
     */
    @Test
    public void C1_olderCommunityFeedShowsNoticesUsersAndTopics() {
        member();
        // Written with its full name because this file uses two classes called CommunityFragment,
        // from the ui.shequ and ui.community packages.
        final View root = host(new com.renmeza.zimmur.ui.shequ.CommunityFragment()).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains("老物件改造");
            }
        });
        // the notice ticker shows the live notices in turn
        String notice = texts(root.findViewById(R.id.shequ_gonggaotitle));
        // Accepting either notice title keeps the check independent of which notice the ticker
        // shows at the moment of reading.
        assertTrue(notice.contains("社区公约更新") || notice.contains("悬赏话题规则"));
        RecyclerView users = (RecyclerView) root.findViewById(R.id.recyclerViewPrimary);
        // rowWith compares the whole trimmed text under the id, so the name and job title must
        // appear exactly as one string with a single space.
        rowWith(users, R.id.guanzhu_zhiyeAndName, "达人小美 穿搭博主").findViewById(R.id.guanzhu_cancel).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pattern needs userId and targetId next to each other in that order, so it
                // depends on the field order of the serialized row.
                return TestServer.rows("follows").contains("\"userId\":10001,\"targetId\":10005");
            }
        });
        View row = rowWith((RecyclerView) root.findViewById(R.id.recyclerViewSecondary), R.id.topic_title, "老物件改造");
        // the first tap on the collect box already sends it
        row.findViewById(R.id.topic_shoucang).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("collects").contains("\"topicId\":105");
            }
        });
        row.findViewById(R.id.topic_image).performClick();
        // getLongExtra falls back to 0 when the extra is missing, so a started intent without
        // topicId fails here instead of passing.
        assertEquals(105L, nextStarted().getLongExtra("topicId", 0));
    }

    /**
     * Unfollows from the follow grid, follows from a user's topic list page, and unfollows the
     * same user again from one of her topic detail pages.
     */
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
        // After this tap the grid must stop showing 红人阿杰, and the follows rows must hold no entry
        // with targetId 10006.
        grid.findViewById(R.id.ll_follow).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(grid).contains("红人阿杰");
            }
        });
        assertFalse(TestServer.rows("follows").contains("\"targetId\":10006"));

        // userId 10005 selects whose topics the page lists; the follow tap waits until her name is
        // shown, so it hits a loaded page.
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
        // and unfollow her again from one of her topics
        final CommunityTopicDetailsPage topic = start(CommunityTopicDetailsPage.class, new Intent().putExtra("topicId", 102L));
        // Looked up before the page loads; the view stays the same, so the wait can poll its
        // checked state.
        final CheckBox follow = (CheckBox) topic.findViewById(R.id.topic_details_guanzhu);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for the box to be checked as well as for the name makes sure the
                // existing follow is shown before the click, so the click unchecks it and does not
                // follow again.
                return texts(topic.findViewById(R.id.topic_details_username)).contains("达人小美") && follow.isChecked();
            }
        });
        follow.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.rows("follows").contains("\"targetId\":10005");
            }
        });
    }

    /**
     * On topic 101 it replies to one comment, posts a plain comment, praises another comment, taps
     * collect and taps share, checking the rows that each action leaves behind.
     */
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
        // Tapping a comment row makes that comment the reply target, so the next send is stored
        // with userCommentId 603 instead of 0.
        rowWith(list, R.id.uer_comment, "回复@小明:商城里有，亚麻衬衫").performClick();
        send(page, "谢谢推荐");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(comments).contains("谢谢推荐");
            }
        });
        // The content must be followed directly by userCommentId 603 in the stored row; a reply
        // sent without a target would show 0 there.
        assertTrue(TestServer.rows("comments").contains("\"content\":\"谢谢推荐\",\"userCommentId\":603"));
        // the next comment, with no row tapped, is the topic's own again
        send(page, "还有别的颜色吗");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.rows("comments").contains("\"content\":\"还有别的颜色吗\",\"userCommentId\":0");
            }
        });
        // praise the comment of 达人小美, collect the topic, share it (the share service is out of reach)
        rowWith(list, R.id.uer_comment, "搭配很清爽").findViewById(R.id.topic_comment_zan).performClick();
        page.findViewById(R.id.topic_shoucang).performClick();
        shadowOf(page).clickMenuItem(R.id.menu_shared);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The trailing comma in the collects pattern stops it from matching longer ids
                // such as 1010; after the tap no collects row for topic 101 may remain.
                return TestServer.rows("commentPraises").contains("\"userId\":10001,\"commentId\":601")
                        && !TestServer.rows("collects").contains("\"topicId\":101,");
            }
        });
    }

    /**
     * Topic 999 fails to load, which is shown by a toast, and the share menu tapped afterwards
     * must leave the page open.
     */
    @Test
    public void C3_sharingATopicThatFailedToLoadDoesNothing() {
        member();
        final CommunityTopicDetailsPage page = start(CommunityTopicDetailsPage.class, new Intent().putExtra("topicId", 999L));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取话题失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        shadowOf(page).clickMenuItem(R.id.menu_shared);
        // Called only for its 20 ms idle, so any work posted by the menu click runs before the
        // check.
        texts(page.getWindow().getDecorView());
        assertFalse(page.isFinishing());
    }

    /**
     * The author of bounty topic 103 opens the full comment list, rewards one comment, and the
     * comment row must carry isReward 1 while a curPoint of 170 shows up in the users rows.
     */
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
        // getBooleanExtra defaults to false, so the check fails if the more-comments intent
        // carries no isUserReward flag.
        assertTrue(next.getBooleanExtra("isUserReward", false));
        // The started intent is handed on unchanged, so the comment list gets exactly the extras
        // the detail page put in.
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
                // The whole row is matched field by field: comment 604 on topic 103, written by
                // user 10005, not a reply (userCommentId 0), now rewarded.
                return TestServer.rows("comments").contains("\"commentId\":604,\"topicId\":103,\"createUserId\":10005,\"content\":\"可以看看帆布双肩包\",\"userCommentId\":0,\"isReward\":1");
            }
        });
        // The check runs over the text of all users rows, so a curPoint of 170 on any of them
        // satisfies it.
        assertTrue(TestServer.rows("users").contains("\"curPoint\":170"));
    }

    /**
     * Topic 102 starts without comments; the first comment sent must appear in the page's comment
     * list and be stored as a top-level comment of the signed-in member 10001.
     */
    @Test
    public void firstCommentOnATopicWithoutCommentsIsPostedAndShown() {
        member();
        final CommunityTopicDetailsPage page = start(CommunityTopicDetailsPage.class, new Intent().putExtra("topicId", 102L));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sending only after the title shows keeps the comment from going to a page that
                // has not loaded its topic.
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
        // The comment list is started with topicId as its only extra.
        CommentListPage page = start(CommentListPage.class, new Intent().putExtra("topicId", 101L));
        final RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rows).contains("搭配很清爽");
            }
        });
        send(page, "");
        // Called only for its idle, so the toast raised by the empty send is shown before it is
        // read.
        texts(rows);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The number of matches is the number of split pieces minus one; for example, three
        // mentions of topic 101 split the text into four pieces, so 4 - 1 = 3, and the empty send
        // must leave the count at three.
        assertEquals(3, TestServer.rows("comments").split("\"topicId\":101").length - 1);
    }

    /**
     * A member with categoryCode xk posts a topic with a title, content, one gallery picture and
     * two goods, and the stored topic must hold these goodsIds.
     */
    @Test
    public void C5_starMemberPostsATopicWithAPictureAndRecommendedGoods() throws Exception {
        member(10005, "{\"userId\":10005,\"nickName\":\"达人小美\",\"categoryCode\":\"xk\",\"categoryName\":\"星客\"}");
        final ShequFabuPage page = start(ShequFabuPage.class, new Intent());
        ((EditText) page.findViewById(R.id.shequ_fabu_title)).setText("春日穿搭");
        ((EditText) page.findViewById(R.id.shequ_fabu_content)).setText("衬衫配T恤");
        // a picture from the gallery
        page.findViewById(R.id.shequ_fabu_addpic).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getLatestDialog alone would not move time forward, so texts is called for its
                // idle on every poll.
                texts(page.getWindow().getDecorView());
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the item at position 1, the second entry of the dialog list, which must start an
        // ACTION_GET_CONTENT request.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds back a file Uri of a temporary JPEG as the answer to the pick request.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // two goods of the first category
        page.findViewById(R.id.shequ_fabu_addGoods).performClick();
        Intent toSelect = nextStarted();
        // The goods page gets the publish page's intent as it would after crossing a Parcel.
        final SelectGoodsPage select = start(SelectGoodsPage.class, parcelled(toSelect));
        // The goods list is the root view of the fragment in select_goods_goodsFragment and is
        // cast straight to RecyclerView.
        final RecyclerView goods = (RecyclerView) select.getSupportFragmentManager()
                .findFragmentById(R.id.select_goods_goodsFragment).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(goods).contains("亚麻衬衫") && texts(goods).contains("街头印花T恤");
            }
        });
        rowWith(goods, R.id.goods_name, "亚麻衬衫").findViewById(R.id.goods_image).performClick();
        rowWith(goods, R.id.goods_name, "街头印花T恤").findViewById(R.id.goods_image).performClick();
        // The complete menu sets the activity's result intent; it is copied through a Parcel and
        // then delivered against toSelect so that it answers the request the page made.
        shadowOf(select).clickMenuItem(R.id.menu_complete);
        Intent chosen = parcelled(shadowOf(select).getResultIntent());
        shadowOf(page).receiveResult(toSelect, Activity.RESULT_OK, chosen);
        // Lets the page rebuild its goods layout from the delivered result before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The goods layout must have three children once the two goods have been picked.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.shequ_fabu_goodsLayout)).getChildCount());

        page.findViewById(R.id.shequ_fabu_commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        String topics = TestServer.rows("topics");
        assertTrue(topics.contains("\"createUser\":10005,\"title\":\"春日穿搭\",\"content\":\"衬衫配T恤\""));
        // Both orders are accepted because the picked ids can come back in either order.
        assertTrue(topics.contains("\"goodsIds\":[201,203]") || topics.contains("\"goodsIds\":[203,201]"));
    }

    /**
     * A member with categoryCode zk sees the reward section, and a commit without a picture is
     * refused by a toast while the page stays open.
     */
    @Test
    public void topicWithoutPictureIsRefused() {
        member();
        final ShequFabuPage page = start(ShequFabuPage.class, new Intent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.shequ_fabu_rewardLayout).getVisibility());
        ((EditText) page.findViewById(R.id.shequ_fabu_title)).setText("求推荐");
        ((EditText) page.findViewById(R.id.shequ_fabu_content)).setText("通勤鞋");
        page.findViewById(R.id.shequ_fabu_commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "至少要一张靓靓图才可以发布哟".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(page.isFinishing());
    }

    @Test
    public void C4_aUsersTopicsOpenATopic() {
        // No member() call here, so the topic list is started without the session being set first.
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
        // The tap must open the topic detail page, with topic 101 as its topicId extra.
        assertEquals(CommunityTopicDetailsPage.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("topicId", 0));
    }

    /**
     * Covers the ui.community CommunityFragment: praise and collect on a designer tab card, the
     * share toast, playing a show video in the browser page, and the designer list entry.
     */
    @Test
    public void C6_curatedTopicsPraiseCollectVideoAndDesigners() {
        member();
        final View root = host(new com.renmeza.zimmur.ui.community.CommunityFragment()).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains("设计师工作室探访") && texts(root).contains("秀场直击");
            }
        });
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_banner).getVisibility());
        // tab searches the pager's child views, so the tab must be one of the pages the ViewPager
        // has already created.
        View designerSpace = tab(root, "设计师工作室探访");
        View card = rowWith((RecyclerView) designerSpace.findViewById(R.id.recyclerView), R.id.tv_content, "设计师工作室探访");
        card.findViewById(R.id.iv_hot).performClick();
        card.findViewById(R.id.iv_collect).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the two taps no praises row may name topic 70002 while a collects row
                // must.
                return !TestServer.rows("praises").contains("\"topicId\":70002")
                        && TestServer.rows("collects").contains("\"topicId\":70002");
            }
        });
        card.findViewById(R.id.iv_share).performClick();
        // Idles so the share result toast is shown before it is read.
        texts(root);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        View shows = tab(root, "秀场直击");
        rowWith((RecyclerView) shows.findViewById(R.id.recyclerView), R.id.tv_content, "秀场直击")
                .findViewById(R.id.iv_play).performClick();
        Intent video = nextStarted();
        assertEquals(BrowserPage.class.getName(), video.getComponent().getClassName());
        // The play button must open BrowserPage with this exact video url as its url extra.
        assertEquals("https://h5.shop.example/25/video/show.mp4", video.getStringExtra("url"));
        designerSpace.findViewById(R.id.ll_design).performClick();
        assertEquals(DesignerListPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * With keyword 工作室 the list must show the studio topic and not the show topic; praising that
     * topic must leave no praises row for 70002.
     */
    @Test
    public void C6_topicListFindsTopicsByKeywordAndPraises() {
        member();
        final TopicListPage page = start(TopicListPage.class, new Intent().putExtra("keyword", "工作室"));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list).contains("设计师工作室探访");
            }
        });
        assertFalse(texts(list).contains("秀场直击"));
        rowWith(list, R.id.tv_content, "设计师工作室探访").findViewById(R.id.iv_hot).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.rows("praises").contains("\"topicId\":70002");
            }
        });
    }

    @Test
    public void C6_topicListRetryOnTheEmptyViewSearchesAgain() {
        member();
        // A keyword that matches nothing should leave the state view on its empty page.
        TopicListPage page = start(TopicListPage.class, new Intent().putExtra("keyword", "没有这个话题"));
        final MultiStateView state = (MultiStateView) page.findViewById(R.id.stateView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE;
            }
        });
        state.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).performClick();
        // Checked with no idle, so the switch to the loading view must happen in the click itself.
        assertEquals(View.VISIBLE, state.getView(MultiStateView.VIEW_STATE_LOADING).getVisibility());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the repeated search finds nothing again, the empty view returns.
                return state.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * On the designer list it follows one designer, searches with a keyword returned by the search
     * page, and checks that the back button of the designer detail page finishes it.
     */
    @Test
    public void C7_designerListFollowAndSearch() {
        member();
        final DesignerListPage page = start(DesignerListPage.class, new Intent());
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list).contains("陈工坊");
            }
        });
        final View follow = rowWith(list, R.id.tv_name, "陈工坊").findViewById(R.id.tv_follow);
        // Before the click the button must read "+ 关注" exactly, including the space.
        assertEquals("+ 关注", ((TextView) follow).getText().toString());
        follow.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is found again on every poll because the list may rebind or replace its
                // row views when the follow state changes.
                return "已关注".equals(textsUnder(rowWith(list, R.id.tv_name, "陈工坊").findViewById(R.id.tv_follow)).trim());
            }
        });
        assertTrue(TestServer.rows("follows").contains("\"userId\":10001,\"targetId\":10004"));

        page.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(NewSearchPage.class.getName(), search.getComponent().getClassName());
        // Result code 6 together with a keyword extra is delivered as the answer of the search
        // page.
        shadowOf(page).receiveResult(search, 6, new Intent().putExtra("keyword", "Ada"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(list).contains("陈工坊");
            }
        });
        // After the search the list must show only designers matching Ada.
        assertTrue(texts(list).contains("Ada Studio"));

        // Started with an empty intent; only the back button is checked.
        DesignerDetailPage detail = start(DesignerDetailPage.class, new Intent());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Checks the full-screen photo pager and its indicator, the goods picture banner, the spec
     * chooser's price, stock and count handling, and the size layout type of the goods info page.
     */
    @Test
    public void C8_photosFullScreenGoodsPicturesAndSpecChooser() {
        ArrayList<BannerBean> photos = new ArrayList<>();
        for (String image : new String[]{"21", "22", "23"}) {
            // Each bean is built from JSON holding only an image, so all other fields keep Gson's
            // defaults.
            photos.add(new Gson().fromJson("{\"image\":\"" + image + "\"}", BannerBean.class));
        }
        ShowPhotosActivity show = start(ShowPhotosActivity.class,
                parcelled(new Intent().putExtra("photos", photos).putExtra("position", 1)));
        TextView indicator = (TextView) show.findViewById(R.id.indicator);
        // Position 1 of three photos is shown as "2/3": a one-based index over the count.
        assertEquals("2/3", indicator.getText().toString());
        ((ViewPager) show.findViewById(R.id.pager)).setCurrentItem(2);
        // Idles so the page change can update the indicator; position 2 then reads "3/3".
        texts(indicator);
        assertEquals("3/3", indicator.getText().toString());
        assertTrue(show.getSupportFragmentManager().getFragments().get(0) instanceof ImageFragment);

        GoodsPicturePage pictures = start(GoodsPicturePage.class,
                parcelled(new Intent().putParcelableArrayListExtra("list", photos).putExtra("position", 2)));
        ViewGroup banner = (ViewGroup) pictures.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, which must open at the passed position 2 and
        // hold all 3 photos.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getCurrentItem());
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // the spec chooser as the goods pages open it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsInfoChooseDialog dialog = new GoodsInfoChooseDialog(host);
        // White has S at 299 with 10 in stock and L at 299 with none; blue has only M at 319 with
        // 3 in stock.
        dialog.setGoods(new Gson().fromJson("{\"goodsId\":201,\"title\":\"亚麻衬衫\",\"goodsColorList\":["
                + "{\"color\":\"白色\",\"image\":\"21\",\"goodsSizeList\":[{\"size\":\"S\",\"price\":299,\"inventoryNum\":10},"
                + "{\"size\":\"L\",\"price\":299,\"inventoryNum\":0}]},"
                + "{\"color\":\"蓝色\",\"image\":\"22\",\"goodsSizeList\":[{\"size\":\"M\",\"price\":319,\"inventoryNum\":3}]}]}",
                YijiangGoodsBean.class));
        // Filled by the callback with the color, size, count and inventory it receives, for one
        // array comparison at the end.
        final Object[] chosen = new Object[4];
        dialog.setOnChooseComplete(new GoodsInfoChooseDialog.OnChooseComplete() {
            @Override
            public void onChooseComplete(GoodsColorBean color, GoodsSizeBean size, int count, int inventory) {
                chosen[0] = color.color;
                chosen[1] = size.size;
                chosen[2] = count;
                chosen[3] = inventory;
            }
        });
        dialog.show();
        View sheet = dialog.getWindow().getDecorView();
        // The price is first taken from the first color, white at 299.
        assertEquals("¥299.00", ((TextView) sheet.findViewById(R.id.goods_info_price)).getText().toString());
        // Size L has an inventoryNum of 0, so its option must be disabled.
        assertFalse(withText(sheet, "L").isEnabled());
        withText(sheet, "蓝色").performClick();
        assertEquals("¥319.00", ((TextView) sheet.findViewById(R.id.goods_info_price)).getText().toString());
        // Starting from 1, two pluses and one minus give 1 + 1 + 1 - 1 = 2, the count the callback
        // must report.
        sheet.findViewById(R.id.goods_info_plusCount).performClick();
        sheet.findViewById(R.id.goods_info_plusCount).performClick();
        sheet.findViewById(R.id.goods_info_minusCount).performClick();
        sheet.findViewById(R.id.goods_info_commit).performClick();
        // Idles so work posted by the commit tap runs before the callback values are compared.
        texts(sheet);
        // Expects blue, M, a count of 2 and an inventory of 3, the stock of blue M.
        assertArrayEquals(new Object[]{"蓝色", "M", 2, 3}, chosen);

        assertTrue(start(GoodsInfoPage.class, new Intent()).findViewById(R.id.goods_info_sizeLayout) instanceof AutoLayout);
    }

    /**
     * The only size of this goods has 0 in stock; closing the chooser must still report that
     * inventory through the callback.
     */
    @Test
    public void C8_specChooserOfSoldOutGoodsCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsInfoChooseDialog dialog = new GoodsInfoChooseDialog(host);
        dialog.setGoods(new Gson().fromJson("{\"goodsId\":202,\"title\":\"街头印花T恤\",\"goodsColorList\":["
                + "{\"color\":\"黑色\",\"image\":\"23\",\"goodsSizeList\":[{\"size\":\"M\",\"price\":159,\"inventoryNum\":0}]}]}",
                YijiangGoodsBean.class));
        // Starts at -1 so a callback that never runs can be told apart from a reported stock of 0.
        final int[] stock = {-1};
        dialog.setOnChooseComplete(new GoodsInfoChooseDialog.OnChooseComplete() {
            @Override
            public void onChooseComplete(GoodsColorBean color, GoodsSizeBean size, int count, int inventory) {
                stock[0] = inventory;
            }
        });
        dialog.show();
        View sheet = dialog.getWindow().getDecorView();
        sheet.findViewById(R.id.goods_info_close).performClick();
        texts(sheet);
        assertEquals(0, stock[0]);
    }

    // ---------------------------------------------------------------- helpers

    /** The seeded member signed in, with the user the login pages store. */
    private static void member() {
        // Signs in the seeded member 10001 with categoryCode zk.
        member(TestServer.USER_ID, "{\"userId\":10001,\"nickName\":\"小明\",\"categoryCode\":\"zk\",\"categoryName\":\"智客\"}");
    }

    private static void member(long userId, String user) {
        // signIn returns JSON from which the token, publicKey and userId are stored as strings;
        // the user JSON is stored as given, untouched.
        JsonObject session = new JsonParser().parse(TestServer.signIn(userId)).getAsJsonObject();
        SharedPreferenceUtil.putString("token", session.get("token").getAsString());
        SharedPreferenceUtil.putString("publicKey", session.get("publicKey").getAsString());
        SharedPreferenceUtil.putString("userId", session.get("userId").getAsString());
        SharedPreferenceUtil.putString("user", user);
        // Resets the static field so it does not keep a value set earlier in the run.
        ZUser.user = null;
    }

    /** The intent as another activity receives it: its extras written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start; otherwise createFromParcel would begin reading where
        // the write ended.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy has already been read out, so the parcel can be handed back to its pool.
        parcel.recycle();
        return copy;
    }

    /** A small JPEG as a gallery would hand it over. */
    private static File picture() throws Exception {
        File file = File.createTempFile("pick", ".jpg");
        // A 60 by 40 pixel RGB image, all black, written as JPEG.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The tab page (of a pager of fragments) that shows the text. */
    private static View tab(View root, String text) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        // Only pages the pager has created are its children; the first one whose texts contain the
        // given text is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(text)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no tab with " + text);
    }

    /** The view under root that shows exactly the text. */
    private static View withText(View root, String text) {
        // Depth-first: the first view in child order whose text equals the given text exactly,
        // without trimming, is returned, and null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the comment box and taps send. */
    private static void send(android.app.Activity page, String text) {
        ((EditText) page.findViewById(R.id.shequ_topic_edittextpinglun)).setText(text);
        // The input and send ids must exist in both layouts where this is used, the topic detail
        // page and the comment list.
        page.findViewById(R.id.shequ_topic_sendpinglun).performClick();
    }

    /** The row of a list whose view (by id) shows the text. */
    private static View rowWith(RecyclerView list, int id, String text) {
        // Idles first so the rows show the latest data; only attached rows are searched, which the
        // tall screen makes cover the whole list.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim drops the newline that textsUnder adds after each text; a row lacking the id
            // gives a null view, which textsUnder turns into an empty string, so that row never
            // matches.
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
        // commitNow attaches the fragment at once, so getView is no longer null by the time this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        return fragment;
    }

    /** All texts shown under a view. */
    private static String texts(View v) {
        // Moves the paused looper's clock on by 20 ms, so posted and shortly delayed work runs
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return textsUnder(v);
    }

    private static String textsUnder(View v) {
        StringBuilder out = new StringBuilder();
        // A null view or a view that shows no text adds nothing; each TextView adds its text
        // followed by a newline.
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in order, so a group holding TextViews "a" and "b" yields
            // "a\nb\n".
            for (int i = 0; i < g.getChildCount(); i++) {
                out.append(textsUnder(g.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
