package com.renmeza.zimmur;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renmeza.zimmur.ui.common.SplashPage;
import com.renmeza.zimmur.ui.index.MainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would (not a test; run it with the command in README.md "Start the
 * app"): the server stand-in, then the manifest's launcher intent in ZMApplication, then every
 * activity the app starts, until MainPage shows. Each screen reached is printed and saved as a PNG
 * under target/. The user's part is played as on a first run: the storage permission is granted and
 * the intro is swiped to its last page and tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity current = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + 60000;
        while (!(current instanceof MainPage)) {
            run(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = show(next);
            } else if (current instanceof SplashPage) {
                ViewPager pager = (ViewPager) ((ViewGroup) current.findViewById(R.id.splash)).getChildAt(0);
                if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                    run(1000);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    run(300);
                    save(current, "intro" + (pager.getCurrentItem() + 1));
                } else {
                    tap(current.getWindow().getDecorView());
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("MainPage not reached; stopped at " + current.getClass().getSimpleName());
            }
        }
        run(3000);
        save(current, "loaded");
    }

    /** Creates and shows the activity the intent names, prints it and saves its first screen. */
    private Activity show(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("[start] reached " + a.getClass().getName());
        run(300);
        save(a, "");
        return a;
    }

    /**
     * Lets the app run for ms milliseconds: the main looper's clock follows real time, so answers
     * from the server, timers and animations reach the screen as on a device.
     */
    private static void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
    }

    private static void tap(View root) {
        long t = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws the window's decor view into a PNG under target/. */
    private void save(Activity a, String suffix) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target"),
                String.format("start-%02d-%s%s.png", ++shots, a.getClass().getSimpleName(), suffix.isEmpty() ? "" : "-" + suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved to " + file);
    }
}
