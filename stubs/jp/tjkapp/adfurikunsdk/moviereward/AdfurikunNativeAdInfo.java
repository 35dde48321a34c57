/*
 * Stand-in for the Adfurikun SDK's AdfurikunNativeAdInfo (see AdfurikunNativeAd): what a native ad
 * load delivered.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunNativeAdInfo {
}
