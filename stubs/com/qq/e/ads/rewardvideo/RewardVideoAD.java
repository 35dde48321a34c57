/*
 * Stand-in for the GDT ad SDK's RewardVideoAD (see GDTADManager): a load serves a test video on
 * the main looper; a show plays it through to its close, rewarding unless the viewer closes it
 * early.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

public class RewardVideoAD {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    /**
     * Context and posId are ignored in this stub, unlike the GDT SDK, which uses the posId to
     * choose the ad slot it loads for.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.postDelayed(() -> {
            if (GDTADManager.noFill) {
                loaded = false;
                listener.onError(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        }, GDTADManager.LOAD_MILLIS);
    }

    public void showAD() {
        if (checkValidity() != VideoAdValidity.VALID) {
            main.post(() -> listener.onError(new AdError(AdError.NOT_LOADED, "no video to show")));
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (!GDTADManager.closeBeforeReward) {
                listener.onReward();
                listener.onVideoComplete();
            }
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NOT_LOADED;
        }
        return shown ? VideoAdValidity.SHOWN : VideoAdValidity.VALID;
    }
}
