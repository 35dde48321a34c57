package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import game.Game;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

/**
 * Starts the game as the launcher does, with the ad switches off and the game's ears cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<AppActivity> game;
    protected AppActivity activity;

    @Before
    public void startGame() {
        GDTADManager.noFill = false;
        GDTADManager.closeBeforeReward = false;
        AdfurikunSdk.noFill = false;
        game = Robolectric.buildActivity(AppActivity.class).setup();
        activity = game.get();
        idle();
        Game.heard.clear();
    }

    /**
     * Runs what the main looper (the UI thread and the GL queue) has to do until one ad load has
     * had the time to answer.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GDTADManager.LOAD_MILLIS));
    }
}
