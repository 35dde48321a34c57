/*
 * Drives the game's Java side under Robolectric the way the native game code would, and prints
 * each call and each reply. It launches AppActivity and builds the splash it started by hand, then
 * calls each ad plug-in's static entry points in turn. After every call that schedules work, run()
 * advances the main looper, so posted UI work and delayed callbacks happen before the next line
 * reads a result. The order matters: AppActivity's onCreate hands itself to the plug-ins and
 * starts the splash, so every later call relies on it having run first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleren.unityplugin.CommonWrapper.ExitGameHandler;
import com.fenleren.unityplugin.GDTAdWarpper.AdHelper;
import com.fenleren.unityplugin.GDTAdWarpper.SplashActivity;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jp.obvanex.sdk.android.a.a.SystemUiHider;
import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikun.nativead.cocos2dx.AdfurikunNativeAdActivityBridge;

/**
 * The README's start: launches AppActivity under Robolectric, then makes the calls that the game's
 * C++ half would make ("game -> ...") and prints what the game hears back ("game <- ...").
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * The "game -> " prefix tells calls the game makes apart from the replies, which the listeners
     * print with "game <- ".
     */
    private static void say(String what) {
        System.out.println("game -> " + what);
    }

    /** Lets the main looper (UI thread and GL queue) run for the given time. */
    private static void run(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task due in that
        // window, including delayed posts. Without it, the splash timer and the ad callbacks would
        // not fire before the next line reads their effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume. By the time get() returns,
        // onCreate has called AdHelper.ShowSplash and the splash intent is waiting to be
        // collected.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so the splash intent
        // is taken here and built by hand below.
        Intent splashIntent = shadowOf(game).getNextStartedActivity();
        say("(launched) AppActivity; it started SplashActivity with splash_pos_id="
                + splashIntent.getStringExtra("splash_pos_id"));

        // Both permissions are granted before SplashActivity is built. SplashActivityTest shows
        // that without them the splash first asks for them with request code 100 and shows nothing
        // until the answer comes.
        shadowOf(game.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        run(200);
        ViewGroup container = splash.findViewById(
                splash.getResources().getIdentifier("splash_container", "id", splash.getPackageName()));
        // The splash's ad view is the first child of splash_container, looked up by name because
        // no generated id constant is used here.
        say("(splash) shows \"" + ((TextView) container.getChildAt(0)).getText() + "\"");
        // The printed isFinishing() tells whether the splash ended by itself within this 3000 ms.
        run(3000);
        say("(splash) finished after its ad: " + splash.isFinishing());

        say("UnityAdsModule.init(\"unity-ads-id\")");
        // The load is only reported once the looper runs, which is why run(200) comes before
        // checkShowMovie; UnityAdsModuleTest shows the same.
        UnityAdsModule.init("unity-ads-id");
        run(200);
        say("UnityAdsModule.checkShowMovie() = " + UnityAdsModule.checkShowMovie());
        say("UnityAdsModule.showMovie()");
        UnityAdsModule.showMovie();
        run(200);
        say("UnityAdsModule.showInterstitial()");
        UnityAdsModule.showInterstitial();
        run(200);

        say("AdHelper.ShowBanner()");
        AdHelper.ShowBanner();
        run(200);
        // Views 1002 and 1001 are the banner's title and button. The description has no id of its
        // own, so it is read as the fourth child (index 3) of the title's parent.
        ViewGroup adInfo = (ViewGroup) game.findViewById(1002).getParent();
        say("(banner) title \"" + ((TextView) game.findViewById(1002)).getText() + "\", description \""
                + ((TextView) adInfo.getChildAt(3)).getText() + "\", button \""
                + ((TextView) game.findViewById(1001)).getText() + "\"");
        say("AdHelper.HideBanner()");
        AdHelper.HideBanner();
        // After HideBanner the title view is no longer found, so this prints false.
        say("(banner) on screen: " + (game.findViewById(1002) != null));

        say("ExitGameHandler.TryExitGame(adapter)");
        // With no delegate set, TryExitGame runs the adapter's OnExitGame at once.
        ExitGameHandler.TryExitGame(() -> System.out.println("game <- OnExitGame"));
        say("ExitGameHandler.SetCallback(delegate); ExitGameHandler.TryExitGame(adapter)");
        // Once a delegate is set, it receives the adapter instead, and the exit happens only
        // because this delegate calls OnExitGame itself. The delegate is static and stays set
        // after this method.
        ExitGameHandler.SetCallback(adapter -> {
            System.out.println("game <- TryExitGame(adapter): the delegate asks first, then exits");
            adapter.OnExitGame();
        });
        ExitGameHandler.TryExitGame(() -> System.out.println("game <- OnExitGame"));

        say("AdfurikunInterstitialActivityBridge.initializeWithAppID(\"movie-app\")");
        AdfurikunInterstitialActivityBridge.initializeWithAppID("movie-app");
        run(200);
        say("AdfurikunInterstitialActivityBridge.isPrepared(\"movie-app\") = "
                + AdfurikunInterstitialActivityBridge.isPrepared("movie-app"));
        say("AdfurikunInterstitialActivityBridge.play(\"movie-app\")");
        AdfurikunInterstitialActivityBridge.play("movie-app");
        run(200);

        say("AdfurikunNativeAdActivityBridge.initializeWithAppID(\"native-app\"); load; setFitWidthFrame; showAd");
        AdfurikunNativeAdActivityBridge.initializeWithAppID("native-app");
        AdfurikunNativeAdActivityBridge.load("native-app");
        AdfurikunNativeAdActivityBridge.setFitWidthFrame("native-app", 960, 100, 2);
        AdfurikunNativeAdActivityBridge.showAd("native-app");
        run(200);
        // mFrameLayout is the bridge's static frame; the ad shown here is its first child.
        View nativeAd = AdfurikunNativeAdActivityBridge.mFrameLayout.getChildAt(0);
        say("(native ad) " + nativeAd.getLayoutParams().width + "x" + nativeAd.getLayoutParams().height
                + " at the bottom, shown: " + nativeAd.isShown());

        View decor = game.getWindow().getDecorView();
        // Flags 6 gives hideFlags 0x607 and showFlags 0x600 on the helper that create picks, as
        // SystemUiTest checks.
        SystemUiHider systemUi = SystemUiHider.create(game, decor, 6);
        systemUi.setOnVisibilityChangeListener(shown -> System.out.println("game <- system UI shown: " + shown));
        // setup registers the view listener. On this path that listener is the only thing that
        // tells the visibility listener anything; hide() and show() alone print nothing.
        systemUi.setup();
        say("system UI helper: hide");
        systemUi.hide();
        // The visibility change is dispatched by hand to fire that listener. After hide the value
        // holds HIDE_NAVIGATION (0x2), a hidden bit, so it reports hidden. After show it is 0x600,
        // with neither 0x1 nor 0x2 set, so it reports shown and writes showFlags again.
        decor.dispatchSystemUiVisibilityChanged(decor.getSystemUiVisibility());
        say("system UI helper: show");
        systemUi.show();
        decor.dispatchSystemUiVisibilityChanged(decor.getSystemUiVisibility());
    }
}
