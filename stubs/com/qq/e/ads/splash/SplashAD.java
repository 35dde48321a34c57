/*
 * Stand-in for the GDT ad SDK's SplashAD (see GDTADManager): a fetch puts a placeholder ad (an
 * orange panel with a word) into the container on the main looper, counts down SHOW_MILLIS in
 * ticks of a second, and then dismisses it. A click on it is reported.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class SplashAD {

    public static final long SHOW_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        main.postDelayed(() -> {
            if (GDTADManager.noFill) {
                listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            TextView ad = new TextView(container.getContext());
            ad.setText("Splash ad");
            ad.setTextColor(Color.WHITE);
            ad.setTextSize(32);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long millisUntilFinished = left;
                main.postDelayed(() -> listener.onADTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            main.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        }, GDTADManager.LOAD_MILLIS);
    }

    /** Extra data of the ad; a test ad has none. */
    public Map<String, String> getExt() {
        return Collections.emptyMap();
    }

    /** A test ad has no price level. */
    public String getECPMLevel() {
        return null;
    }
}
