package com.renmeza.zimmur;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.renmeza.zimmur.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import rx.schedulers.Schedulers;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric and talks through its own ZMAPI client to
 * the server stand-in, which starts once per JVM and is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void resetServer() {
        ShadowLog.stream = System.out;
        TestServer.reset();
    }

    /**
     * Runs what the last step posted (ButterKnife re-enables its clicks in a posted runnable,
     * which would be lost, and the next test's first click with it), then stops the Rx timers a
     * page left running, so they cannot reach into the next test.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
        Schedulers.reset();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads);
     * its clock follows real time meanwhile, so timers on the main thread pass as on a device.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long last = System.currentTimeMillis();
        long end = last + 15000;
        try {
            while (true) {
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() {
        final ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = app.getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Starts a page as the platform would, with the intent its callers build. */
    public static <T extends Activity> T start(Class<T> page, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), page);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Signs the seeded member in as the login pages leave it: token, key and id stored. */
    public static void signIn() {
        com.google.gson.JsonObject s = new com.google.gson.JsonParser().parse(TestServer.signIn(TestServer.USER_ID)).getAsJsonObject();
        SharedPreferenceUtil.putString("token", s.get("token").getAsString());
        SharedPreferenceUtil.putString("publicKey", s.get("publicKey").getAsString());
        SharedPreferenceUtil.putString("userId", s.get("userId").getAsString());
    }

    /** Taps a view as a finger does, at its centre, once it is laid out on the screen with a height. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("not on screen: " + view, view.isShown() && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls a list down to reload it: the spinner shows and the listener the page set runs, as
     * when a finger's pull ends (the layout's own animation, which calls it, needs a real screen).
     */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }
}
