/*
 * Stand-in for the Adfurikun SDK's movie listener (see AdfurikunSdk): the events of preparing and
 * playing a movie ad.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieListener {
    void onPrepareSuccess(String placementId);

    void onPrepareFailure(String placementId, AdfurikunMovieError error);

    void onStartPlaying(MovieData movieData);

    void onFinishedPlaying(MovieData movieData);

    void onFailedPlaying(MovieData movieData);

    void onAdClose(MovieData movieData);
}
