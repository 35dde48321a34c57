/*
 * Static entry points that the game calls to show a splash ad and to show or hide the native
 * banner. Each request reads its position ID from the application's manifest meta-data and drops
 * the first three characters before passing it on. The splash ID goes to SplashActivity as an
 * intent extra, and the banner ID creates the shared NativeBannerHandler. Any error while reading
 * is logged, and that request is dropped.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.cpp.AppActivity;

public class AdHelper {
    private static final String logTag = "fenleren.unityplugin";

    //展示开屏
    public static void ShowSplash(Activity activity) {
        Intent splashIntent = null;
        try {
            ApplicationInfo appInfo = activity.getApplication().getPackageManager()
                    .getApplicationInfo(activity.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            Log.i(logTag, "尝试展示开屏");
            String splashPosId = appInfo.metaData.getString("GDT_AD_SPLASH_POS_ID");
            // A missing key makes getString return null, so substring throws and the catch skips
            // the splash.
            splashPosId = splashPosId.substring(3);
            Log.i(logTag, "GDT_AD_SPLASH_POS_ID=" + splashPosId);
            splashIntent = new Intent(activity, SplashActivity.class);
            splashIntent.putExtra("splash_pos_id", splashPosId);
            activity.startActivity(splashIntent);
        } catch (Exception ex) {
            if (ex.getMessage() != null) Log.i(logTag, ex.getMessage());
            ex.printStackTrace();
        }
    }

    //展示横幅广告
    public static void ShowBanner() {
        // The first call only creates the handler, which renders itself once its ad has loaded;
        // later calls show the existing instance.
        NativeBannerHandler bn = NativeBannerHandler.GetInstance();
        if (bn != null) {
            bn.Show();
        } else {
            String bannerPosId;
            try {
                // Reads meta-data through AppActivity.me, so that activity must be set before the
                // first banner request.
                ApplicationInfo appInfo = AppActivity.me.getApplication().getPackageManager()
                        .getApplicationInfo(AppActivity.me.getApplication().getPackageName(),
                                PackageManager.GET_META_DATA);
                Log.i(logTag, "尝试展示banner");
                bannerPosId = appInfo.metaData.getString("GDT_AD_BANNER_POS_ID");
                bannerPosId = bannerPosId.substring(3);
                Log.i(logTag, "GDT_AD_BANNER_POS_ID=" + bannerPosId);
                NativeBannerHandler.Init(bannerPosId);
            } catch (Exception ex) {
                if (ex.getMessage() != null) Log.i(logTag, ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    //隐藏横幅广告
    public static void HideBanner() {
        // Does nothing until the banner has been initialised.
        NativeBannerHandler bn = NativeBannerHandler.GetInstance();
        if (bn != null) {
            bn.Hide();
        }
    }
}
