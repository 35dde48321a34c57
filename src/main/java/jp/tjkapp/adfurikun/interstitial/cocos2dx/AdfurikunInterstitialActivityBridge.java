/*
 * Static bridge that lets native Cocos2d-x code set up, load and play Adfurikun interstitials,
 * with most SDK calls posted to the activity's UI thread. The host activity creates an instance
 * and forwards its resume, pause and destroy events to it, which start loading, stop loading, or
 * remove the app ID and listener. Static fields shared by all calls hold the activity, the
 * registered app ID and the last lifecycle state. initializeWithAppID starts loading only if the
 * activity is already resumed; otherwise onResume does it. The constructor must run before the
 * static calls, since runOnUiThread drops tasks while no activity is set.
 */
package jp.tjkapp.adfurikun.interstitial.cocos2dx;

import android.app.Activity;

import jp.tjkapp.adfurikun.CocosMovieListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieType;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

public class AdfurikunInterstitialActivityBridge {
    /**
     * Lifecycle codes. The field's default of 0 matches none of them, so before the first
     * onResume, initialization does not start loading.
     */
    private static int LIFECYCLE_DESTROY = 3;
    private static int LIFECYCLE_PAUSE = 2;
    private static int LIFECYCLE_RESUME = 1;

    private static final String PLATFORM_TYPE = "cocos";
    private static final String VERSION_NAME = "3.3.0";

    /**
     * Static and shared, so a newer instance's activity replaces an older one for every later
     * call.
     */
    private static Activity mActivity;
    private static String mAppId;
    private static int mActivityLifecycleState;

    public static void initializeWithAppID(final String appId) {
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                AdfurikunSdk.init(mActivity);
                AdfurikunSdk.addAppId(appId, AdfurikunMovieType.AdType.INTERSTITIAL);

                AdfurikunSdk.setPlatformInfo(PLATFORM_TYPE, VERSION_NAME);
                AdfurikunSdk.setAdfurikunListener(CocosMovieListener.getInstance());

                // When not resumed, loading waits for onResume, which calls startLoading itself.
                if (mActivityLifecycleState == LIFECYCLE_RESUME) {
                    AdfurikunSdk.startLoading(appId);
                }

                // Set only when this task runs on the UI thread, so lifecycle calls made before
                // then use the earlier value, null at first.
                mAppId = appId;
            }
        });
    }

    public static void load(final String appId) {
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                AdfurikunSdk.load(appId);
            }
        });
    }

    /**
     * Not posted to the UI thread; the SDK's answer is returned directly to the caller.
     */
    public static boolean isPrepared(String appId) {
        return AdfurikunSdk.isPrepared(appId);
    }

    public static void play(final String appId) {
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                AdfurikunSdk.play(appId);
            }
        });

    }

     /**
      * Implemented in native code and called by CocosMovieListener for each SDK event.
      */
     public static native void onPrepareSuccess(String placementId);
    public static native void onPrepareFailure(String placementId, int errorType);
    public static native  void onStartPlaying(String placementId, String adnetworkKey);
    public static native  void onFinishedPlaying(String placementId);
    public static native  void onAdClose(String placementId);
    public static native  void onFailedPlaying(String placementId);
    public static native  void onClick(String placementId);

    // インスタンスの生成
    public AdfurikunInterstitialActivityBridge(Activity activity) {
        // The activity is stored before the check below, so the re-initialization posts to this
        // new activity.
        mActivity = activity;
        // After onDestroy, constructing a new instance re-registers the last app ID, if there is
        // one, against the new activity.
        if (mActivityLifecycleState == LIFECYCLE_DESTROY && mAppId != null) {
            initializeWithAppID(mAppId);
        }
    }

    /**
     * Records the resumed state so that a later initializeWithAppID starts loading at once.
     */
    public void onResume() {
        mActivityLifecycleState = LIFECYCLE_RESUME;
        AdfurikunSdk.startLoading(mAppId);
    }

    public void onPause() {
        mActivityLifecycleState = LIFECYCLE_PAUSE;
        AdfurikunSdk.stopLoading(mAppId);
    }


    /**
     * The stored app ID is kept, and the DESTROY state lets a later constructor re-register it.
     */
    public void onDestroy() {
        mActivityLifecycleState = LIFECYCLE_DESTROY;
        AdfurikunSdk.removeAppId(mAppId);
        AdfurikunSdk.releaseAdfurikunMovieListener();

    }

    /**
     * With no activity set, the runnable is dropped without running or any error.
     */
    private static void runOnUiThread(Activity activity, Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
