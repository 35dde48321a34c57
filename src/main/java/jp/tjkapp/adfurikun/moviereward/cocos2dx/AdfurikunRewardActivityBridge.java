package jp.tjkapp.adfurikun.moviereward.cocos2dx;

/**
 * The reward side's callbacks into native code. CocosMovieListener calls them for every movie
 * event except clicks.
 */
public class AdfurikunRewardActivityBridge {

    public static native void onPrepareSuccess(String placementId);
    public static native void onPrepareFailure(String placementId, int errorType);
    public static native void onStartPlaying(String placementId, String adnetworkKey);
    public static native void onFinishedPlaying(String placementId);
    public static native void onAdClose(String placementId);
    public static native void onFailedPlaying(String placementId);
}
