/*
 * Stand-in for the Adfurikun SDK's ad types (see AdfurikunSdk).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunMovieType {

    public enum AdType {
        INTERSTITIAL,
    }
}
