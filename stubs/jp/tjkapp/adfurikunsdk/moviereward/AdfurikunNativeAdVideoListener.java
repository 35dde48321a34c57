/*
 * Stand-in for the Adfurikun SDK's AdfurikunNativeAdVideoListener (see AdfurikunNativeAd).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

/**
 * Declares callbacks, each keyed by app id, for a native video ad's play start, finish, failure
 * and click.
 */
public interface AdfurikunNativeAdVideoListener {
    void onNativeAdViewPlayStart(String appId);

    void onNativeAdViewPlayFinish(String appId, boolean isComplete);

    void onNativeAdViewPlayFail(String appId, AdfurikunMovieError adfurikunMovieError);

    void onNativeAdViewClicked(String appId);
}
