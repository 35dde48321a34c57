/*
 * Hosts the game and wires the ad plug-ins to it. onCreate publishes the instance in the static
 * field me, hands it to UnityAdsModule, binds one interstitial bridge and one native-ad bridge to
 * it, and starts the splash. Each later lifecycle callback runs the superclass step first and then
 * forwards to both bridges.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.fenleren.unityplugin.GDTAdWarpper.AdHelper;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;

import jp.tjkapp.adfurikun.interstitial.cocos2dx.AdfurikunInterstitialActivityBridge;
import jp.tjkapp.adfurikun.nativead.cocos2dx.AdfurikunNativeAdActivityBridge;

/**
 * The game's activity: it wires the ad plug-ins to itself and shows the splash at start.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity me;

    private AdfurikunInterstitialActivityBridge interstitialBridge;
    private AdfurikunNativeAdActivityBridge nativeAdBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // me is set only after super.onCreate returns, so code that reads it during the
        // superclass's onCreate still sees the previous instance, or null on the first launch.
        me = this;
        UnityAdsModule.setMainActivity(this);
        interstitialBridge = new AdfurikunInterstitialActivityBridge(this);
        nativeAdBridge = new AdfurikunNativeAdActivityBridge(this);
        AdHelper.ShowSplash(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both bridges are created in onCreate, which always comes before onResume, so these
        // fields are set by the time they are used here.
        interstitialBridge.onResume();
        nativeAdBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        interstitialBridge.onPause();
        nativeAdBridge.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialBridge.onDestroy();
        nativeAdBridge.onDestroy();
    }
}
