package com.renmeza.zimmur;

import android.Manifest;
import android.content.Intent;

import com.renmeza.zimmur.ui.common.SplashPage;
import com.renmeza.zimmur.ui.login.WelcomePage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    @Test
    public void A1_launcherLogsTheDeviceInAndOpensTheIntro() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start(WelcomePage.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent next = nextStarted();
        assertEquals(SplashPage.class.getName(), next.getComponent().getClassName());
    }
}
