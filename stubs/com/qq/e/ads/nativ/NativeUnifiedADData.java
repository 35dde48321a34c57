/*
 * Stand-in for the GDT ad SDK's NativeUnifiedADData (see GDTADManager): one native ad. A click on
 * a view bound as clickable reaches its event listener until the ad is destroyed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the GDT SDK, which places its ad logo in the container at logoParams, this stub ignores
 * context, container and logoParams and only hooks up the clickable views.
 */
public class NativeUnifiedADData {

    public static final int STATUS_NOT_INSTALLED = 0;

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final boolean appAd;
    private final int appStatus;
    private final int progress;
    private final List<View> boundViews = new ArrayList<>();
    private NativeADEventListener eventListener;

    public NativeUnifiedADData(String title, String desc, String iconUrl, boolean appAd, int appStatus,
                               int progress) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.appAd = appAd;
        this.appStatus = appStatus;
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        for (View view : clickableViews) {
            boundViews.add(view);
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    public void destroy() {
        for (View view : boundViews) {
            view.setOnClickListener(null);
        }
        boundViews.clear();
        eventListener = null;
    }
}
