/*
 * Follows movie ad events through CocosMovieListener to the game, recorded in Game.heard. Each
 * non-click event reaches the reward bridge and then the interstitial bridge, and clicks reach
 * only the interstitial. Failures pass the error type as 0. Loading waits for the activity to be
 * resumed, and a new AppActivity created after the old one is destroyed prepares the last app id
 * again.
 */
package jp.tjkapp.adfurikun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import game.Game;
import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;
import jp.tjkapp.adfurikunsdk.moviereward.MovieData;

public class CocosMovieListenerTest extends GameTestBase {

    @Test
    public void movieEventsReachBothBridgesAndClicksOnlyTheInterstitial() {
        AdfurikunInterstitialActivityBridge.initializeWithAppID("movie-app");
        idle();
        assertTrue(AdfurikunInterstitialActivityBridge.isPrepared("movie-app"));
        AdfurikunInterstitialActivityBridge.play("movie-app");
        idle();
        // Playing uses up the prepared movie, so it is no longer prepared.
        assertFalse(AdfurikunInterstitialActivityBridge.isPrepared("movie-app"));
        // Calls onClick on the shared listener directly; only one Interstitial line results, and
        // no Reward line.
        CocosMovieListener.getInstance().onClick(new MovieData("movie-app", "network"));
        assertEquals(List.of(
                "Reward.onPrepareSuccess(movie-app)", "Interstitial.onPrepareSuccess(movie-app)",
                "Reward.onStartPlaying(movie-app, test-network)", "Interstitial.onStartPlaying(movie-app, test-network)",
                "Reward.onFinishedPlaying(movie-app)", "Interstitial.onFinishedPlaying(movie-app)",
                "Reward.onAdClose(movie-app)", "Interstitial.onAdClose(movie-app)",
                "Interstitial.onClick(movie-app)"), Game.heard);
    }

    @Test
    public void failuresReachBothBridgesWithTheErrorOrdinal() {
        // With noFill, preparing fails with error type 0 and the play that follows fails too, each
        // reported to both bridges.
        AdfurikunSdk.noFill = true;
        AdfurikunInterstitialActivityBridge.initializeWithAppID("failing-app");
        AdfurikunInterstitialActivityBridge.play("failing-app");
        idle();
        assertEquals(List.of(
                "Reward.onPrepareFailure(failing-app, 0)", "Interstitial.onPrepareFailure(failing-app, 0)",
                "Reward.onFailedPlaying(failing-app)", "Interstitial.onFailedPlaying(failing-app)"), Game.heard);
    }

    @Test
    public void loadingWaitsForResumeAndANewBridgeAfterDestroyRegistersAgain() throws Exception {
        // The bridge's static mAppId is cleared by reflection, so the new activity below has no
        // app id left from another test to load, and the game hears nothing.
        Field lastAppId = AdfurikunInterstitialActivityBridge.class.getDeclaredField("mAppId");
        lastAppId.setAccessible(true);
        lastAppId.set(null, null);
        // game is the base class's controller; it is replaced with a fresh activity so the bridges
        // start from this state.
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        assertEquals(List.of(), Game.heard);

        // Initialising while paused reports nothing; the load happens only after resume.
        game.pause();
        AdfurikunInterstitialActivityBridge.initializeWithAppID("again-app");
        idle();
        assertEquals(List.of(), Game.heard);
        game.resume();
        idle();
        assertTrue(AdfurikunSdk.isPrepared("again-app"));

        game.pause().stop().destroy();
        // Destroying the activity drops the prepared movie, so the play below fails and adds one
        // line per bridge.
        assertFalse(AdfurikunSdk.isPrepared("again-app"));
        AdfurikunSdk.play("again-app");
        idle();
        assertEquals(2, Game.heard.size());

        // A new AppActivity prepares "again-app" once more, adding two lines.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        assertTrue(AdfurikunSdk.isPrepared("again-app"));
        assertEquals(4, Game.heard.size());
    }
}
