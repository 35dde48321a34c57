/*
 * Stand-in for the game's C++ half, which receives the 22 native callbacks over JNI. Here they are
 * Robolectric shadows, registered for every run in robolectric.properties: each call is recorded
 * in heard, as "Owner.method(arguments)", and printed as "game <- ...". No JNI library.
 */
package game;

import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikun.moviereward.cocos2dx.AdfurikunRewardActivityBridge;
import jp.tjkapp.adfurikun.nativead.cocos2dx.AdfurikunNativeAdActivityBridge;

public final class Game {

    /** Every callback the game has received, oldest first. */
    public static final List<String> heard = new ArrayList<>();

    private Game() {
    }

    /**
     * A call without arguments is recorded bare, with no parentheses. Arguments are appended
     * through String.valueOf and joined by ", ", so ("NativeAd.onNativeAdPlayFinish",
     * "start-native", true) gives NativeAd.onNativeAdPlayFinish(start-native, true), the exact
     * string the tests compare.
     */
    static void hear(String call, Object... args) {
        StringBuilder entry = new StringBuilder(call);
        if (args.length > 0) {
            entry.append('(');
            for (int i = 0; i < args.length; i++) {
                entry.append(i > 0 ? ", " : "").append(args[i]);
            }
            entry.append(')');
        }
        // heard is static and is never cleared in this class, so callers must clear it between
        // checks.
        heard.add(entry.toString());
        System.out.println("game <- " + entry);
    }

    @Implements(UnityAdsModule.class)
    public static class UnityAds {
        @Implementation
        protected static void onVideoCompletedSuccess() {
            hear("UnityAds.onVideoCompletedSuccess");
        }

        @Implementation
        protected static void onVideoCancel() {
            hear("UnityAds.onVideoCancel");
        }

        @Implementation
        protected static void onVideoLoaded() {
            hear("UnityAds.onVideoLoaded");
        }
    }

    @Implements(AdfurikunInterstitialActivityBridge.class)
    public static class Interstitial {
        @Implementation
        protected static void onPrepareSuccess(String placementId) {
            hear("Interstitial.onPrepareSuccess", placementId);
        }

        @Implementation
        protected static void onPrepareFailure(String placementId, int errorType) {
            hear("Interstitial.onPrepareFailure", placementId, errorType);
        }

        @Implementation
        protected static void onStartPlaying(String placementId, String adnetworkKey) {
            hear("Interstitial.onStartPlaying", placementId, adnetworkKey);
        }

        @Implementation
        protected static void onFinishedPlaying(String placementId) {
            hear("Interstitial.onFinishedPlaying", placementId);
        }

        @Implementation
        protected static void onAdClose(String placementId) {
            hear("Interstitial.onAdClose", placementId);
        }

        @Implementation
        protected static void onFailedPlaying(String placementId) {
            hear("Interstitial.onFailedPlaying", placementId);
        }

        @Implementation
        protected static void onClick(String placementId) {
            hear("Interstitial.onClick", placementId);
        }
    }

    @Implements(AdfurikunRewardActivityBridge.class)
    public static class Reward {
        @Implementation
        protected static void onPrepareSuccess(String placementId) {
            hear("Reward.onPrepareSuccess", placementId);
        }

        @Implementation
        protected static void onPrepareFailure(String placementId, int errorType) {
            hear("Reward.onPrepareFailure", placementId, errorType);
        }

        @Implementation
        protected static void onStartPlaying(String placementId, String adnetworkKey) {
            hear("Reward.onStartPlaying", placementId, adnetworkKey);
        }

        @Implementation
        protected static void onFinishedPlaying(String placementId) {
            hear("Reward.onFinishedPlaying", placementId);
        }

        @Implementation
        protected static void onAdClose(String placementId) {
            hear("Reward.onAdClose", placementId);
        }

        @Implementation
        protected static void onFailedPlaying(String placementId) {
            hear("Reward.onFailedPlaying", placementId);
        }
    }

    @Implements(AdfurikunNativeAdActivityBridge.class)
    public static class NativeAd {
        @Implementation
        protected static void onNativeAdLoadFinish(String appId) {
            hear("NativeAd.onNativeAdLoadFinish", appId);
        }

        @Implementation
        protected static void onNativeAdLoadError(String appId, int errCode) {
            hear("NativeAd.onNativeAdLoadError", appId, errCode);
        }

        @Implementation
        protected static void onNativeAdPlayStart(String appId) {
            hear("NativeAd.onNativeAdPlayStart", appId);
        }

        @Implementation
        protected static void onNativeAdPlayFinish(String appId, boolean isComplete) {
            hear("NativeAd.onNativeAdPlayFinish", appId, isComplete);
        }

        @Implementation
        protected static void onNativeAdPlayFail(String appId, int errCode) {
            hear("NativeAd.onNativeAdPlayFail", appId, errCode);
        }

        @Implementation
        protected static void onNativeAdClicked(String appId) {
            hear("NativeAd.onNativeAdClicked", appId);
        }
    }
}
