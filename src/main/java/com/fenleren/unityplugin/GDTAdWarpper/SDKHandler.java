/*
 * Initialises the ad SDK once per process with the app id from the GDT_AD_APP_ID manifest
 * meta-data, after dropping that value's first three characters.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.cpp.AppActivity;

class SDKHandler {
    private static final String logTag = "fenleren.unityplugin";
    private static boolean inited = false;
    public static void Init(){
        // The class lock makes concurrent callers run the check one at a time, so initWith is
        // reached at most once after a success.
        synchronized (SDKHandler.class){
            if (!inited){
                try {
                Activity activity = AppActivity.me;
                ApplicationInfo appInfo = activity.getApplication().getPackageManager()
                        .getApplicationInfo(activity.getApplication().getPackageName(),
                                PackageManager.GET_META_DATA);
                String appId = appInfo.metaData.getString("GDT_AD_APP_ID");
                appId = appId.substring(3);//去掉前三个字符的前缀
                Log.i(logTag,"GDT_AD_APP_ID =" + appId);
                GDTADManager.getInstance().initWith(activity.getApplicationContext(),appId);
                Log.i(logTag, "尝试初始化sdk");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returns before inited is set, so a failed attempt is retried on the next
                    // Init call.
                    return;
                }
                inited = true;
            }
        }
    }

}
