/*
 * Checks under Robolectric that launching AppActivity registers the activity as AppActivity.me and
 * as UnityAdsModule._main and then starts SplashActivity with its splash position id. It also
 * checks that callbacks from the Adfurikun interstitial and native-ad bridges reach Game.heard
 * only after the activity resumes, not while it is paused.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenleren.unityplugin.GDTAdWarpper.SplashActivity;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.junit.Test;

import java.util.List;

import game.Game;
import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikun.nativead.cocos2dx.AdfurikunNativeAdActivityBridge;

public class AppActivityTest extends GameTestBase {

    @Test
    public void startWiresTheGameAndShowsTheSplash() {
        assertSame(activity, AppActivity.me);
        assertSame(activity, UnityAdsModule._main);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("2100000002", splash.getStringExtra("splash_pos_id"));
    }

    @Test
    public void pauseAndResumeReachBothBridges() {
        AdfurikunInterstitialActivityBridge.initializeWithAppID("start-app");
        AdfurikunNativeAdActivityBridge.initializeWithAppID("start-native");
        AdfurikunNativeAdActivityBridge.load("start-native");
        // Each idle advances the main looper by one stub load time, so the load posted just before
        // it has answered before the test goes on.
        idle();
        AdfurikunInterstitialActivityBridge.play("start-app");
        idle();
        // Drops the callbacks of the setup loads and play, so the checks below see only what
        // happens from the pause on.
        Game.heard.clear();

        game.pause();
        AdfurikunInterstitialActivityBridge.load("start-app");
        AdfurikunNativeAdActivityBridge.showAd("start-native");
        idle();
        // Nothing may arrive while paused, even though the looper ran long enough for a load to
        // answer.
        assertEquals(List.of(), Game.heard);

        game.resume();
        idle();
        // List equality checks order as well as content: the start-app load is expected to report
        // to both the Reward and the Interstitial callbacks before the native ad's start and
        // finish.
        assertEquals(List.of("Reward.onPrepareSuccess(start-app)", "Interstitial.onPrepareSuccess(start-app)",
                "NativeAd.onNativeAdPlayStart(start-native)", "NativeAd.onNativeAdPlayFinish(start-native, true)"),
                Game.heard);
    }
}
