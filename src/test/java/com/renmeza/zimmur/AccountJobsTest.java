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
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1–A11, F4 and P3: start, sign-in and account pages, web pages, the location test page. */
public class AccountJobsTest extends JobTest {

    @Before
    public void freshApp() {
        ZUser.user = null;
        task(MainPage.class);
    }

    @Test
    public void A1_launcherRunsIntroToMainPageWhoseTabsSwitch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Context app = RuntimeEnvironment.getApplication();
        start(WelcomePage.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        final SplashPage intro = (SplashPage) open(nextStarted(), SplashPage.class);
        final ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(R.id.splash)).getChildAt(0);
        pager.setCurrentItem(3, false);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tapCentre(intro);
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals("3614", pref("userId"));
        MainPage main = (MainPage) open(next[0], MainPage.class);
        assertEquals("发现", text(main, R.id.tv_goodtitle));
        assertShown(main, FindFragment.class);

        click(main, R.id.ll_choose);
        assertEquals("选购", text(main, R.id.tv_goodtitle));
        assertShown(main, NewIndexFragment.class);
        assertTrue(fragment(main, FindFragment.class).isHidden());

        signIn();
        click(main, R.id.ll_wish);
        assertShown(main, ShopFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.rl_bar).getVisibility());
        click(main, R.id.ll_me);
        assertShown(main, UserFragment.class);
        assertEquals("我的", text(main, R.id.tv_goodtitle));

        click(main, R.id.ll_comm);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_pic).performClick();
        assertEquals(AddPicPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void touristIsSentToLoginFromMeAndBackTwiceLeavesTheApp() {
        MainPage main = start(MainPage.class, new Intent());
        click(main, R.id.ll_me);
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("发现", text(main, R.id.tv_goodtitle));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press finishes and ends the process (System.exit).
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The task the platform reports as running (LoginPage and PwdLoginPage read its root). */
    private static void task(Class<? extends Activity> root) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), root);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(info));
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static void tapCentre(Activity a) {
        View root = a.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return com.renmeza.zimmur.util.SharedPreferenceUtil.getString(key, null);
    }

    private static Fragment fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertShown(FragmentActivity a, Class<? extends Fragment> type) {
        Fragment f = fragment(a, type);
        assertTrue(type.getSimpleName() + " shown", f.isAdded() && !f.isHidden() && f.getView() != null);
    }

    /** Turns System.exit into an exception the test can catch. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
