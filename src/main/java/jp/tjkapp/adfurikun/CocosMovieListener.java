/*
 * Single listener that receives the Adfurikun SDK's movie and general events and forwards each one
 * to the static native methods of the reward and interstitial bridges. Both bridges receive every
 * event except onClick, which goes only to the interstitial bridge. Each forwarder turns SDK
 * objects into plain values: the app ID from MovieData, and the error type as an enum ordinal.
 */
package jp.tjkapp.adfurikun;

import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikun.moviereward.cocos2dx.AdfurikunRewardActivityBridge;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieData;

public class CocosMovieListener implements AdfurikunMovieListener, AdfurikunListener {

    private static CocosMovieListener sInstance;

    /**
     * Created on the first call; later calls return the same object, so every registration shares
     * one listener.
     */
    public static CocosMovieListener getInstance() {
        if (sInstance == null) {
            sInstance = new CocosMovieListener();
        }
        return sInstance;
    }

    /**
     * Events carry no ad type here, so both bridges get the same call and the placement ID is all
     * native code has to tell them apart.
     */
    @Override
    public void onPrepareSuccess(String placementId) {
        AdfurikunRewardActivityBridge.onPrepareSuccess(placementId);
        AdfurikunInterstitialActivityBridge.onPrepareSuccess(placementId);

    }

    @Override
    public void onPrepareFailure(String placementId, AdfurikunMovieError error) {
        // The error type crosses as its ordinal, so native code must read the integer in the
        // enum's declaration order; for example, the first constant arrives as 0.
        AdfurikunRewardActivityBridge.onPrepareFailure(placementId, error.getErrorType().ordinal());
        AdfurikunInterstitialActivityBridge.onPrepareFailure(placementId, error.getErrorType().ordinal());
    }

    @Override
    public void onStartPlaying(MovieData movieData) {
        // MovieData's app ID is what reaches the natives' placementId parameter.
        AdfurikunRewardActivityBridge.onStartPlaying(movieData.getAdfurikunAppId(),
                movieData.getAdnetworkKey());
        AdfurikunInterstitialActivityBridge.onStartPlaying(movieData.getAdfurikunAppId(),
                movieData.getAdnetworkKey());
    }

    @Override
    public void onFinishedPlaying(MovieData movieData) {
        AdfurikunRewardActivityBridge.onFinishedPlaying(movieData.getAdfurikunAppId());
        AdfurikunInterstitialActivityBridge.onFinishedPlaying(movieData.getAdfurikunAppId());
    }

    @Override
    public void onFailedPlaying(MovieData movieData) {
        AdfurikunRewardActivityBridge.onFailedPlaying(movieData.getAdfurikunAppId());
        AdfurikunInterstitialActivityBridge.onFailedPlaying(movieData.getAdfurikunAppId());
    }

    @Override
    public void onAdClose(MovieData movieData) {
        AdfurikunRewardActivityBridge.onAdClose(movieData.getAdfurikunAppId());
        AdfurikunInterstitialActivityBridge.onAdClose(movieData.getAdfurikunAppId());
    }

    @Override
    public void onClick(MovieData movieData) {
        // For Interstitial
        AdfurikunInterstitialActivityBridge.onClick(movieData.getAdfurikunAppId());
    }
}
