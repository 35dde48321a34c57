/*
 * Exercises the native ad bridge through its static calls and its shared static mFrameLayout.
 * Loading and showing report events to Game.heard. setFrame and the convert, gravity and fit-width
 * calls place the frame by its margins and size its newest ad. Load errors, disableAd and removeAd
 * hide or remove the ad. Destroying the activity drops every ad, and a new bridge brings back only
 * the app id initialised last. frame() reduces the placement to one string so each case is checked
 * against a traced value.
 */
package jp.tjkapp.adfurikun.nativead.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import game.Game;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

public class AdfurikunNativeAdActivityBridgeTest extends GameTestBase {

    private static View newestAd() {
        FrameLayout frame = AdfurikunNativeAdActivityBridge.mFrameLayout;
        // Each frame call sizes the ad most recently added, which is the frame's last child.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /** Where the shared frame sits and how big its newest ad is: "left,top widthxheight". */
    private static String frame() {
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) AdfurikunNativeAdActivityBridge.mFrameLayout.getLayoutParams();
        View ad = newestAd();
        // Margins come from the frame's own layout params, the size from the ad view's params.
        return place.leftMargin + "," + place.topMargin + " " + ad.getLayoutParams().width + "x" + ad.getLayoutParams().height;
    }

    @Test
    public void nativeAdLoadsShowsPlaysAndTakesClicks() {
        AdfurikunNativeAdActivityBridge.initializeWithAppID("native-app");
        AdfurikunNativeAdActivityBridge.load("native-app");
        idle();
        AdfurikunNativeAdActivityBridge.setFrame("native-app", 10, 20, 200, 50);
        assertEquals("10,20 200x50", frame());
        // Placing the frame does not show it; it stays INVISIBLE until showAd.
        assertEquals(View.INVISIBLE, AdfurikunNativeAdActivityBridge.mFrameLayout.getVisibility());

        AdfurikunNativeAdActivityBridge.showAd("native-app");
        idle();
        assertEquals(View.VISIBLE, AdfurikunNativeAdActivityBridge.mFrameLayout.getVisibility());
        // The click comes after load, play start and play finish (true) in the events the game
        // hears.
        newestAd().performClick();
        assertEquals(List.of("NativeAd.onNativeAdLoadFinish(native-app)", "NativeAd.onNativeAdPlayStart(native-app)",
                "NativeAd.onNativeAdPlayFinish(native-app, true)", "NativeAd.onNativeAdClicked(native-app)"), Game.heard);
    }

    @Test
    public void framesScaleToTheLaidOutWindow() {
        View decor = activity.getWindow().getDecorView();
        // The window's laid-out size, 320x470, is the base for the scaling traced below.
        assertEquals("320x470", decor.getWidth() + "x" + decor.getHeight());
        AdfurikunNativeAdActivityBridge.initializeWithAppID("frame-app", 5, 6, 70, 80);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) AdfurikunNativeAdActivityBridge.mFrameLayout.getLayoutParams();
        // The four extra numbers set the margins directly, with no scaling.
        assertEquals("5,6", place.leftMargin + "," + place.topMargin);

        // Design size 320x400, frame 160x100 whose top edge is 100 up from the bottom.
        AdfurikunNativeAdActivityBridge.setConvertFrame("frame-app", 320, 400, 0, 100, 160, 100);
        // Traced: x scale 320/320 = 1, y scale 470/400 = 1.175. Height 100 becomes 117.5, kept as
        // 117. The top edge 100 up from the bottom is (400 - 100) * 1.175 = 352.5, kept as 352.
        // Fractions are dropped.
        assertEquals("0,352 160x117", frame());
        AdfurikunNativeAdActivityBridge.setFrameGravity("frame-app", 320, 400, 160, 100, 1, 2);
        // Gravity 1 and 2 give centred x, (320 - 160) / 2 = 80, and bottom y, 470 - 117 = 353.
        assertEquals("80,353 160x117", frame());
        AdfurikunNativeAdActivityBridge.setFrameGravity("frame-app", 320, 400, 160, 100, 2, 0);
        // Gravity 2 and 0 give right x, 320 - 160 = 160, and top y, 0.
        assertEquals("160,0 160x117", frame());
        AdfurikunNativeAdActivityBridge.setFitWidthFrame("frame-app", 400, 100, 1);
        // The width fills the window's 320, the height is again 100 * 470/400 = 117, and centring
        // gives (470 - 117) / 2 = 176.5, kept as 176.
        assertEquals("0,176 320x117", frame());
    }

    @Test
    public void loadErrorsDisableAndRemove() {
        AdfurikunSdk.noFill = true;
        AdfurikunNativeAdActivityBridge.initializeWithAppID("gone-app");
        AdfurikunNativeAdActivityBridge.load("gone-app");
        idle();
        // With noFill the load reports an error with type 0 and no load finish.
        assertEquals(List.of("NativeAd.onNativeAdLoadError(gone-app, 0)"), Game.heard);

        AdfurikunNativeAdActivityBridge.setFrame("gone-app", 0, 0, 10, 10);
        View ad = newestAd();
        AdfurikunNativeAdActivityBridge.showAd("gone-app");
        idle();
        // disableAd detaches the ad view and hides the frame, even after showAd.
        AdfurikunNativeAdActivityBridge.disableAd("gone-app");
        assertNull(ad.getParent());
        assertEquals(View.INVISIBLE, AdfurikunNativeAdActivityBridge.mFrameLayout.getVisibility());

        AdfurikunNativeAdActivityBridge.removeAd("gone-app");
        AdfurikunSdk.noFill = false;
        // Once removed, loading the id reports nothing, even with noFill cleared; showing it then
        // reports onNativeAdPlayFail with 0.
        AdfurikunNativeAdActivityBridge.load("gone-app");
        AdfurikunNativeAdActivityBridge.showAd("gone-app");
        idle();
        assertEquals(List.of("NativeAd.onNativeAdLoadError(gone-app, 0)", "NativeAd.onNativeAdPlayFail(gone-app, 0)"),
                Game.heard);
    }

    @Test
    public void destroyRemovesEveryAdAndANewBridgeRecreatesTheLast() throws Exception {
        // The static mAppId is cleared so the new activity has no id left from another test to
        // recreate.
        Field lastAppId = AdfurikunNativeAdActivityBridge.class.getDeclaredField("mAppId");
        lastAppId.setAccessible(true);
        lastAppId.set(null, null);
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        Game.heard.clear();
        // With no app id registered, load(null) reports nothing.
        AdfurikunNativeAdActivityBridge.load(null);
        idle();
        assertEquals(List.of(), Game.heard);

        AdfurikunNativeAdActivityBridge.initializeWithAppID("first-app");
        AdfurikunNativeAdActivityBridge.initializeWithAppID("last-app", 1, 2, 30, 40);
        // After destroy, loading an id initialised earlier reports nothing.
        game.pause().stop().destroy();
        AdfurikunNativeAdActivityBridge.load("last-app");
        idle();
        assertEquals(List.of(), Game.heard);

        // The new activity recreates only "last-app", with its margins 1,2; "first-app" stays
        // silent.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        Game.heard.clear();
        AdfurikunNativeAdActivityBridge.load("first-app");
        AdfurikunNativeAdActivityBridge.load("last-app");
        idle();
        assertEquals(List.of("NativeAd.onNativeAdLoadFinish(last-app)"), Game.heard);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) AdfurikunNativeAdActivityBridge.mFrameLayout.getLayoutParams();
        assertEquals("1,2", place.leftMargin + "," + place.topMargin);
    }
}
