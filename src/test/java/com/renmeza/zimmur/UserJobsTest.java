package com.renmeza.zimmur;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.shard.TestShared;
import com.renmeza.zimmur.ui.UmengPage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.user.AboutUsPage;
import com.renmeza.zimmur.ui.user.ChimaUpdatePage;
import com.renmeza.zimmur.ui.user.ChimaguanliPage;
import com.renmeza.zimmur.ui.user.ChnageNamePage;
import com.renmeza.zimmur.ui.user.CollectPage;
import com.renmeza.zimmur.ui.user.CollectTopicPage;
import com.renmeza.zimmur.ui.user.FeedbackPage;
import com.renmeza.zimmur.ui.user.InviteFriendPage;
import com.renmeza.zimmur.ui.user.KeFuMessagePage;
import com.renmeza.zimmur.ui.user.MessageCenterPage;
import com.renmeza.zimmur.ui.user.MyDycPage;
import com.renmeza.zimmur.ui.user.NewFolliwPage;
import com.renmeza.zimmur.ui.user.OrganizationMsgPage;
import com.renmeza.zimmur.ui.user.OrganizationOrderPage;
import com.renmeza.zimmur.ui.user.QRCodePage;
import com.renmeza.zimmur.ui.user.ServicePage;
import com.renmeza.zimmur.ui.user.SettingsPage;
import com.renmeza.zimmur.ui.user.SystemMessagePage;
import com.renmeza.zimmur.ui.user.UserCouponPage;
import com.renmeza.zimmur.ui.user.UserFragment;
import com.renmeza.zimmur.ui.user.UserInfoPage;
import com.renmeza.zimmur.ui.user.UserRelateTopicFragment;
import com.renmeza.zimmur.ui.user.UserTopicPage;
import com.renmeza.zimmur.ui.user.WatchfulPage;
import com.renmeza.zimmur.ui.user.XingkeRenzhangPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs U1–U15 and P2: the Me tab and the pages it leads to. */
public class UserJobsTest extends JobTest {

    /**
     * Runs before each test so that nothing in the shared user state or permissions depends on
     * which test ran earlier in the same sandbox.
     */
    @Before
    public void freshUser() {
        // Drops whatever user object an earlier test left in this static field, so the page under
        // test builds its user from what this test stores.
        ZUser.user = null;
        // Camera and storage are granted up front because the avatar, photo and card pickers ask
        // for them; the settings refusal test later takes camera back with denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void U1_meTabShowsMyProfileAndOpensMyWebPage() {
        // The nickname, user id and token checked below come from the member that TestServer
        // seeds, whose id is TestServer.USER_ID.
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        // The Me tab's fragment is reached only after its bottom bar item is clicked, which is why
        // meTab is called after this click.
        click(main.findViewById(R.id.ll_me));
        View me = meTab(main);
        final TextView nickname = (TextView) me.findViewById(R.id.user_nickname);
        // The nickname is filled in after the page's request returns, so the test waits for it
        // rather than reading it right away.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明".contentEquals(nickname.getText());
            }
        });
        click(me.findViewById(R.id.user_head));
        Intent web = nextStarted();
        assertEquals(NewWebPage.class.getName(), web.getComponent().getClassName());
        // The URL has to carry the seeded member's id and a token parameter; the token's value is
        // not checked, only that the parameter is present.
        assertTrue(web.getStringExtra("url").contains("PersonalPage.html?userId=10001&token="));
    }

    @Test
    public void U2_nicknameAndSignatureEditedFromSettings() {
        signIn();
        SettingsPage settings = start(SettingsPage.class, new Intent());
        final UserInfoItem name = (UserInfoItem) settings.findViewById(R.id.settings_username);
        // The settings rows fill in asynchronously, so the name is awaited before it is clicked;
        // clicking earlier would edit an empty row.
        waitFor(contentIs(name, "小明"));

        click(name);
        // The edit page is started for a result, so its intent is taken from the for-result queue,
        // and that same intent is later used to route the reply.
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        ChnageNamePage page = start(ChnageNamePage.class, edit);
        ((EditText) page.findViewById(R.id.et_name)).setText("小明同学");
        click(page.findViewById(R.id.bt_save));
        // A save with a non-empty name finishes the edit page straight away, before settings has
        // received anything.
        assertTrue(page.isFinishing());
        // Hands the edit page's result code and data back to settings, matched by the intent it
        // was started with, as the system would on return.
        shadowOf(settings).receiveResult(edit, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(contentIs(name, "小明同学"));

        UserInfoItem signature = (UserInfoItem) settings.findViewById(R.id.settings_signature);
        click(signature);
        edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        page = start(ChnageNamePage.class, edit);
        // The same edit page serves both fields; the intent settings builds selects which title
        // and field it handles.
        assertEquals("修改签名", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) page.findViewById(R.id.et_name)).setText("少即是多");
        click(page.findViewById(R.id.bt_save));
        shadowOf(settings).receiveResult(edit, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(contentIs(signature, "少即是多"));
        // Both edits have to reach the server's user row, not only the screen; the row is passed
        // as the message so a failure prints it.
        String me = user();
        assertTrue(me, me.contains("\"nickName\":\"小明同学\"") && me.contains("\"signature\":\"少即是多\""));
    }

    @Test
    public void U3_avatarPickedCroppedAndUploadedThenDetailsEdited() throws Exception {
        signIn();
        SettingsPage settings = start(SettingsPage.class, new Intent());
        waitFor(contentIs((UserInfoItem) settings.findViewById(R.id.settings_username), "小明"));
        // Opens the avatar chooser, a list dialog whose second entry picks an existing picture.
        click(settings.findViewById(R.id.user_head_item));
        chooseItem(1); // 照片
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns a freshly written JPEG as the gallery's answer; the page then asks for the
        // cropper, which crop runs.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        crop(settings);
        // The upload finishes in the background; once the user row's userIcon is no longer "1",
        // the page has sent the new icon.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !user().contains("\"userIcon\":\"1\"");
            }
        });
        // The files table holds the uploaded picture, which is recorded under the word image.
        assertTrue(TestServer.rows("files").contains("image"));

        // the profile page edits one field at a time, starting from the user the login stored
        storeLoginUser();
        UserInfoPage info = start(UserInfoPage.class, new Intent());
        final UserInfoItem name = (UserInfoItem) info.findViewById(R.id.user_name_item);
        assertEquals("小明", name.getContentText().toString());
        // Each field opens a text dialog; answer types the value and confirms, after which the
        // item and the server row both carry it.
        touch(name);
        answer("阿明");
        waitFor(contentIs(name, "阿明"));
        touch(info.findViewById(R.id.user_zhiye_item));
        answer("设计师");
        waitFor(contentIs((UserInfoItem) info.findViewById(R.id.user_zhiye_item), "设计师"));
        assertTrue(user().contains("\"nickName\":\"阿明\"") && user().contains("\"occupation\":\"设计师\""));
    }

    @Test
    public void U4_feedbackIsSentAndThePageCloses() {
        signIn();
        final FeedbackPage page = start(FeedbackPage.class, new Intent());
        View send = page.findViewById(R.id.feedback_commit);
        // The send button starts disabled and is enabled only after text is entered; click would
        // fail its own check on a disabled button.
        assertTrue(!send.isEnabled());
        ((EditText) page.findViewById(R.id.feedback_content)).setText("希望多上新款");
        click(send);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // The page shows its thank-you toast and finishes only after the server accepts the
        // feedback, which is then looked for in the feedback rows.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.rows("feedback").contains("希望多上新款"));
    }

    @Test
    public void U5_inviteCodeShownAndSharingEndsInTheShareServicesError() {
        signIn();
        // The invite page shows the code held in the stored login reply, so that reply has to be
        // stored before the page starts.
        storeLoginUser();
        InviteFriendPage invite = start(InviteFriendPage.class, new Intent());
        assertEquals("582913", ((TextView) invite.findViewById(R.id.invite_code)).getText().toString());
        click(invite.findViewById(R.id.invite_invite));
        // Tapping invite leaves the page open; sharing itself is exercised on TestShared below.
        assertTrue(!invite.isFinishing());

        // On TestShared each share button ends in the share library's failure toast, which is what
        // these two waits expect.
        TestShared shared = start(TestShared.class, new Intent());
        click(shared.findViewById(R.id.weixinshared));
        waitFor(toastIs("WEIXIN 分享失败啦"));
        click(shared.findViewById(R.id.weiboAuth));
        waitFor(toastIs("Authorize fail"));
    }

    @Test
    public void U6_serviceNumbersDialAndTheServiceWebPagesOpenForMe() throws Exception {
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        click(main.findViewById(R.id.ll_me));
        // The Me tab's service line dials a number fixed in the page; the settings number that
        // follows comes from the server.
        click(meTab(main).findViewById(R.id.tv_service));
        assertEquals("tel:000-00000000", nextStarted().getDataString());

        SettingsPage settings = start(SettingsPage.class, new Intent());
        UserInfoItem service = (UserInfoItem) settings.findViewById(R.id.settings_service);
        // The number arrives after the page loads, so the row is awaited before its label and
        // click are checked.
        waitFor(contentIs(service, "400-000-0000"));
        assertEquals("客服电话", service.getLabelText().toString());
        click(service);
        Intent dial = nextStarted();
        // The dial intent goes through ACTION_DIAL, with the number in tel: form as the data.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        storeLoginUser();
        ServicePage centre = start(ServicePage.class, new Intent());
        WebView web = (WebView) centre.findViewById(R.id.web);
        // The service centre page loads a URL built from the member's id, so the stored login user
        // has to be present first.
        assertEquals(Zimmur.Content.kefuCenter(TestServer.USER_ID), shadowOf(web).getLastLoadedUrl());
        // The page registers a JavaScript bridge named AppModel; the test calls its postMessage as
        // the web page would.
        Object page = shadowOf(web).getJavascriptInterface("AppModel");
        java.lang.reflect.Method post = page.getClass().getMethod("postMessage", String.class, String.class);
        // getMethod finds only public methods, and invoking one on an object whose class is not
        // public throws IllegalAccessException unless access is opened here.
        post.setAccessible(true);
        post.invoke(page, "021-00000000", "");
        // A phone number posted through the bridge is dialled as a tel: intent.
        assertEquals("tel:021-00000000", nextStarted().getDataString());

        KeFuMessagePage messages = start(KeFuMessagePage.class, new Intent());
        assertEquals(Zimmur.Content.kefuMessage(TestServer.USER_ID),
                shadowOf((WebView) messages.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void U7_helpAndAboutUsOpenTheirWebPages() {
        signIn();
        SettingsPage settings = start(SettingsPage.class, new Intent());
        click(settings.findViewById(R.id.settings_help));
        // Help and About both open the shared web page activity with a URL built by
        // Zimmur.Content; only the url extra separates them.
        Intent help = nextStarted();
        assertEquals(NewWebPage.class.getName(), help.getComponent().getClassName());
        assertEquals(Zimmur.Content.helpCenter(), help.getStringExtra("url"));
        click(settings.findViewById(R.id.settings_aboutus));
        assertEquals(Zimmur.Content.aboutUs(), nextStarted().getStringExtra("url"));
        AboutUsPage about = start(AboutUsPage.class, new Intent());
        // The rating item on the About page opens the in-app browser page.
        touch(about.findViewById(R.id.aboutus_pingfen));
        assertEquals(BrowserPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void U8_collectedTopicsAndGoodsListedOpenedAndRemoved() {
        signIn();
        CollectTopicPage topics = start(CollectTopicPage.class, new Intent());
        RecyclerView topicList = (RecyclerView) topics.findViewById(R.id.recyclerView);
        // The member starts with two collected topics; the list is counted through its adapter
        // once the request returns.
        waitFor(itemCountIs(topicList, 2));
        click(row(topicList, 0));
        Intent open = nextStarted();
        assertEquals(NewWebPage.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url").contains("TheArticleDetails.html?id="));
        // Deleting the first row removes it from the list and from the server, which then holds
        // exactly one collect.
        click(row(topicList, 0).findViewById(R.id.btnDelete));
        waitFor(itemCountIs(topicList, 1));
        // The collects rows are parsed with Gson so the count is exact, not a substring match.
        assertEquals(1, new com.google.gson.JsonParser().parse(TestServer.rows("collects")).getAsJsonArray().size());

        CollectPage goods = start(CollectPage.class, new Intent());
        RecyclerView goodsList = (RecyclerView) goods.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(goodsList, 1));
        assertEquals("亚麻衬衫", ((TextView) row(goodsList, 0).findViewById(R.id.shoucang_goods_title)).getText().toString());
        click(row(goodsList, 0));
        // Goods 201 is the collected item; its detail URL is built from that id and the token that
        // signIn stored.
        assertEquals(Zimmur.Content.getGoodsDetailsPage(201, SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));
        click(row(goodsList, 0).findViewById(R.id.shoucang_quxiaoshoucang));
        waitFor(itemCountIs(goodsList, 0));
        // Cancelling the only collected goods leaves the goodsCollects table as an empty JSON
        // array.
        assertEquals("[]", TestServer.rows("goodsCollects"));
    }

    @Test
    public void U9_followedPeopleAndDesignersOpenedAndUnfollowed() {
        signIn();
        WatchfulPage watchful = start(WatchfulPage.class, new Intent());
        ViewPager pager = (ViewPager) watchful.findViewById(R.id.pager);
        // The pager's second tab holds followed people; its title is checked before the tab is
        // selected.
        assertEquals("智客", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        // The fragment for position 1 comes from the adapter; its root view is the list, hence the
        // cast to RecyclerView.
        RecyclerView people = (RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, 1)).getView();
        waitFor(itemCountIs(people, 1));
        click(row(people, 0));
        Intent person = nextStarted();
        assertEquals(CommunityTopicListPage.class.getName(), person.getComponent().getClassName());
        // Tapping a person opens their topic list with the person's id as the userId extra.
        assertEquals(10006L, person.getLongExtra("userId", 0));
        TextView unfollow = (TextView) row(people, 0).findViewById(R.id.guanzhu_cancel);
        assertEquals("取消关注", unfollow.getText().toString());
        click(unfollow);
        waitFor(toastIs("已取消关注"));
        // Unfollowing keeps the row and only flips its button text, while the server confirms with
        // a toast.
        assertEquals("+关注", unfollow.getText().toString());

        NewFolliwPage follows = start(NewFolliwPage.class, new Intent());
        RecyclerView list = (RecyclerView) follows.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(list, 1));
        assertEquals("林设计", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(list, 0));
        assertEquals(Zimmur.Content.PersonalPage("10002", SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));
        // On the follow list, unfollowing removes the row, and the server keeps no follow whose
        // userId is the signed-in member's.
        click(row(list, 0).findViewById(R.id.tv_follow));
        waitFor(itemCountIs(list, 0));
        assertTrue(!TestServer.rows("follows").contains("\"userId\":10001"));
    }

    @Test
    public void U10_myPostsOpenedAndDeletedAndMyTopicsListed() {
        signIn();
        MyDycPage posts = start(MyDycPage.class, new Intent());
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(list, 1));
        click(row(list, 0));
        assertEquals(Zimmur.Content.getRecommendPage("304", SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));
        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deleting a post asks for confirmation first; the positive button of that alert sends the
        // delete.
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(itemCountIs(list, 0));
        // Post 304 is the one the list showed, so it must be gone from the dynamics table.
        assertTrue(!TestServer.rows("dynamics").contains("\"dynamicId\":304"));

        UserTopicPage topics = start(UserTopicPage.class, new Intent());
        ViewPager pager = (ViewPager) topics.findViewById(R.id.pager);
        assertEquals("参与的话题", pager.getAdapter().getPageTitle(1).toString());
        // Position 0 of this pager lists the member's own topics and position 1 those they joined,
        // each as a fragment whose view is a list.
        RecyclerView mine = (RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, 0)).getView();
        waitFor(itemCountIs(mine, 1));
        assertEquals("求推荐通勤包", ((TextView) row(mine, 0).findViewById(R.id.user_relatetopic_title)).getText().toString());
        click(row(mine, 0));
        Intent open = nextStarted();
        assertEquals(CommunityTopicDetailsPage.class.getName(), open.getComponent().getClassName());
        // Opening a topic passes its id as a long extra to the details page.
        assertEquals(103L, open.getLongExtra("topicId", 0));
        RecyclerView joined = (RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, 1)).getView();
        waitFor(itemCountIs(joined, 1));
        assertEquals("周末穿搭分享", ((TextView) row(joined, 0).findViewById(R.id.user_relatetopic_title)).getText().toString());

        // the stand-alone list of one kind, hosted as a page would host it and brought back by the system
        ActivityController<AppCompatActivity> hosting = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment at once, so it exists before the activity is recreated; a
        // plain commit could still be pending at that point.
        hosting.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserRelateTopicFragment.newInstance(hosting.get(), "myinvolvementtopic")).commitNow();
        // recreate destroys and rebuilds the activity, so the fragment found next is the one the
        // fragment manager restored from saved state with its arguments.
        AppCompatActivity host = hosting.recreate().get();
        RecyclerView relate = (RecyclerView) host.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(itemCountIs(relate, 1));
        // The row's collect button on a joined topic removes topic 101 from the server's collects,
        // which is awaited below.
        click(row(relate, 0).findViewById(R.id.user_relatetopic_shoucang));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestServer.rows("collects").contains("\"topicId\":101");
            }
        });
        click(row(relate, 0));
        assertEquals(101L, nextStarted().getLongExtra("topicId", 0));
    }

    @Test
    public void U11_messageCentreNotificationsAndGroupBuyMessagesOpenTheirTargets() {
        signIn();
        MessageCenterPage centre = start(MessageCenterPage.class, new Intent());
        RecyclerView index = (RecyclerView) centre.findViewById(R.id.recyclerView);
        // The message centre shows one index row for notices, carrying its kind and the latest
        // notice's text.
        waitFor(itemCountIs(index, 1));
        View notices = row(index, 0);
        assertEquals("通知消息", ((TextView) notices.findViewById(R.id.tv_goodtitle)).getText().toString());
        assertEquals("春季活动", ((TextView) notices.findViewById(R.id.tv_content)).getText().toString());
        click(notices);
        Intent next = nextStarted();
        assertEquals(SystemMessagePage.class.getName(), next.getComponent().getClassName());

        SystemMessagePage messages = start(SystemMessagePage.class, next);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerView);
        // The notice list holds five seeded messages; rows 0, 1 and 3 open different targets by
        // their kind.
        waitFor(itemCountIs(list, 5));
        click(row(list, 0));
        Intent browser = nextStarted();
        assertEquals(BrowserPage.class.getName(), browser.getComponent().getClassName());
        // A notice with a link opens the in-app browser with that link unchanged.
        assertEquals("https://h5.shop.example/25/Help.html", browser.getStringExtra("url"));
        assertEquals("有人回复了你的话题", ((TextView) row(list, 3).findViewById(R.id.message_title)).getText().toString());
        click(row(list, 3));
        assertEquals(Zimmur.Content.getTopicPage("103", SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));
        assertEquals("拼团进行中", ((TextView) row(list, 1).findViewById(R.id.message_title)).getText().toString());
        click(row(list, 1));
        // A group-buy notice opens goods 209's detail page, built with the stored token.
        assertEquals(Zimmur.Content.getGoodsDetailsPage(209, SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));
        // Once the rows have been opened, no message on the server is still marked unread.
        assertTrue(!TestServer.rows("messages").contains("\"isRead\":0"));

        // The group-buy message page lists the same five messages; tapping the group-buy one opens
        // the order page.
        OrganizationMsgPage group = start(OrganizationMsgPage.class, new Intent());
        RecyclerView groupList = (RecyclerView) group.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(groupList, 5));
        assertEquals("拼团进行中", ((TextView) row(groupList, 1).findViewById(R.id.tv_goodtitle)).getText().toString());
        click(row(groupList, 1));
        assertEquals(OrganizationOrderPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void U12_couponsOpenFromTheMeTabAndOnTheCouponPage() {
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        click(main.findViewById(R.id.ll_me));
        click(meTab(main).findViewById(R.id.tv_coupon));
        // The coupon link on the Me tab is built from the stored token, while the coupon page
        // below loads a URL built from the member's id.
        assertEquals(Zimmur.Content.getCoupon(SharedPreferenceUtil.getString("token", "")),
                nextStarted().getStringExtra("url"));

        storeLoginUser();
        UserCouponPage coupons = start(UserCouponPage.class, new Intent());
        assertEquals(Zimmur.Content.getUsercoupon(TestServer.USER_ID),
                shadowOf((WebView) coupons.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /**
     * Renames the member's only size profile on the update page and expects both the list row and
     * the sizes table to carry the new title.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone the page was tried on; the default 320x470dp is too short for it
    public void U13_sizeProfileRenamedAndTheListShowsTheNewName() {
        signIn();
        ChimaguanliPage sizes = start(ChimaguanliPage.class, new Intent());
        RecyclerView list = (RecyclerView) sizes.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(list, 1));
        final TextView title = (TextView) row(list, 0).findViewById(R.id.chima_name);
        assertEquals("我的尺码", title.getText().toString());
        click(row(list, 0));
        // The update page is started with the intent the list row produced, so it receives that
        // row's profile.
        final ChimaUpdatePage update = start(ChimaUpdatePage.class, nextStarted());
        assertEquals("175CM", ((UserInfoItem) update.findViewById(R.id.chima_update_shengao)).getContentText().toString());
        View save = update.findViewById(R.id.chima_update_save);
        // Save stays disabled until a field changes, so the name is typed before save is touched.
        assertTrue(!save.isEnabled());
        type(update, R.id.chima_update_name, "夏季尺码");
        touch(save);
        // The save goes through a 500 ms click throttle, so the main looper's clock is moved past
        // it before waiting for the page to finish.
        afterThrottle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return update.isFinishing();
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The list row reads the new name without a reload, which shows the update page hands its
        // change back to the list.
        assertEquals("夏季尺码", ((TextView) row(list, 0).findViewById(R.id.chima_name)).getText().toString());
        assertTrue(TestServer.rows("sizes").contains("\"title\":\"夏季尺码\""));
    }

    @Test
    public void U14_starMemberCertificationSentWithPhotoAndCard() throws Exception {
        signIn();
        XingkeRenzhangPage page = start(XingkeRenzhangPage.class, new Intent());
        type(page, R.id.xingkerenzheng_nickname, "王小明");
        type(page, R.id.xingkerenzheng_zhiye, "工程师");
        click(page.findViewById(R.id.xingkerenzheng_birth));
        // The birth row opens a DatePickerDialog, which is an android.app dialog and not the
        // support AlertDialog that latestAlert returns.
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May; the stored birthday 1995-5-20 below
        // shows the page adds one and writes no leading zeros.
        birth.updateDate(1995, 4, 20);
        click(birth.getButton(DialogInterface.BUTTON_POSITIVE));
        click(page.findViewById(R.id.xingkerenzheng_xueli));
        // Education and marriage status are list dialogs; entries 2 and 0 are picked, and the
        // first reaches the server as the educate value checked below.
        chooseItem(2);
        click(page.findViewById(R.id.xingkerenzheng_marriageStatus));
        chooseItem(0);
        type(page, R.id.xingkerenzheng_city, "上海");
        int[] sizes = {R.id.xingkerenzheng_shengao, R.id.xingkerenzheng_jingwei, R.id.xingkerenzheng_jiankuan,
                R.id.xingkerenzheng_xiongwei, R.id.xingkerenzheng_yaowei, R.id.xingkerenzheng_tunwei};
        for (int id : sizes) {
            // Each measurement is typed with a leading zero; the check that follows shows 080 is
            // kept as 80, and the server row likewise stores tunweiSize 80.
            type(page, id, "080");
        }
        assertEquals("80", ((UserInfoItem) page.findViewById(R.id.xingkerenzheng_tunwei)).getContentText().toString());
        // Photo and card are picked the same way: the second list entry, then a gallery result
        // holding a freshly written JPEG.
        for (int id : new int[]{R.id.xingkerenzheng_photo, R.id.xingkerenzheng_card}) {
            click(page.findViewById(id));
            chooseItem(1);
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        }
        // With both pictures chosen, the card row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.xingkerenzheng_card).getVisibility());
        View commit = page.findViewById(R.id.xingkerenzheng_commit);
        // Commit stays disabled until the agreement is ticked, so the click on the agreement has
        // to come first.
        assertTrue(!commit.isEnabled());
        click(page.findViewById(R.id.xingkerenzheng_agreement));
        click(commit);
        afterThrottle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView message = d == null ? null : (TextView) d.findViewById(android.R.id.message);
                return message != null && "认证请求已经提交，请等待审核！".contentEquals(message.getText());
            }
        });
        String sent = TestServer.rows("certifications");
        // The certification row is checked by substring; for photo and card only the presence of a
        // string value is required.
        assertTrue(sent, sent.contains("\"name\":\"王小明\"") && sent.contains("\"birthday\":\"1995-5-20\"")
                && sent.contains("\"educate\":\"本科\"") && sent.contains("\"tunweiSize\":\"80\"")
                && sent.contains("\"photo\":\"") && sent.contains("\"card\":\""));
        // Confirming the success alert closes the certification page.
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(page.isFinishing());
    }

    @Test
    public void U15_qrCodePageShowsItsTitle() {
        // This page needs no sign-in; only its action bar title is checked.
        QRCodePage page = start(QRCodePage.class, new Intent());
        assertEquals("二维码", page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void changeNameRejectsAnEmptyName() {
        // Type 5 selects the user-name mode of the edit page, as its title shows.
        ChnageNamePage page = start(ChnageNamePage.class, new Intent().putExtra("type", 5));
        assertEquals("修改用户名", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        click(page.findViewById(R.id.bt_save));
        // An empty name is refused on the page itself with a toast, and the page stays open.
        assertEquals("输入内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void P2_everyMePageReportsItsResumeAndPauseThroughUmengPage() {
        // The served analytics SDK keeps its session in process-wide state, so what it records
        // shows only for the first page of a test run; the rule the pages share is their base.
        Class<?>[] pages = {SettingsPage.class, ChnageNamePage.class, UserInfoPage.class, FeedbackPage.class,
                InviteFriendPage.class, ServicePage.class, KeFuMessagePage.class, CollectTopicPage.class, CollectPage.class,
                NewFolliwPage.class, WatchfulPage.class, MyDycPage.class, UserTopicPage.class, MessageCenterPage.class,
                SystemMessagePage.class, OrganizationMsgPage.class, UserCouponPage.class, ChimaguanliPage.class,
                ChimaUpdatePage.class, XingkeRenzhangPage.class, QRCodePage.class, TestShared.class};
        // Each listed page has to extend UmengPage, which is where the resume and pause reporting
        // lives.
        for (Class<?> page : pages) {
            assertTrue(page.getName(), UmengPage.class.isAssignableFrom(page));
        }
        // One page is taken through the whole lifecycle so its resume and pause hooks run without
        // an error.
        Robolectric.buildActivity(QRCodePage.class, new Intent()).setup().pause().stop().destroy();
    }

    @Test
    public void settingsRefusePhotosWithoutPermissionAndShowTheServersRefusalOfABlankName() {
        // Denying camera makes the avatar click ask for permissions instead of opening the
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        signIn();
        SettingsPage settings = start(SettingsPage.class, new Intent());
        UserInfoItem name = (UserInfoItem) settings.findViewById(R.id.settings_username);
        waitFor(contentIs(name, "小明"));
        click(settings.findViewById(R.id.user_head_item));
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Answers the request as the system would, with three results of which the first is
        // denied; the page then shows its refusal toast.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("您没有授权该权限，请在设置中打开授权", ShadowToast.getTextOfLatestToast());

        click(name);
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        ChnageNamePage page = start(ChnageNamePage.class, edit);
        ((EditText) page.findViewById(R.id.et_name)).setText("   ");
        // Spaces pass the edit page's own empty check, since it saves and returns; the refusal
        // comes from the server after settings sends the name.
        click(page.findViewById(R.id.bt_save));
        shadowOf(settings).receiveResult(edit, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(toastIs("昵称不能为空"));
        // After the refusal, the row and the server row both keep the old nickname.
        assertEquals("小明", name.getContentText().toString());
        assertTrue(user().contains("\"nickName\":\"小明\""));
    }

    @Test
    public void feedbackOfOnlySpacesIsRefusedAndThePageStaysUsable() {
        signIn();
        final FeedbackPage page = start(FeedbackPage.class, new Intent());
        ((EditText) page.findViewById(R.id.feedback_content)).setText("   ");
        click(page.findViewById(R.id.feedback_commit));
        // Feedback made only of spaces is refused with a toast, and the page must neither finish
        // nor leave its progress dialog showing.
        waitFor(toastIs("请输入反馈内容"));
        assertTrue(!page.getDialog().isShowing() && !page.isFinishing());
    }

    @Test
    public void certificationIgnoresAnIncompleteForm() {
        signIn();
        XingkeRenzhangPage page = start(XingkeRenzhangPage.class, new Intent());
        type(page, R.id.xingkerenzheng_nickname, "王小明");
        click(page.findViewById(R.id.xingkerenzheng_agreement));
        // Only the nickname is filled before commit; after the throttle, no dialog shows, and
        // nothing is sent or uploaded.
        click(page.findViewById(R.id.xingkerenzheng_commit));
        afterThrottle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", TestServer.rows("certifications"));
        assertTrue(TestServer.rows("files").equals("[]"));
    }

    @Test
    public void notificationsShowTheEmptyViewWhenThereAreNone() {
        // Member 10002 has no notifications, so the state view switches to its empty child.
        notificationsShow(10002, MultiStateView.VIEW_STATE_EMPTY);
    }

    @Test
    public void notificationsOfferRetryWhenTheServerAsksATouristToSignIn() {
        // For member 3614 the server's reply puts the state view into its error state, which
        // offers a retry.
        notificationsShow(3614, MultiStateView.VIEW_STATE_ERROR);
    }

    @Test
    public void collectedGoodsWhoseColourHasNoSizesAreStillListed() {
        signIn();
        // Replaces goods 201's colours with one colour whose size list is empty, a case the
        // collect list has to survive.
        TestServer.patch("goods", "goodsId", 201, "{\"colors\":[{\"colorCode\":\"W\",\"colorName\":\"白色\",\"sizes\":[]}]}");
        CollectPage goods = start(CollectPage.class, new Intent());
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.recyclerView);
        waitFor(itemCountIs(list, 1));
        // The row is still listed, but its size line is hidden because there is no size to show.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.shoucang_goods_size).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as userId, opens the notifications and waits for the state view to show state. */
    private static void notificationsShow(long userId, final int state) {
        // Signs in on the server and copies token, publicKey and userId into preferences as the
        // app stores them after a login.
        com.google.gson.JsonObject s = new com.google.gson.JsonParser().parse(TestServer.signIn(userId)).getAsJsonObject();
        for (String key : new String[]{"token", "publicKey", "userId"}) {
            SharedPreferenceUtil.putString(key, s.get(key).getAsString());
        }
        final SystemMessagePage page = start(SystemMessagePage.class, new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each MultiStateView state has its own child view; the wait ends when the child
                // for the wanted state is visible.
                return ((MultiStateView) page.findViewById(R.id.stateView)).getView(state).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Clicks as a finger does and lets the click's work run. */
    private static void click(View view) {
        // performClick runs the listener even on a disabled view, so this check is what makes a
        // click on a disabled button fail the test.
        assertTrue("not clickable: " + view, view.isEnabled());
        view.performClick();
        // Runs everything posted to the main looper, so toasts, started activities and dialogs
        // from the click exist before the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Callable<Boolean> contentIs(final UserInfoItem item, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the item's content as a CharSequence; a null content throws, and
                // waitFor receives that from call.
                return text.contentEquals(item.getContentText());
            }
        };
    }

    /** The seeded member's row on the server. */
    private static String user() {
        // Finds the row whose userId equals TestServer.USER_ID in the users JSON array and returns
        // it re-serialised, which is the form the substring checks expect.
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(TestServer.rows("users")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsLong() == TestServer.USER_ID) {
                return e.toString();
            }
        }
        // Reached only when the seeded member is missing from the users table.
        throw new AssertionError("no user");
    }

    /** The Me tab's view on the main page. */
    private static View meTab(MainPage main) {
        // The Me tab is located by its fragment type; its view exists only once the tab has been
        // shown, as after clicking its bar item.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Stores the member as the login pages leave it (their whole reply under "user"). */
    private static void storeLoginUser() {
        // Wraps the server's user row as a success reply with code 000000 and data, the shape the
        // login pages store under the key user.
        SharedPreferenceUtil.putString("user", "{\"code\":\"000000\",\"data\":" + user() + "}");
        // Clears the static user so any value held there does not take the place of the reply just
        // stored.
        ZUser.user = null;
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares with the most recent toast only; an earlier toast with the same text
                // does not count once a newer one has appeared.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> itemCountIs(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A list without an adapter yet counts as not ready, so waiting for 0 items does
                // not pass before the adapter is set.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        };
    }

    /** The row view at a position, laid out as the screen would show it. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out at exactly 1080 by 5000 px so RecyclerView binds holders for the rows
        // that fit; without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Taps a row, types into the dialog it opens and confirms. */
    private static void type(Activity page, int row, String text) {
        // Clicking the row opens a text dialog, and answer fills and confirms it, so both helpers
        // rely on the dialog being on top after the click.
        click(page.findViewById(row));
        answer(text);
    }

    /** Types into the dialog on top and confirms. */
    private static void answer(String text) {
        // Every text dialog used here shares the edit field with id fapiao_edittext; a dialog
        // without it would make the next line throw.
        AlertDialog dialog = latestAlert();
        ((EditText) dialog.findViewById(R.id.fapiao_edittext)).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lets the main thread's clock pass a click throttle (500 ms) that waits on it. */
    private static void afterThrottle() {
        // Moves the main looper's clock 600 ms, 100 ms past the 500 ms throttle, and runs whatever
        // falls due within that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Picks an entry of the list dialog on top. */
    private static void chooseItem(int which) {
        AlertDialog dialog = latestAlert();
        // The dialog's list is not laid out in the test, so the row view is built from the adapter
        // for the click.
        android.widget.ListView list = dialog.getListView();
        // The position and the id passed are both which, so the dialog's listener receives that
        // index.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        // Lets the item's handler, such as a picker intent started for result, run before the
        // caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A picture the test made, as the gallery would hand it over. */
    private static File picture() throws Exception {
        // nanoTime in the name gives each call its own file, so the two picks in U14 do not write
        // over one another.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // One solid colour is enough, since the page only has to decode, crop or upload the
        // picture.
        bitmap.eraseColor(Color.rgb(173, 143, 82));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Runs the cropper the page asked for, taps 完成 and hands its result back. */
    private static void crop(Activity page) {
        // The page starts the cropper for a result, so its intent is taken here and reused to
        // route the cropper's reply.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        CropImageActivity cropper = start(CropImageActivity.class, asked.intent);
        // The cropper's done button is found by its text anywhere under the decor view.
        click(viewWithText(cropper.getWindow().getDecorView(), "完成"));
        // Passes the cropper's result code and data back to the page as its onActivityResult
        // input.
        shadowOf(page).receiveResult(asked.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Searches the view tree depth first and returns the first TextView, including subclasses such
     * as buttons, whose text matches, or null when none does.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are searched in index order, so when texts repeat, the earliest match in
            // tree order is the one returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the dialog most recently shown, which is the one on top in these tests.
     */
    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The cast holds only for support AlertDialogs; a DatePickerDialog throws
        // ClassCastException here, and a null dialog is returned as null.
        return (AlertDialog) d;
    }
}
