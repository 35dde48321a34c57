/*
 * Stand-in for the GDT ad SDK's UnifiedInterstitialAD (see GDTADManager): a load serves a test ad
 * on the main looper; a show runs it from open to close, after which it is spent.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.postDelayed(() -> {
            valid = !GDTADManager.noFill;
            if (!valid) {
                listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
        }, GDTADManager.LOAD_MILLIS);
    }

    public boolean isValid() {
        return valid;
    }

    public void show(Activity activity) {
        if (!valid) {
            return;
        }
        valid = false;
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
