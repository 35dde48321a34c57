/*
 * Builds SplashActivity from the intent the base activity started and checks its life cycle. The
 * ad is placed in splash_container once permissions allow the fetch. The finish after the ad waits
 * for the activity to be resumed. A missing permission triggers a request whose answer starts the
 * fetch whatever it says. A no-fill ends the splash no sooner than two seconds after the fetch.
 * Back and home key presses are consumed.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class SplashActivityTest extends GameTestBase {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions must be granted before the build, since setup() runs onCreate, which decides
     * whether to ask for them.
     */
    private ActivityController<SplashActivity> splash(boolean granted) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        // Each call takes the next started intent, so splash() can be used once per test.
        return Robolectric.buildActivity(SplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
    }

    private static ViewGroup container(SplashActivity splash) {
        return splash.findViewById(splash.getResources().getIdentifier("splash_container", "id",
                splash.getPackageName()));
    }

    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashShowsTheAdAndFinishesOnceDismissedAndResumed() {
        ActivityController<SplashActivity> controller = splash(true);
        SplashActivity splash = controller.get();
        idle();
        TextView ad = (TextView) container(splash).getChildAt(0);
        assertEquals("Splash ad", ad.getText().toString());

        // The splash is paused before its show time runs out, so the finish cannot happen while it
        // is not in front; resuming it is what finishes it.
        controller.pause();
        waitFor(SplashAD.SHOW_MILLIS);
        assertFalse(splash.isFinishing());
        controller.resume();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionsItAsksAndTheAnswerFetches() {
        SplashActivity splash = splash(false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        idle();
        assertEquals(0, container(splash).getChildCount());

        // Both answers are -1 (denied), yet the fetch still starts and the container gains its one
        // ad view.
        splash.onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1});
        idle();
        assertEquals(1, container(splash).getChildCount());
    }

    @Test
    public void noFillFinishesNoSoonerThanTwoSecondsAfterTheFetch() {
        // noFill is a static switch that makes the fetch return no ad.
        GDTADManager.noFill = true;
        SplashActivity splash = splash(true).get();
        // Worked timing: at 1999 ms the splash is still alive. The second wait brings the total to
        // LOAD_MILLIS + 2000 ms, covering the load delay plus the two seconds, by which point it
        // has finished.
        waitFor(1999);
        assertFalse(splash.isFinishing());
        waitFor(GDTADManager.LOAD_MILLIS + 1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backAndHomeKeysAreSwallowed() {
        SplashActivity splash = splash(true).get();
        // Returning true marks the key as handled, so back and home are kept from the system.
        // Other keys return false and keep their default handling.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
