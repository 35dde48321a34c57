/*
 * Stand-in for the Adfurikun SDK's listener (see AdfurikunSdk): the movie events and clicks.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunListener extends AdfurikunMovieListener {
    void onClick(MovieData movieData);
}
