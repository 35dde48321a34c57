/*
 * Wraps one reward-video ad as a process-wide instance. Init builds it once, and the constructor
 * starts the ad SDK and reads the placement id from manifest meta-data. Callers then use
 * LoadRewardVideo, IsRewardVideoLoaded and ShowRewardVideo. The SDK answers through the listener
 * callbacks, which set the flags and forward each event to the adapter. A load must end in
 * onADClose or onError before another is requested.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.fenleren.unityplugin.RewardVideoAdapter;

import org.cocos2dx.cpp.AppActivity;

public class RewardVideoHandler implements RewardVideoADListener{
    private static final String logTag = "fenleren.unityplugin";
    private boolean loadAdCalled = false;
    private boolean adLoaded = false;
    private boolean adOnPlaying = false;
    private RewardVideoAD rewardVideoAD;
    private RewardVideoAdapter adapter;
    private Activity activity;
    
    /**
     * Set only by Init; GetInstance returns null until Init has run.
     */
    private static volatile RewardVideoHandler handler;
    
    public static RewardVideoHandler GetInstance(){
        return handler;
    }
    public RewardVideoHandler(RewardVideoAdapter adapter) {
        this.activity = AppActivity.me;
        this.adapter = adapter;
        //检查初始化sdk
        SDKHandler.Init();
        // Stays null if the meta-data lookup fails, and the ad object is still built with that
        // null id.
        String rewardVideoPosId = null;
        try {
            Log.i(logTag, "尝试初始化视频");
            ApplicationInfo appInfo = activity.getApplication().getPackageManager()
                    .getApplicationInfo(activity.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            rewardVideoPosId = appInfo.metaData.getString("GDT_AD_REWARD_VIDEO_POS_ID");
            // Keeps everything after the first three characters; if the key is missing, getString
            // returns null, so this throws and the catch leaves the id null.
            rewardVideoPosId = rewardVideoPosId.substring(3);//去掉前三个字符的前缀
            Log.i(logTag, "GDT_AD_REWARD_VIDEO_POS_ID=" + rewardVideoPosId);
        }catch (Exception e){
            if (e.getMessage() != null)
                Log.i(logTag, e.getMessage());
            e.printStackTrace();
        }
        rewardVideoAD = new RewardVideoAD(activity, rewardVideoPosId, this);
    }
    public void LoadRewardVideo(){
        Log.i(logTag,"尝试加载视频广告");
        // loadAdCalled blocks repeat requests while a load or show cycle is open; only onADClose
        // and onError clear it.
        if (!loadAdCalled) {
            loadAdCalled = true;
            adLoaded = false;
            rewardVideoAD.loadAD();
        }
    }
    public void ShowRewardVideo(){
        Log.i(logTag,"视频广告开始播放");
        // Posted to the activity's UI thread, so the caller may be on another thread; the adapter
        // hears OnVideoOpened before showAD is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.OnVideoOpened();
                rewardVideoAD.showAD();
            }
        });
    }
    public boolean IsRewardVideoLoaded(){
        // An ad that has already been shown, or that the SDK no longer reports as VALID, counts as
        // not loaded even though adLoaded is still true.
        if (adLoaded && rewardVideoAD.hasShown()){
            return false;
        }
        if (adLoaded){
            if (rewardVideoAD.checkValidity() != VideoAdValidity.VALID){
                return false;
            }
        }
        return adLoaded;
    }
    @Override
    public void onADClick() {
        Log.i(logTag,"视频广告被点击");
    }

    @Override
    public void onADClose() {
        Log.i(logTag,"视频广告被关闭");
        adapter.OnVideoClosed();
        // Reset after closing so the next LoadRewardVideo call fetches a fresh ad.
        loadAdCalled = false;
        adLoaded = false;
        adOnPlaying = false;
    }

    @Override
    public void onADExpose() {
        Log.i(logTag,"视频广告过期");
        // Once exposed, the ad is no longer reported as loaded, though loadAdCalled stays set
        // until close.
        adLoaded = false;
    }

    @Override
    public void onADLoad() {
        Log.i(logTag,"视频广告已加载");
        adLoaded = true;
        adapter.OnVideoLoadSuccess();
    }

    @Override
    public void onVideoCached() {
        Log.i(logTag,"视频广告已缓存");
    }

    @Override
    public void onVideoComplete() {
        Log.i(logTag,"视频广告已完成");
    }

    @Override
    public void onADShow() {
        Log.i(logTag,"视频广告展示");
        adOnPlaying = true;
        adapter.OnVideoStarted();
    }

    @Override
    public void onError(AdError adError) {
        Log.i(logTag,"视频广告展示出错" + adError.getErrorMsg());
        adapter.OnVideoLoadFailure();
        // Clearing both flags lets a later LoadRewardVideo retry.
        adLoaded = false;
        loadAdCalled = false;
    }

    @Override
    public void onReward() {
        Log.i(logTag,"视频广告进行奖励");
        adapter.OnVideoRewarded();
    }
    public static void Init(RewardVideoAdapter adapter){
        if (handler == null){
            synchronized (RewardVideoAD.class){
                handler = new RewardVideoHandler(adapter);
            }
        }
    }


}
