/*
 * Connects native Cocos2d-x code to an interstitial handler and a reward-video handler, and
 * reports ad events back through three native callbacks. setMainActivity has to run first, because
 * every adapter callback posts through _main. init then queues a task on the GL thread that
 * creates both handlers and starts both loads. The show and check methods use those handlers and
 * stay unusable until that task has run. The shared getReward flag links the reward events:
 * showMovie clears it, OnVideoRewarded sets it, and the close handler reads it to choose between
 * success and cancel.
 */
package com.tornevel.UnityAdsModule;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenleren.unityplugin.GDTAdWarpper.InterstitialHandler;
import com.fenleren.unityplugin.GDTAdWarpper.RewardVideoHandler;
import com.fenleren.unityplugin.InterstitialAdAdapter;
import com.fenleren.unityplugin.RewardVideoAdapter;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UnityAdsModule {

    /**
     * Used to post native callbacks onto the GL thread and interstitial shows onto the UI thread,
     * so it must be set before any ad event or showInterstitial call.
     */
    public static Cocos2dxActivity _main = null;
    private static String _PlaceIDInst = "Interstitial";
    private static String _PlaceIDMovie = "video";
    /** How long a failed interstitial load waits before it is tried again. */
    static final long RETRY_DELAY_MILLIS = 30000;
    /**
     * Cleared by showMovie before each show, set by OnVideoRewarded, and read when the video
     * closes.
     */
    private static boolean getReward = false;

    public static void setMainActivity(Cocos2dxActivity main)
    {
        _main = main;
    }

    /**
     * unityAdsID is only logged. Both handler fields stay null until the queued task runs on the
     * GL thread.
     */
    public static void init(String unityAdsID)
    {
        Log.d("UnityAdsModule","init ID=" + unityAdsID);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                // Closing an interstitial reports onVideoCancel and starts the next load right
                // away, so another interstitial can be ready for the next showInterstitial.
                interstitialHandler = new InterstitialHandler(new InterstitialAdAdapter(){
                    @Override
                    public void OnClosed() {
                        // Each native callback goes through runOnGLThread, so native code receives
                        // it on the GL thread whatever thread the adapter calls from.
                        _main.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onVideoCancel();
                            }
                        });
                        interstitialHandler.Load();
                    }

                    @Override
                    public void OnLoadFailed() {
                        _main.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onVideoCancel();
                            }
                        });
                        // A failed load still reports onVideoCancel, so native code waiting on an
                        // interstitial is always released. The load is retried after
                        // RETRY_DELAY_MILLIS, not at once, so a failing load does not loop.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialHandler.Load();
                            }
                        }, RETRY_DELAY_MILLIS);
                    }
                });
                // Only close, load failure and load success reach native code. A reward only
                // records the flag, and opened and started do nothing.
                rewardVideoHandler = new RewardVideoHandler(new RewardVideoAdapter() {
                    @Override
                    public void OnVideoClosed() {
                        _main.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, if OnVideoRewarded fired during this showing, the
                                // flag is true and native code gets onVideoCompletedSuccess. If
                                // the user closes before the reward, the flag is still false from
                                // showMovie, so onVideoCancel is sent.
                                if(getReward){
                                    onVideoCompletedSuccess();
                                }
                                else {
                                    onVideoCancel();
                                }
                            }
                        });
                    }

                    @Override
                    public void OnVideoLoadFailure() {
                        // Nothing is reloaded here; the next showMovie or checkShowMovie starts a
                        // new load.
                        _main.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onVideoCancel();
                            }
                        });
                    }

                    @Override
                    public void OnVideoLoadSuccess() {
                        _main.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onVideoLoaded();
                            }
                        });
                    }

                    @Override
                    public void OnVideoOpened() {

                    }

                    @Override
                    public void OnVideoRewarded() {
                        // The native success call waits for OnVideoClosed, so success is reported
                        // once, after the ad is gone.
                        getReward = true;
                    }

                    @Override
                    public void OnVideoStarted() {
                    }
                });
                // Both loads start as soon as the handlers exist, so ads can be ready before the
                // first show request.
                interstitialHandler.Load();
                rewardVideoHandler.LoadRewardVideo();
            }
        });
    }


    /**
     * When no video is loaded, nothing is shown and a load starts instead. Native code then learns
     * that a video is ready through onVideoLoaded, not through a return value.
     */
    public static void showMovie()
    {
        Log.d("UnityAdsModule","showMovie");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                if(rewardVideoHandler.IsRewardVideoLoaded()){
                    // Cleared before showing so a reward from an earlier video cannot turn this
                    // video's close into a success.
                    getReward = false;
                    rewardVideoHandler.ShowRewardVideo();
                }
                else {
                    rewardVideoHandler.LoadRewardVideo();
                }
            }
        });
    }

    /**
     * Runs on the calling thread rather than being queued. It returns whether a video is ready now
     * and, if not, starts a load so that a later call may return true.
     */
    public static boolean checkShowMovie()
    {
        Log.d("UnityAdsModule","checkShowMovie");
        boolean isMovieLoaded = rewardVideoHandler.IsRewardVideoLoaded();
        if (isMovieLoaded) {
            return true;
        }
        rewardVideoHandler.LoadRewardVideo();
        return false;
    }
    private static InterstitialHandler interstitialHandler;

    private static RewardVideoHandler rewardVideoHandler;
    /**
     * When the interstitial is not ready, this only starts a load. That call itself produces no
     * native callback.
     */
    public static void showInterstitial()
    {
        Log.d("UnityAdsModule","showInterstitial");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                // GDT
                if(!interstitialHandler.IsReady()){
                    interstitialHandler.Load();
                }
                else {
                    // Readiness is checked on the GL thread, while Show is posted to the UI
                    // thread.
                    _main.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            interstitialHandler.Show();
                        }
                    });
                }
            }
        });
    }

    public static native void onVideoCompletedSuccess(); //奖励视频播放完了
    public static native void onVideoCancel();           //奖励/插屏视频关闭了（没播放完）
    public static native void onVideoLoaded();           //奖励视频加载成功
}
