/*
 * Runs the start, sign-in, account, web and location pages end to end under Robolectric. Each test
 * starts pages with start, acts on views by id, and then waits on the main looper until a toast, a
 * finishing page or a recorded activity start shows the outcome. It also checks stored
 * preferences, ZUser.user and TestServer rows. freshApp runs before each test and clears the
 * shared static user, so every test begins signed out unless it calls signIn or signInWithProfile.
 * click, tapCentre, js and confirm idle the main looper after acting, while until also moves its
 * clock forward on each poll.
 */
package com.renmeza.zimmur;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmeza.zimmur.bean.welcome.BeginAd;
import com.renmeza.zimmur.ui.common.AdPage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.find.WantPage;
import com.renmeza.zimmur.ui.login.BandPhonePage;
import com.renmeza.zimmur.ui.login.PwdLoginPage;
import com.renmeza.zimmur.ui.login.TestPage;
import com.renmeza.zimmur.ui.user.AboutUsPage;
import com.renmeza.zimmur.ui.user.ChangePasswordPage;
import com.renmeza.zimmur.ui.user.ForgetPasswordPage;
import com.renmeza.zimmur.ui.user.ModifyEmailPage;
import com.renmeza.zimmur.ui.user.ModifyPhonePage;
import com.renmeza.zimmur.ui.user.ModifyUserNamePage;
import com.renmeza.zimmur.ui.user.OuthBindingPage;
import com.renmeza.zimmur.ui.user.RegisterPage;
import com.renmeza.zimmur.ui.user.SettingsPage;
import com.renmeza.zimmur.ui.user.UserSafePage;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.renmeza.zimmur.widget.UserInputItem;

import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.ui.add.AddPicPage;
import com.renmeza.zimmur.ui.common.SplashPage;
import com.renmeza.zimmur.ui.find.FindFragment;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.ui.index.NewIndexFragment;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.ui.login.WelcomePage;
import com.renmeza.zimmur.ui.shop.ShopFragment;
import com.renmeza.zimmur.ui.user.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1–A11, F4 and P3: start, sign-in and account pages, web pages, the location test page. */
public class AccountJobsTest extends JobTest {

    @Before
    public void freshApp() {
        // ZUser.user is static, so a user signed in by an earlier test would otherwise carry into
        // this one.
        ZUser.user = null;
        // MainPage is the default task root; A4_codeLoginFromTheFirstRunIntroOpensMainPageOnce
        // replaces it with SplashPage.
        task(MainPage.class);
    }

    @Test
    public void A1_launcherRunsIntroToMainPageWhoseTabsSwitch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent for the app's own package starts WelcomePage the way the home screen
        // would, and the next started page must be SplashPage.
        start(WelcomePage.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        final SplashPage intro = (SplashPage) open(nextStarted(), SplashPage.class);
        final ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(R.id.splash)).getChildAt(0);
        // Index 3 is the last intro page; passing false jumps there without a scroll animation, so
        // the tap lands on that page at once.
        pager.setCurrentItem(3, false);
        final Intent[] next = new Intent[1];
        // The tap is made again on each poll until an activity start is recorded, so an early tap
        // that leads nowhere yet does not fail the test.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tapCentre(intro);
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The intro run must have stored this userId by the time it moves on;
        // A4_smsCodeLoginAfterTouristTokenAndAgreement waits for the same value before signing in.
        assertEquals("3614", pref("userId"));
        MainPage main = (MainPage) open(next[0], MainPage.class);
        assertEquals("发现", text(main, R.id.tv_goodtitle));
        assertShown(main, FindFragment.class);

        click(main, R.id.ll_choose);
        assertEquals("选购", text(main, R.id.tv_goodtitle));
        assertShown(main, NewIndexFragment.class);
        // Switching tabs hides the previous fragment rather than removing it, which is why
        // FindFragment is still found but hidden.
        assertTrue(fragment(main, FindFragment.class).isHidden());

        // A signed-out user tapping the "me" tab is sent to LoginPage (see
        // touristIsSentToLoginFromMeAndBackTwiceLeavesTheApp), so the session comes first.
        signIn();
        click(main, R.id.ll_wish);
        assertShown(main, ShopFragment.class);
        // On the shop tab the page's top bar is gone.
        assertEquals(View.GONE, main.findViewById(R.id.rl_bar).getVisibility());
        click(main, R.id.ll_me);
        assertShown(main, UserFragment.class);
        assertEquals("我的", text(main, R.id.tv_goodtitle));

        click(main, R.id.ll_comm);
        // The ll_comm tab opens a popup rather than a page, and its iv_pic entry is what starts
        // AddPicPage.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_pic).performClick();
        assertEquals(AddPicPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void A1_mainPageRecreatedAfterRotationShowsOneTab() {
        // setup runs create, start and resume, and recreate then builds the page again as a
        // rotation would. Fragments restored by the fragment manager must not leave a second
        // visible tab in the container.
        org.robolectric.android.controller.ActivityController<MainPage> page = Robolectric.buildActivity(
                MainPage.class, new Intent(RuntimeEnvironment.getApplication(), MainPage.class)).setup();
        page.recreate();
        MainPage main = page.get();
        click(main, R.id.ll_choose);
        assertShown(main, NewIndexFragment.class);
        int shown = 0;
        // Counts only fragments in fragments_content that are not hidden; exactly one must be, the
        // tab just chosen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragments_content && !f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void A1_lastIntroPageTappedBeforeTheTouristTokenStillOpensMainPage() {
        // The token's 3 s delay runs on a test clock, so the tap surely comes before the token.
        final TestScheduler clock = new TestScheduler();
        // Every computation-scheduler delay now runs on the TestScheduler and passes only when
        // advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        try {
            SplashPage intro = start(SplashPage.class, new Intent());
            ((ViewPager) ((ViewGroup) intro.findViewById(R.id.splash)).getChildAt(0)).setCurrentItem(3, false);
            // Lets the page finish the work it posted before the tap is sent.
            shadowOf(Looper.getMainLooper()).idle();
            tapCentre(intro);
            final Intent[] next = new Intent[1];
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Each poll moves the test clock by one second, so a three-second delay fires
                    // within about three polls.
                    clock.advanceTimeBy(1, TimeUnit.SECONDS);
                    next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return next[0] != null;
                }
            });
            assertEquals(MainPage.class.getName(), next[0].getComponent().getClassName());
            assertEquals("3614", pref("userId"));
        } finally {
            // null puts back the default hook, so later tests get the real computation scheduler
            // even if this one fails.
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void touristIsSentToLoginFromMeAndBackTwiceLeavesTheApp() {
        MainPage main = start(MainPage.class, new Intent());
        click(main, R.id.ll_me);
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("发现", text(main, R.id.tv_goodtitle));

        // The first back press only shows the warning toast; the page keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press finishes and ends the process (System.exit).
        SecurityManager before = System.getSecurityManager();
        // While NoExit is installed, System.exit throws instead of stopping the test JVM.
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            // The message carries the exit status, so "exit 0" means the page exits with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The earlier manager is restored even when no exit happened, so later tests can end
            // the JVM normally.
            System.setSecurityManager(before);
        }
        // The page is finishing whether or not exit was reached, so finish runs before the exit
        // call.
        assertTrue(main.isFinishing());
    }

    @Test
    public void A2_launchAdShowsWithSkipAndOpensItsGoods() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Uses the same flag as withoutALaunchAdTheAppGoesStraightToMainPage; with it false,
        // WelcomePage goes through the launch-ad path.
        SharedPreferenceUtil.putBoolean("splash", false);
        final WelcomePage welcome = start(WelcomePage.class, new Intent());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the countdown view shows first, and the image is
                // only ready once it holds a loaded BitmapDrawable.
                return welcome.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE
                        && ((ImageView) welcome.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable;
            }
        });
        assertTrue(text(welcome, R.id.tv_time).startsWith("跳过 "));
        click(welcome, R.id.iv_image);
        Intent web = nextStarted();
        assertEquals(NewWebPage.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("CommodityDetails.html?id=201&token="));
        // toIndex 1 is passed on in the intent, and F4_webPageBridgeAndPlainBrowser starts
        // NewWebPage with the same extra.
        assertEquals(1, web.getIntExtra("toIndex", 0));

        // The ad is built by hand so AdPage can be checked alone. Its skip view must open MainPage
        // and finish the ad page.
        BeginAd ad = new BeginAd();
        ad.adType = "goods";
        ad.dataId = "201";
        ad.image = "46";
        ad.imageType = 1;
        ad.time = 5;
        AdPage page = start(AdPage.class, new Intent().putExtra("BeginAd", ad));
        click(page, R.id.tv_time);
        assertEquals(MainPage.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void A3_updateCheckFromAboutAndMainPageDownloadsTheNewVersion() {
        AboutUsPage about = start(AboutUsPage.class, new Intent());
        untilToast("已经是最新版本");
        // Without the reset, the next untilToast would pass at once on the toast left by the
        // automatic check, not the one from the touch.
        ShadowToast.reset();
        touch(about.findViewById(R.id.aboutus_updateversion));
        untilToast("已经是最新版本");

        // Stores a newer version record in TestServer. MainPage's check must then show its notes
        // in a dialog, and the download must be a file named after versionNo 99, with fileSize
        // 4096 as its length.
        TestServer.put("versions", "versionNo", "{\"versionNo\":99,\"appVersion\":\"9.9.0\",\"content\":\"新版本说明\",\"fileSize\":4096,\"createDate\":1}");
        start(MainPage.class, new Intent());
        final AlertDialog[] dialog = new AlertDialog[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps the last shown AlertDialog that is still showing, since dialogs from
                // earlier checks may stay in the list.
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AlertDialog && d.isShowing()) {
                        dialog[0] = (AlertDialog) d;
                    }
                }
                return dialog[0] != null;
            }
        });
        assertEquals("新版本说明", ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString());
        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is looked up in the app's external Downloads folder under this name.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "zimmur_99.apk");
        assertEquals(4096, apk.length());
    }

    @Test
    public void A4_smsCodeLoginAfterTouristTokenAndAgreement() {
        final LoginPage login = start(LoginPage.class, new Intent());
        // Waits for the stored userId from the first request before typing, so the login below
        // happens afterwards and must replace it with "10001".
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3614".equals(pref("userId"));
            }
        });
        type(login, R.id.edit_username, TestServer.USER_PHONE);
        click(login, R.id.tv_code);
        untilToast("验证码已发送");
        type(login, R.id.edit_password, TestServer.smsCode(TestServer.USER_PHONE));
        // With a phone and a code filled in, the button still stays disabled until the agreement
        // box is ticked.
        assertFalse(login.findViewById(R.id.login_bt).isEnabled());
        click(login, R.id.register_agreeament);
        click(login, R.id.login_bt);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("10001", pref("userId"));
        assertEquals("小明", ZUser.user.nickName);
    }

    @Test
    public void A4_codeLoginFromTheFirstRunIntroOpensMainPageOnce() {
        // The reported task root is SplashPage here, as on a first run, and the test counts the
        // resulting MainPage starts.
        task(SplashPage.class);
        final LoginPage login = start(LoginPage.class, new Intent());
        type(login, R.id.edit_username, TestServer.USER_PHONE);
        click(login, R.id.tv_code);
        untilToast("验证码已发送");
        type(login, R.id.edit_password, TestServer.smsCode(TestServer.USER_PHONE));
        click(login, R.id.register_agreeament);
        click(login, R.id.login_bt);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        int mainPages = 0;
        // Drains every recorded start; a login that also opened a second MainPage would make the
        // count 2.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (MainPage.class.getName().equals(i.getComponent().getClassName())) {
                mainPages++;
            }
        }
        assertEquals(1, mainPages);
    }

    @Test
    public void A5_passwordLoginFromTheLoginPage() {
        LoginPage login = start(LoginPage.class, new Intent());
        click(login, R.id.tv_toPwd);
        final Activity pwd = open(nextStarted(), PwdLoginPage.class);
        type(pwd, R.id.edit_username, TestServer.USER_PHONE);
        type(pwd, R.id.edit_password, TestServer.USER_PASSWORD);
        click(pwd, R.id.login_bt);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pwd.isFinishing();
            }
        });
        // A successful password login finishes PwdLoginPage and also LoginPage behind it.
        assertTrue(login.isFinishing());
        assertEquals("10001", pref("userId"));
        assertEquals(TestServer.USER_PHONE, ZUser.user.mobileNo);
    }

    @Test
    public void A6_thirdPartySignInEndsAtTheStandInThenPhoneBindingSignsIn() {
        LoginPage login = start(LoginPage.class, new Intent());
        click(login, R.id.auth_wechat);
        // Third-party sign-in fails in the test environment, so binding is checked by starting
        // BandPhonePage directly below.
        untilToast("授权失败");

        // as LoginPage starts it after a "200103" answer
        Activity bind = start(BandPhonePage.class, new Intent().putExtra("platform", "wx").putExtra("openId", "wx-open-9"));
        type(bind, R.id.edit_username, "13700000009");
        click(bind, R.id.tv_code);
        untilToast("验证码已发送");
        type(bind, R.id.edit_password, TestServer.smsCode("13700000009"));
        click(bind, R.id.login_bt);
        assertEquals(MainPage.class.getName(), nextStarted().getComponent().getClassName());
        // The new user row must hold both the bound phone and the openId passed in the intent.
        assertTrue(TestServer.rows("users").contains("\"mobileNo\":\"13700000009\""));
        assertTrue(TestServer.rows("users").contains("\"wxOpenId\":\"wx-open-9\""));
        assertEquals("13700000009", ZUser.user.mobileNo);
    }

    @Test
    public void A7_registerWithSmsCode() {
        RegisterPage page = start(RegisterPage.class, new Intent());
        // The code button stays disabled until a phone is entered.
        assertFalse(page.findViewById(R.id.register_getValidateCode).isEnabled());
        input(page, R.id.register_phone, "13700000007");
        click(page, R.id.register_getValidateCode);
        untilToast("验证码已发送");
        type(page, R.id.register_validateCode, TestServer.smsCode("13700000007"));
        input(page, R.id.register_newPassword, "abcdef");
        input(page, R.id.register_confirmNewPassword, "abcdef");
        input(page, R.id.register_username, "新人");
        click(page, R.id.register_agreeament);
        click(page, R.id.register_commit);
        untilToast("注册成功");
        assertTrue(page.isFinishing());
        // The server row holds the MD5 hex of the password. Both sides are lowercased, so a
        // difference in hex letter case does not matter.
        assertTrue(TestServer.rows("users").toLowerCase().contains(ZMD5.getMD5("abcdef").toLowerCase()));
    }

    @Test
    public void A8_resetForgottenPasswordAndChangeItFromAccountSafety() {
        // 忘记密码 from the password login page: the code goes to the phone typed in
        ChangePasswordPage reset = start(ChangePasswordPage.class, new Intent().putExtra("pwd", "忘记密码"));
        input(reset, R.id.forget_password_phone, TestServer.USER_PHONE);
        newPassword(reset, "654321");
        untilToast("密码修改成功");
        Intent login = nextStarted();
        assertEquals(LoginPage.class.getName(), login.getComponent().getClassName());
        // the pages behind go: clearing the task takes a new one
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags checks that both are set while ignoring any others.
        assertEquals(cleared, login.getFlags() & cleared);
        assertTrue(TestServer.rows("users").toLowerCase().contains(ZMD5.getMD5("654321").toLowerCase()));

        // The stored profile is what lets ForgetPasswordPage fill in the phone field, as checked
        // on the next lines.
        signInWithProfile();
        ForgetPasswordPage change = start(ForgetPasswordPage.class,
                new Intent().putExtra("title", "修改密码").putExtra("action", ForgetPasswordPage.MODIFY_PASSWORD));
        assertEquals(TestServer.USER_PHONE, ((UserInputItem) change.findViewById(R.id.forget_password_phone)).getContentText().toString());
        newPassword(change, "112233");
        untilToast("密码修改成功");
        // After a change, the session token is cleared to an empty string.
        assertEquals("", pref("token"));
        assertTrue(TestServer.rows("users").toLowerCase().contains(ZMD5.getMD5("112233").toLowerCase()));
    }

    @Test
    public void A9_changePhoneEmailAndAccountNameWithCodes() {
        signInWithProfile();
        UserSafePage safe = start(UserSafePage.class, new Intent());
        touch(safe.findViewById(R.id.safe_phone));
        Activity phone = open(nextStarted(), ModifyPhonePage.class);
        click(phone, R.id.modify_getValidateCode);
        untilToast("验证码已发送");
        input(phone, R.id.modify_phone, "13900000001");
        input(phone, R.id.modify_originalPassword, TestServer.USER_PASSWORD);
        type(phone, R.id.modify_validateCode, TestServer.smsCode(TestServer.USER_PHONE));
        click(phone, R.id.modify_commit);
        untilToast("修改成功");
        // Going back to the safety page shows the new number, so the page's row is updated after
        // the change.
        assertEquals("13900000001", ((UserInfoItem) safe.findViewById(R.id.safe_phone)).getContentText().toString());

        touch(safe.findViewById(R.id.safe_email));
        Activity email = open(nextStarted(), ModifyEmailPage.class);
        input(email, R.id.modify_email, "ming@example.org");
        // The phone changed above, so codes for the email and account-name pages are requested for
        // the new number.
        verifyAndCommit(email, "13900000001");
        touch(safe.findViewById(R.id.safe_username));
        Activity name = open(nextStarted(), ModifyUserNamePage.class);
        input(name, R.id.modify_userName, "ming2");
        verifyAndCommit(name, "13900000001");
        String users = TestServer.rows("users");
        assertTrue(users.contains("\"mobileNo\":\"13900000001\""));
        assertTrue(users.contains("\"email\":\"ming@example.org\""));
        assertTrue(users.contains("\"userName\":\"ming2\""));
    }

    @Test
    public void A10_clearCacheThenLogOut() throws Exception {
        signIn();
        MainPage main = start(MainPage.class, new Intent());
        final SettingsPage settings = start(SettingsPage.class, new Intent());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明".equals(content(settings, R.id.settings_username));
            }
        });
        // Writes a 2048-byte file under FileUtils.CACHES, so there is something to clear; the test
        // then waits until the file is gone.
        final File cached = new File(FileUtils.CACHES, "page.tmp");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        click(settings, R.id.settings_clearCaches);
        confirm();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !cached.exists();
            }
        });

        click(settings, R.id.settings_exit);
        confirm();
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", pref("token"));
        assertTrue(settings.isFinishing());
        // Logging out also finishes the MainPage started earlier, not just the settings page.
        assertTrue(main.isFinishing());
    }

    @Test
    public void A11_unbindWechatAndBindAttemptsEndAtTheStandIn() {
        // Gives the user a bound openId, so the settings row first offers to unbind.
        TestServer.patch("users", "userId", TestServer.USER_ID, "{\"wxOpenId\":\"wx-1\",\"wxNickname\":\"明\"}");
        signInWithProfile();
        final SettingsPage settings = start(SettingsPage.class, new Intent());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "解绑".equals(content(settings, R.id.settings_weixin));
            }
        });
        click(settings, R.id.settings_weixin);
        confirm();
        untilToast("解绑成功");
        assertEquals("绑定", content(settings, R.id.settings_weixin));
        // Unbinding leaves the openId as an empty string in the user row, not absent.
        assertTrue(TestServer.rows("users").contains("\"wxOpenId\":\"\""));

        click(settings, R.id.settings_weibo);
        // Gives the weibo tap about a second to act; the row must still read as unbound.
        settle();
        assertEquals("绑定", content(settings, R.id.settings_weibo));
        Activity outh = start(OuthBindingPage.class, new Intent());
        touch(outh.findViewById(R.id.outh_weibo));
        untilToast("授权失败");
    }

    @Test
    public void A11_bindRowsTappedWithoutALoadedProfileLeaveThePageStanding() {
        // no session: the profile request is refused, so the page has no user to bind against
        SettingsPage settings = start(SettingsPage.class, new Intent());
        // Lets the profile request be answered and refused before the rows are tapped.
        settle();
        click(settings, R.id.settings_weixin);
        click(settings, R.id.settings_weibo);
        click(settings, R.id.settings_qq);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void F4_webPageBridgeAndPlainBrowser() throws Exception {
        String url = "https://h5.shopapp.example/25/CommodityDetails.html?id=201&token=t";
        MainPage main = start(MainPage.class, new Intent());
        NewWebPage web = start(NewWebPage.class, new Intent().putExtra("url", url).putExtra("toIndex", 1));
        WebView view = (WebView) web.findViewById(R.id.browser);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("AppModel");
        // Each call passes a code and its arguments to the page's AppModel bridge. 10005 with an
        // id starts WantPage, 100200 starts LoginPage, and 100400 returns to MainPage and finishes
        // the web page.
        js(bridge, "10005", "201");
        Intent want = nextStarted();
        assertEquals(WantPage.class.getName(), want.getComponent().getClassName());
        assertEquals("201", want.getStringExtra("id"));
        js(bridge, "100200");
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        js(bridge, "100400");
        Intent home = nextStarted();
        assertEquals(MainPage.class.getName(), home.getComponent().getClassName());
        assertTrue(web.isFinishing());
        // the running main page comes forward rather than a second one, and it is on the cart tab
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        // The running main page shows the shop tab after the bridge's home call.
        assertShown(main, ShopFragment.class);

        // the agreement page LoginPage opens has no token: leaving the app and coming back keeps it
        String agreement = "https://h5.shopapp.example/25/Agreement.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewWebPage.class).putExtra("url", agreement).putExtra("title", "注册协议");
        // Takes the page through pause, stop, restart and resume; the last loaded URL must still
        // be the agreement page.
        NewWebPage page = Robolectric.buildActivity(NewWebPage.class, open).setup().pause().stop().restart().resume().get();
        assertEquals(agreement, shadowOf((WebView) page.findViewById(R.id.browser)).getLastLoadedUrl());

        BrowserPage browser = start(BrowserPage.class, new Intent().putExtra("url", url).putExtra("title", "注册协议"));
        assertEquals("注册协议", browser.getSupportActionBar().getTitle().toString());
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.browser)).getLastLoadedUrl());
        // The finish item in the menu ends the plain browser page.
        shadowOf(browser).clickMenuItem(R.id.menu_browser_finish);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void P3_testPageShowsTheNetworkLocation() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.4);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager reports this network fix, so the page needs no real provider.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        TestPage page = start(TestPage.class, new Intent());
        click(page, R.id.test_api);
        String shown = text(page, R.id.shoppingCart_child_check);
        // The first argument is the message shown on failure, so a wrong text appears in the
        // report.
        assertTrue(shown, shown.startsWith("location Location[network") && shown.contains("31.2"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void loginFormsRejectEmptyFieldsAndWrongAnswers() {
        LoginPage login = start(LoginPage.class, new Intent());
        click(login, R.id.tv_code);
        // Read at once without waiting, so the empty-phone check is made on the click itself.
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // The agreement is ticked first, so an empty code is the only reason the next tap is
        // refused.
        click(login, R.id.register_agreeament);
        type(login, R.id.edit_username, TestServer.USER_PHONE);
        click(login, R.id.login_bt);
        untilToast("验证码不能为空");
        // A code that was never sent must be rejected by the server and leave the page open.
        type(login, R.id.edit_password, "000000");
        click(login, R.id.login_bt);
        untilToast("验证码错误或已过期");
        assertFalse(login.isFinishing());

        Activity pwd = start(PwdLoginPage.class, new Intent());
        click(pwd, R.id.login_bt);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.edit_username, TestServer.USER_PHONE);
        type(pwd, R.id.edit_password, "wrong1");
        click(pwd, R.id.login_bt);
        untilToast("账号或密码错误");
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void passwordAndAccountFormsCheckTheirFieldsBeforeSending() {
        RegisterPage register = start(RegisterPage.class, new Intent());
        click(register, R.id.register_agreeament);
        input(register, R.id.register_phone, "13700000007");
        // A code is typed without requesting one; the mismatched passwords are caught first, and
        // once they match the server rejects the code.
        type(register, R.id.register_validateCode, "123456");
        input(register, R.id.register_newPassword, "abcdef");
        input(register, R.id.register_confirmNewPassword, "abcdeg");
        click(register, R.id.register_commit);
        untilToast("两次输入密码不一致");
        input(register, R.id.register_confirmNewPassword, "abcdef");
        input(register, R.id.register_username, "x");
        click(register, R.id.register_commit);
        untilToast("验证码错误或已过期");

        signInWithProfile();
        Activity name = start(ModifyUserNamePage.class, new Intent());
        // The name's characters alone make the page refuse, before any code is checked.
        input(name, R.id.modify_userName, "小明明");
        type(name, R.id.modify_validateCode, "123456");
        click(name, R.id.modify_commit);
        untilToast("账号不能含有中文字符");
        assertFalse(name.isFinishing());
    }

    @Test
    public void withoutALaunchAdTheAppGoesStraightToMainPage() {
        // Patches the ad record with id 406 so WelcomePage finds no launch ad and opens MainPage
        // directly.
        TestServer.patch("ads", "adId", 406, "{\"place\":\"none\"}");
        SharedPreferenceUtil.putBoolean("splash", false);
        start(WelcomePage.class, new Intent());
        assertEquals(MainPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** A fresh session and the stored profile, as the login pages leave them. */
    private static void signInWithProfile() {
        signIn();
        // Takes the first row of the users table as the profile; the tests that use it expect the
        // TestServer.USER_PHONE user.
        JsonObject me = new JsonParser().parse(TestServer.rows("users")).getAsJsonArray().get(0).getAsJsonObject();
        // Stores the row inside a code/data envelope under "user" in preferences.
        SharedPreferenceUtil.putString("user", "{\"code\":\"000000\",\"data\":" + me + "}");
        // Clears the static, so the profile is held only in the stored string.
        ZUser.user = null;
    }

    /** Asks for a code for the phone, then types it with the new password twice and submits. */
    private static void newPassword(Activity page, String password) {
        // Reset first, so untilToast waits for a new toast from this request.
        ShadowToast.reset();
        click(page, R.id.forget_password_getValidateCode);
        untilToast("验证码已发送");
        // The phone is read back from the field, so the code matches whichever number the page
        // holds, typed or filled in.
        String phone = ((UserInputItem) page.findViewById(R.id.forget_password_phone)).getContentText().toString();
        type(page, R.id.forget_password_validateCode, TestServer.smsCode(phone));
        input(page, R.id.forget_password_newPassword, password);
        input(page, R.id.forget_password_confirmNewPassword, password);
        click(page, R.id.forget_password_commit);
    }

    private static void verifyAndCommit(Activity page, String phone) {
        ShadowToast.reset();
        click(page, R.id.modify_getValidateCode);
        untilToast("验证码已发送");
        type(page, R.id.modify_validateCode, TestServer.smsCode(phone));
        // Reset again, because the success toast has to follow the commit, not the earlier code
        // message.
        ShadowToast.reset();
        click(page, R.id.modify_commit);
        untilToast("修改成功");
        assertTrue(page.isFinishing());
    }

    /**
     * Builds a signature of as many String parameters as there are arguments and finds postMessage
     * by reflection. setAccessible allows a method that is not public. The final idle lets any
     * page it starts be recorded.
     */
    private static void js(Object bridge, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod("postMessage", types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the confirmation dialog on screen. */
    private static void confirm() {
        // Presses the first showing AlertDialog; button1 is the platform's id for the positive
        // button. The loop throws if no dialog is up.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                d.findViewById(android.R.id.button1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Like waitFor, but the main looper's clock moves on as well (throttled clicks, delayed posts). */
    private static void until(Callable<Boolean> condition) {
        // Polls for up to 15 s of real time. Each loop sleeps 20 ms and moves the main looper on
        // by 20 ms, so timed posts and throttled clicks come due. The assertTrue failure is an
        // Error, not an Exception, so it passes through the catch unchanged; exceptions thrown by
        // the condition are wrapped.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting; last toast " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void settle() {
        // Runs until for about one real second, which also moves the looper on by about one second
        // in 20 ms steps.
        final long end = System.currentTimeMillis() + 1000;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void untilToast(final String text) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Sets a plain EditText directly; input below is for fields wrapped in UserInputItem.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void input(Activity a, int id, String text) {
        ((UserInputItem) a.findViewById(id)).getContent().setText(text);
    }

    private static String content(Activity a, int id) {
        return ((UserInfoItem) a.findViewById(id)).getContentText().toString();
    }

    /** The task the platform reports as running (LoginPage and PwdLoginPage read its root). */
    private static void task(Class<? extends Activity> root) {
        // Reports a single running task whose base activity is root.
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), root);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(info));
    }

    /**
     * Checks that the intent names the expected page and then starts that page with the intent
     * itself, so its extras reach it.
     */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static void tapCentre(Activity a) {
        View root = a.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        // Sends a down and an up at the same time and at the centre of the window, which the page
        // handles as a tap.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        // A key never written reads as null, so tests tell a cleared token ("") apart from a
        // missing one.
        return SharedPreferenceUtil.getString(key, null);
    }

    private static Fragment fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Returns the first fragment of that type and fails the test if there is none.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertShown(FragmentActivity a, Class<? extends Fragment> type) {
        Fragment f = fragment(a, type);
        // Shown means added, not hidden and with its view created.
        assertTrue(type.getSimpleName() + " shown", f.isAdded() && !f.isHidden() && f.getView() != null);
    }

    /** Turns System.exit into an exception the test can catch. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every exit status is turned into a SecurityException carrying that status.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Lets every other check pass, so restoring the earlier manager and the rest of the test
         * are not refused by this one.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
