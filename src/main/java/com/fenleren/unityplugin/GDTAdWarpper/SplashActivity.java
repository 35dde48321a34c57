/*
 * Shows a full-screen splash ad and then closes itself. onCreate starts the SDK and inflates the
 * splash layout, which it finds by name. On Android 6.0 and later it asks for phone-state and
 * storage permissions before fetching. The ad is fetched into the container with the placement id
 * passed as an intent extra. The canJump flag, toggled by onPause and onResume, decides whether
 * dismissal finishes the activity at once or after the user returns. A failed load finishes it
 * after a minimum display time, using a main-thread handler that onDestroy clears.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashADListener {
    private static final String logTag = "fenleren.unityplugin";
    /**
     * False while paused; true once resumed, or when the ad ended during a pause so that the next
     * onResume should finish.
     */
    public boolean canJump = false;
    /**
     * Returns true only when both permissions are granted.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKHandler.Init();
        // Layout and view ids are looked up by name at runtime, so the resources only need the
        // names activity_splash and splash_container.
        int layoutId = getResources().getIdentifier("activity_splash", "layout", getPackageName());
        Log.i(logTag, "Layout id = " + layoutId);
        setContentView(layoutId);

        int containerId = getResources().getIdentifier("splash_container","id",getPackageName());
        Log.i(logTag, "container id = " + containerId);
        container = this.findViewById(containerId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            // Android6.0以下无需运行时权限，直接拉取广告
            fetchSplashAD(this, container, getPosId(),this, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if the ad was dismissed while paused and next set the flag, so returning
        // to the activity finishes it.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * 可以跳转时结束当前页面，否则标记为可跳转
     */
    private void next() {
        // Example: the user clicks the ad, onPause clears canJump, and the dismissal arrives and
        // only sets it; onResume then calls next again, which finishes. Without a pause, dismissal
        // finishes immediately.
        if (canJump) {
            this.finish();
        } else {
            canJump = true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the splash cannot be left early.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed finish posted by onNoAD so it never runs after destruction.
        handler.removeCallbacksAndMessages(null);
        Log.i(logTag, "开屏广告onDestroy");
    }
    // 当开屏广告加载出来后，此接口回调
    @Override
    public void onADPresent() {
        Log.i(logTag, "SplashADPresent");
    }

    // 当广告点击时，此接口回调
    @Override
    public void onADClicked() {
        Log.i(logTag,
                "SplashADClicked clickUrl: " + (this.splashAD.getExt() != null ? this.splashAD.getExt().get("clickUrl")
                        : ""));
    }

    // 开屏广告消失时的倒计时通知
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(logTag, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(logTag, "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i(logTag, "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + this.splashAD.getECPMLevel());
    }

    // 当广告链路结束后，此接口回调
    @Override
    public void onADDismissed() {
        Log.i(logTag, "SplashADDismissed");
        this.next();
    }

    // 当广告加载失败回调时，此接口回调
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                logTag,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        /** 如果加载广告失败，则直接跳转 */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从广告获取开始到onNoAD被调用了多久
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//计算还需等待多久
        Runnable runnable=new Runnable(){
            public void run(){
                SplashActivity.this.finish();
            }};
        handler.postDelayed(runnable, shouldDelayMills);//经过 shouldDelayMills 毫秒后，再执行进行Runnable
    }

    private SplashAD splashAD;
    private ViewGroup container;
    private boolean showingAd = false;
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    /**
     * Minimum time in milliseconds the splash stays up when no ad loads.
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Set in fetchSplashAD just before the request; onNoAD measures elapsed time from it.
     */
    private long fetchSplashADTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    private String getPosId() {
        return this.getArgument("splash_pos_id");
    }

    private String getArgument(String key) {
        Log.i(logTag, "尝试获取activity参数" + key);
        Intent intent = getIntent();
        // Null when the launching intent lacks the extra; the null id is passed on to the SDK as
        // is.
        String argumentExtra = intent.getStringExtra(key);
        if (argumentExtra != null) {
            Log.i(logTag, "参数值为" + argumentExtra);
        } else {
            Log.i(logTag, "参数无法获取，请检查");
        }
        return argumentExtra;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // The list is only appended to, so the request covers whichever of the two permissions are
        // still missing.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAD(this, container, getPosId(), this, 0);
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Fetches whatever the user chose; the grant results are not checked.
        fetchSplashAD(this, container, getPosId(), this, 0);
    }
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId,
                               SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        // Every caller in this class passes a fetch delay of 0; fetchAndShowIn both loads the ad
        // and displays it in the container.
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

}
