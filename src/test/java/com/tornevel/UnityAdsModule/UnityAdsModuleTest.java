/*
 * Follows what UnityAdsModule tells the game, recorded in Game.heard, through the rewarded video
 * and the interstitial. Loads are reported only after the looper runs. A played video must be
 * reloaded before it can be shown again, and closing before the reward reports a cancel. Failed
 * loads report cancels, and the interstitial loads again later. Static switches on GDTADManager
 * choose how the ads behave in each case.
 */
package com.tornevel.UnityAdsModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

import game.Game;

public class UnityAdsModuleTest extends GameTestBase {

    private static final String LOADED = "UnityAds.onVideoLoaded";
    private static final String SUCCESS = "UnityAds.onVideoCompletedSuccess";
    private static final String CANCEL = "UnityAds.onVideoCancel";

    @Test
    public void rewardedVideoLoadsPlaysAndRewards() {
        UnityAdsModule.init("unity-id");
        // Nothing is heard synchronously; init only schedules the load.
        assertEquals(List.of(), Game.heard);
        idle();
        assertEquals(List.of(LOADED), Game.heard);
        assertTrue(UnityAdsModule.checkShowMovie());

        UnityAdsModule.showMovie();
        idle();
        assertEquals(List.of(LOADED, SUCCESS), Game.heard);

        // The played video is used up, so the check answers false. A load is reported on the next
        // idle, after which the check answers true again.
        assertFalse(UnityAdsModule.checkShowMovie());
        idle();
        assertEquals(List.of(LOADED, SUCCESS, LOADED), Game.heard);
        assertTrue(UnityAdsModule.checkShowMovie());
    }

    @Test
    public void showMovieLoadsWhenNothingIsLoadedAndCancelsWithoutReward() {
        UnityAdsModule.init("unity-id");
        idle();
        UnityAdsModule.showMovie();
        idle();
        GDTADManager.closeBeforeReward = true;
        // After the first play nothing is loaded, so this showMovie only loads (one more LOADED)
        // and plays nothing. closeBeforeReward takes effect on the following showMovie.
        UnityAdsModule.showMovie();
        idle();
        assertEquals(List.of(LOADED, SUCCESS, LOADED), Game.heard);

        UnityAdsModule.showMovie();
        idle();
        // That play is closed before the reward, so the game hears CANCEL and no SUCCESS.
        assertEquals(List.of(LOADED, SUCCESS, LOADED, CANCEL), Game.heard);
    }

    @Test
    public void interstitialCloseCancelsAndReloads() {
        UnityAdsModule.init("unity-id");
        idle();
        Game.heard.clear();
        UnityAdsModule.showInterstitial();
        idle();
        assertEquals(List.of(CANCEL), Game.heard);
        UnityAdsModule.showInterstitial();
        idle();
        // Every interstitial close reports CANCEL, and a second show works again without another
        // init.
        assertEquals(List.of(CANCEL, CANCEL), Game.heard);
    }

    @Test
    public void failedLoadsCancelAndTheInterstitialRetriesLater() {
        GDTADManager.noFill = true;
        UnityAdsModule.init("unity-id");
        idle();
        // With noFill, init's loads report two cancels, and the next idle adds nothing and retries
        // nothing yet.
        assertEquals(List.of(CANCEL, CANCEL), Game.heard);
        idle();
        assertEquals(List.of(CANCEL, CANCEL), Game.heard);
        assertFalse(UnityAdsModule.checkShowMovie());

        GDTADManager.noFill = false;
        idle();
        // With noFill cleared, the next idle brings a successful load.
        assertEquals(List.of(CANCEL, CANCEL, LOADED), Game.heard);
        Game.heard.clear();
        // After the retry delay has passed, the interstitial is ready, and showing it ends with
        // the usual CANCEL on close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnityAdsModule.RETRY_DELAY_MILLIS));
        UnityAdsModule.showInterstitial();
        idle();
        assertEquals(List.of(CANCEL), Game.heard);
    }
}
