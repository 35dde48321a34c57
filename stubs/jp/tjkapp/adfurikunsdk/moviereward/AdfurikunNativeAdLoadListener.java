/*
 * Stand-in for the Adfurikun SDK's AdfurikunNativeAdLoadListener (see AdfurikunNativeAd).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunNativeAdLoadListener {
    void onNativeAdLoadFinish(AdfurikunNativeAdInfo adfurikunNativeAdInfo, String appId);

    void onNativeAdLoadError(AdfurikunMovieError adfurikunMovieError, String appId);
}
