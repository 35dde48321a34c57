/*
 * Stand-in for the Adfurikun SDK's MovieData (see AdfurikunSdk): which app id and ad network a
 * movie event is about.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieData {

    private final String adfurikunAppId;
    private final String adnetworkKey;

    public MovieData(String adfurikunAppId, String adnetworkKey) {
        this.adfurikunAppId = adfurikunAppId;
        this.adnetworkKey = adnetworkKey;
    }

    public String getAdfurikunAppId() {
        return adfurikunAppId;
    }

    public String getAdnetworkKey() {
        return adnetworkKey;
    }
}
