/*
 * Wraps one SDK interstitial ad per handler and reports its outcome to an InterstitialAdAdapter.
 * The constructor reads the position ID from manifest meta-data and creates the ad. Load requests
 * it, and onADReceive marks it ready. Show displays the ad only when the SDK reports it as valid.
 * A dismissed ad or a Show with nothing valid reaches the adapter as OnClosed, and a failed load
 * reaches it as OnLoadFailed.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.fenleren.unityplugin.InterstitialAdAdapter;

import org.cocos2dx.cpp.AppActivity;

public class InterstitialHandler implements UnifiedInterstitialADListener {
    private final String logTag = "Unity_fenleren";
    private final Activity activity;
    private UnifiedInterstitialAD interstitialAD;
    private boolean isReady;
    InterstitialAdAdapter adapter;

    public InterstitialHandler(InterstitialAdAdapter callback) {
        adapter = callback;
        activity = AppActivity.me;
        // Initialises the SDK before the ad object below is created.
        SDKHandler.Init();
        String posId = null;
        try {
            Log.i(logTag, "尝试初始化插屏");
            ApplicationInfo appInfo = activity.getApplication().getPackageManager()
                    .getApplicationInfo(activity.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            posId = appInfo.metaData.getString("GDT_AD_INTERSTITIAL_POS_ID");
            // Drops the first three characters of the stored value; a missing key makes getString
            // return null and substring throw, and the catch logs it.
            posId = posId.substring(3);
            Log.i(logTag, "GDT_AD_INTERSTITIAL_POS_ID=" + posId);
        } catch (Exception ex) {
            if (ex.getMessage() != null) Log.i(logTag, ex.getMessage());
            ex.printStackTrace();
        }
        // Becomes true only in onADReceive; a close or a failed load resets it.
        isReady = false;
        interstitialAD = new UnifiedInterstitialAD(activity, posId, this);
    }

    public boolean IsReady() {
        return isReady;
    }

    public void Load() {
        // Asynchronous: the result arrives later through onADReceive or onNoAD.
        interstitialAD.loadAD();
    }

    public void Show() {
        if (interstitialAD.isValid()) {
            interstitialAD.show(activity);
        } else {
            // Reports a close at once, so the caller carries on as if the ad had been dismissed.
            adapter.OnClosed();
        }
    }

    /**
     * This and the other empty SDK callbacks below are not needed and do nothing.
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADClosed() {
        // A shown interstitial is used up, so Load must run again before IsReady returns true.
        isReady = false;
        Log.i(logTag, "插屏广告被关闭");
        adapter.OnClosed();
    }

    @Override
    public void onADReceive() {
        isReady = true;
        Log.i(logTag, "插屏广告已接收");
    }

    @Override
    public void onNoAD(AdError adError) {
        isReady = false;
        Log.i(logTag, "无插屏广告");
        adapter.OnLoadFailed();
    }
}
