/*
 * Stand-in for the GDT ad SDK's NativeUnifiedAD (see GDTADManager): each load serves the asked
 * number of numbered test ads through the listener on the main looper, from any thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeADUnifiedListener listener;
    private int served;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(final int count) {
        main.postDelayed(() -> {
            if (GDTADManager.noFill) {
                listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                served++;
                ads.add(new NativeUnifiedADData("Test ad " + served, "A test ad served on this machine",
                        "http://localhost/icon.png", true, NativeUnifiedADData.STATUS_NOT_INSTALLED, 0));
            }
            listener.onADLoaded(ads);
        }, GDTADManager.LOAD_MILLIS);
    }
}
