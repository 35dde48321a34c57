/*
 * Connects a game engine to the Adfurikun native ad SDK on Android, with one ad per app id. The
 * public static calls look up the ad in a synchronized map and pass the real work to the UI thread
 * through the stored activity. On that thread, init builds the ad, registers the load and video
 * delegates, and attaches one shared FrameLayout to the activity content. The setFrame variants
 * turn engine coordinates into view pixels and apply them as margins on that container. The
 * instance methods onResume, onPause and onDestroy pass each lifecycle step to every ad and record
 * the state that init and the constructor read, while SDK events return to the engine through the
 * native methods.
 */
package jp.tjkapp.adfurikun.nativead.cocos2dx;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdInfo;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdLoadListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdVideoListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;

/**
 * All state is static, so every instance and every static call share one activity, one container
 * and one map.
 */
public class AdfurikunNativeAdActivityBridge {

    private static final String PLATFORM_TYPE = "cocos";
    private static final String VERSION_NAME = "3.3.0";
    /**
     * These are the values stored in mActivityLifecycleState. That field starts at 0, which
     * matches none of them, so an init that runs before the first onResume neither resumes nor
     * pauses its new ad.
     */
    private static int LIFECYCLE_RESUME = 1;
    private static int LIFECYCLE_PAUSE = 2;
    private static int LIFECYCLE_DESTROY = 3;

    // ポジション
    private static int mPointX;
    /**
     * Together with mPointX, mWidth and mHeight, this holds the arguments of the most recent init
     * so that the constructor can rebuild that ad after onDestroy.
     */
    private static int mPointY;
    private static int mWidth;
    private static int mHeight;

    // activity状態
    private static int mActivityLifecycleState;

    /**
     * Nativeリスト Map マルチ広告管理用. The game thread and the UI thread both use it, so it is
     * synchronized, and whoever walks it holds its lock.
     */
    private static Map<String, AdfurikunNativeAd> mNativeAdMap = Collections.synchronizedMap(new HashMap<String, AdfurikunNativeAd>());
    // ADFMyAppID
    private static String mAppId = null;

    /**
     * Set by the constructor. While it is null, runOnUiThread drops every task, so static calls
     * made before any instance exists have no effect.
     */
    private static Activity mActivity;

    /**
     * Every ad view is added to this one container, and setFrame positions the container rather
     * than the individual view. Moving or hiding it therefore moves or hides every ad inside it.
     */
    public static FrameLayout mFrameLayout = null;

    // ポジション　左or中央or右
    public enum HorizontalGravity {
        /**
         * Ordinals LEFT=0, CENTER=1 and RIGHT=2 are compared with the raw int passed to
         * setFrameGravity. Reordering these constants changes what callers' numbers mean, and any
         * value other than 1 or 2 is treated as left.
         */
        LEFT,
        CENTER,
        RIGHT,
    }

    // ポジション　上or中央or下
    public enum VerticalGravity {
        /**
         * Ordinals TOP=0, CENTER=1 and BOTTOM=2 are compared with the ints passed to
         * setFrameGravity and setFitWidthFrame, and any value other than 1 or 2 is treated as top.
         */
        TOP,
        CENTER,
        BOTTOM,
    }

    // 広告サイズ・ポジション指定時
    public static void initializeWithAppID(String appId, int pointX, int pointY, int size_w, int size_h) {
        // init runs later on the UI thread, so this call returns before the ad is in the map. A
        // load issued right afterwards from another thread can therefore find no entry and do
        // nothing.
        final String initAppId = appId;
        final int wk_pointX = pointX;
        final int wk_pointY = pointY;
        final int wk_size_w = size_w;
        final int wk_size_h = size_h;
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                init(initAppId, wk_pointX, wk_pointY, wk_size_w, wk_size_h);
            }
        });
    }

    // 広告サイズ・ポジション未設定時
    public static void initializeWithAppID(String appId) {
        Log.d("ADFNative", "initializeWithAppID[" + appId + "]");
        final String initAppId = appId;
        runOnUiThread(mActivity, new Runnable() {
            @Override
            public void run() {
                // A position and size of zero are stored and passed to the SDK constructor exactly
                // as given.
                init(initAppId, 0, 0, 0, 0);
            }
        });
    }

    // 初期化
    private static void init(String appId, int pointX, int pointY, int size_w, int size_h) {
        Log.d("ADFNative", "init[" + appId + "]");
        // プラットフォーム情報
        AdfurikunSdk.setPlatformInfo(PLATFORM_TYPE, VERSION_NAME);

        // Calling init again for an app id first removes the old SDK ad, which keeps the map at
        // one ad per id. An entry mapped to null is simply overwritten by the put below.
        if (mNativeAdMap.containsKey(appId)) {
            Log.d("ADFNative", "init containsKey");
            AdfurikunNativeAd containsNativeAd = mNativeAdMap.get(appId);
            if (containsNativeAd != null) {
                containsNativeAd.remove();
                mNativeAdMap.remove(appId);
            }
        }

        // The SDK ad is bound to whichever activity the most recent constructor stored.
        AdfurikunNativeAd instans = new AdfurikunNativeAd(mActivity, appId, size_w, size_h);
        Log.d("ADFNative", "init instans=[" + instans + "]");

        // Each ad gets its own delegates, and they route SDK callbacks to the native methods using
        // the app id that the SDK passes in.
        AdfurikunNativeAdLoadDelegate loadDelegate = new AdfurikunNativeAdLoadDelegate();
        instans.setAdfurikunNativeAdLoadListener(loadDelegate);

        AdfurikunNativeAdVideoDelegate videoDelegate = new AdfurikunNativeAdVideoDelegate();
        instans.setAdfurikunNativeAdVideoListener(videoDelegate);

        mNativeAdMap.put(appId, instans);
        Log.d("ADFNative", "init put OK");

        // One container is shared by all app ids. It is created once and reused until onDestroy.
        if (mFrameLayout == null) {
            mFrameLayout = new FrameLayout(mActivity);
        }

        // NativeAdViewが親を持つ場合は一旦削除する。
        View nativeAdView = instans.getNativeAdView();
        // Detaching the view here makes its parent null, so setFrame adds it to the container
        // later. init itself never puts the ad view into the container.
        if (nativeAdView != null) {
            ViewGroup parent = (ViewGroup) nativeAdView.getParent();
            if (parent != null) {
                parent.removeView(nativeAdView);
            }
        }

        // The container uses wrap_content with the init position as its margins, and setFrame
        // later overwrites these margins.
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = pointX;
        mLayoutParams.topMargin = pointY;
        // The container is reused across inits, so it may already have a parent. Android throws
        // when a view that has a parent is added again, which makes this detach necessary before
        // addContentView.
        ViewGroup viewGroup = (ViewGroup) mFrameLayout.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mFrameLayout);
        }

        mActivity.addContentView(mFrameLayout, mLayoutParams);

        // デフォルトは非表示
        setFrameLayoutVisible(false);

        // The new ad is synced with the last recorded activity state. After onDestroy, neither
        // call is made.
        if (mActivityLifecycleState == LIFECYCLE_RESUME) {
            instans.resume();
        }
        if (mActivityLifecycleState == LIFECYCLE_PAUSE) {
            instans.pause();
        }

        // Only the latest init is remembered here, so initializing a second app id overwrites the
        // first one's values, which the constructor uses to rebuild after a destroy.
        mAppId = appId;
        mPointX = pointX;
        mPointY = pointY;
        mWidth = size_w;
        mHeight = size_h;

    }

    /**
     * Hiding uses INVISIBLE, so the container keeps its layout space. Showing also brings it to
     * the front so it draws above other content views, and both actions affect every ad in the
     * container.
     */
    private static void setFrameLayoutVisible(boolean visibly) {
        if (mFrameLayout == null) {
            return;
        }
        if (visibly == true) {
            mFrameLayout.setVisibility(View.VISIBLE);
            mFrameLayout.bringToFront();
        } else {
            mFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The lookup happens on the calling thread and only the SDK load runs on the UI thread. An
     * unknown id does nothing, and the result comes back through the load delegate.
     */
    public static void load(String appId) {
        Log.d("ADFNative", "load[" + appId + "]");
        final AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            Log.d("ADFNative", "load OK");
            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    adfurikunNativeAd.load();
                }
            });
        }
    }

    /**
     * Makes the shared container visible for all ads and then starts playback. The ad view only
     * shows inside the container if a setFrame variant has already added it.
     */
    public static void showAd(String appId) {
        Log.d("ADFNative", "showAd[" + appId + "]");
        final AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    setFrameLayoutVisible(true);
                    adfurikunNativeAd.play();
                }
            });
        }
    }

    /**
     * Returns null both for an unknown app id and for an id mapped to null, and every public
     * caller treats either case as nothing to do.
     */
    private static AdfurikunNativeAd getAdfurikunNativeAd(String appId) {
        Log.d("ADFNative", "getAdfurikunNativeAd[" + appId + "]");
        if (mNativeAdMap.containsKey(appId)) {
            return mNativeAdMap.get(appId);
        }

        // エラー
        Log.d("ADFNative", "getAdfurikunNativeAd=null");
        return null;
    }

    /**
     * Each construction replaces the static activity that all later calls use.
     */
    public AdfurikunNativeAdActivityBridge(Activity activity) {
        mActivity = activity;

        // 復帰対応
        if (mActivityLifecycleState == LIFECYCLE_DESTROY && mAppId != null) {
            // Only the last init call's app id, position and size are stored in static fields, so
            // after a destroy only that one ad is re-created, and none when init never ran.
            initializeWithAppID(mAppId, mPointX, mPointY, mWidth, mHeight);
        }
    }

    /**
     * Detaches and releases the view and hides the container, but leaves the ad in the map.
     * Because the container is shared, hiding it also hides any other ad shown in it. The
     * null-view check runs on the calling thread, so a view that is already null means nothing is
     * queued.
     */
    public static void disableAd(String appId) {
        Log.d("ADFNative", "disableAd[" + appId + "]");
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            final AdfurikunNativeAd changeAdfurikunNativeAd = adfurikunNativeAd;
            if (changeAdfurikunNativeAd.getNativeAdView() != null) {
                runOnUiThread(mActivity, new Runnable() {
                    @Override
                    public void run() {
                        if (mFrameLayout != null) {
                            // mFrameLayoutからremove
                            View nativeAdView = changeAdfurikunNativeAd.getNativeAdView();
                            ViewGroup parent = (ViewGroup) nativeAdView.getParent();
                            if (parent != null) {
                                parent.removeView(nativeAdView);
                            }
                            changeAdfurikunNativeAd.releaseNativeAdView();
                            setFrameLayoutVisible(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * disableAd only queues its view work, so remove() and the map removal here happen before that
     * work runs; the queued task keeps its own reference to the ad. removeAppId is called even
     * when the id is unknown.
     */
    public static void removeAd(String appId) {
        Log.d("ADFNative", "removeAd[" + appId + "]");
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            // 非表示処理
            disableAd(appId);

            // Remove
            adfurikunNativeAd.remove();
            mNativeAdMap.remove(appId);
        }

        AdfurikunSdk.removeAppId(appId);
    }

    /**
     * The position and size are taken as view pixels and applied unchanged on the UI thread.
     */
    public static void setFrame(String appId, int pointX, int pointY, int frameSizeW, int frameSizeH) {
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            final AdfurikunNativeAd changeAdfurikunNativeAd = adfurikunNativeAd;
            final int wkPointX = pointX;
            final int wkPointY = pointY;
            final int wkFrameSizeW = frameSizeW;
            final int wkFrameSizeH = frameSizeH;
            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    setFrame(changeAdfurikunNativeAd, wkPointX, wkPointY, wkFrameSizeW, wkFrameSizeH);
                }
            });
        }
    }

    /**
     * Scales engine coordinates to the decor view's size. For example, with display 800x600, point
     * (100,450), frame 200x150 and view 1600x1200: the Y conversion gives 150, the size becomes
     * 400x300, and the top-left margins become (200,300).
     */
    public static void setConvertFrame(String appId,
                                       float displaySizeW, float displaySizeH,
                                       float pointX, float pointY, float frameSizeW, float frameSizeH) {
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            final AdfurikunNativeAd changeAdfurikunNativeAd = adfurikunNativeAd;
            final float wkDisplaySizeW = displaySizeW;
            final float wkDisplaySizeH = displaySizeH;
            final float wkFrameSizeW = frameSizeW;
            final float wkFrameSizeH = frameSizeH;
            final float wkPointX = pointX;
            // Y座標は下端基準から上端基準へ変換
            final float wkPointY = displaySizeH - pointY;
            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    // The view size is read when the task runs, not when the call is made, so the
                    // result follows the layout at that moment.
                    Point viewSize = getViewSize(mActivity);
                    float rateW = wkFrameSizeW / wkDisplaySizeW;
                    float rateH = wkFrameSizeH / wkDisplaySizeH;
                    int wk_frameSizeW = (int) (viewSize.x * rateW);
                    int wk_frameSizeH = (int) (viewSize.y * rateH);
                    float rateX = wkPointX / wkDisplaySizeW;
                    float rateY = wkPointY / wkDisplaySizeH;
                    int wk_pointX = (int) (viewSize.x * rateX);
                    int wk_pointY = (int) (viewSize.y * rateY);
                    setFrame(changeAdfurikunNativeAd, wk_pointX, wk_pointY, wk_frameSizeW, wk_frameSizeH);
                }
            });
        }
    }

    /**
     * The frame is scaled the same way as in setConvertFrame, then placed by gravity. For example,
     * with view 1600x1200 and a scaled frame of 400x300, CENTER gives x=800-200=600 and BOTTOM
     * gives y=1200-300=900.
     */
    public static void setFrameGravity(String appId, float displaySizeW, float displaySizeH,
                                       float frameSizeW, float frameSizeH,
                                       int arrayPointX, int arrayPointY) {
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            final AdfurikunNativeAd changeAdfurikunNativeAd = adfurikunNativeAd;
            final float wkDisplaySizeW = displaySizeW;
            final float wkDisplaySizeH = displaySizeH;
            final float wkFrameSizeW = frameSizeW;
            final float wkFrameSizeH = frameSizeH;
            final int horizontalGravity = arrayPointX;
            final int verticalGravity = arrayPointY;

            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    Point viewSize = getViewSize(mActivity);

                    float rateW = wkFrameSizeW / wkDisplaySizeW;
                    float rateH = wkFrameSizeH / wkDisplaySizeH;
                    int wk_frameSizeW = (int) (viewSize.x * rateW);
                    int wk_frameSizeH = (int) (viewSize.y * rateH);

                    int wk_pointX = 0;
                    if (horizontalGravity == HorizontalGravity.CENTER.ordinal()) {
                        // 横位置中央指定
                        wk_pointX = (int) ((viewSize.x * 0.5) - (wk_frameSizeW * 0.5));
                    } else if (horizontalGravity == HorizontalGravity.RIGHT.ordinal()) {
                        // 横位置右寄せ指定
                        wk_pointX = viewSize.x - wk_frameSizeW;
                    } else {
                        // 横位置左寄せ指定
                        wk_pointX = 0;
                    }

                    int wk_pointY = 0;
                    if (verticalGravity == VerticalGravity.CENTER.ordinal()) {
                        // 縦位置センター指定
                        wk_pointY = (int) ((viewSize.y * 0.5) - (wk_frameSizeH * 0.5));
                    } else if (verticalGravity == VerticalGravity.BOTTOM.ordinal()) {
                        // 縦位置下寄せ指定
                        wk_pointY = viewSize.y - wk_frameSizeH;
                    } else {
                        // 縦位置上寄せ指定
                        wk_pointY = 0;
                    }

                    setFrame(changeAdfurikunNativeAd, wk_pointX, wk_pointY, wk_frameSizeW, wk_frameSizeH);
                }
            });
        }
    }

    /**
     * The frame always spans the full view width at x=0, and only its height is scaled. For
     * example, with display height 600, frame height 150 and view 1600x1200, the frame is
     * 1600x300, and CENTER places it at y=600-150=450.
     */
    public static void setFitWidthFrame(String appId, float displaySizeH, float frameSizeH, int arrayPointY) {
        AdfurikunNativeAd adfurikunNativeAd = getAdfurikunNativeAd(appId);
        if (adfurikunNativeAd != null) {
            final AdfurikunNativeAd changeAdfurikunNativeAd = adfurikunNativeAd;
            final float wkDisplaySizeH = displaySizeH;
            final float wkFrameSizeH = frameSizeH;
            final int verticalGravity = arrayPointY;
            runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    Point viewSize = getViewSize(mActivity);
                    float rateH = wkFrameSizeH / wkDisplaySizeH;
                    int wk_frameSizeW = viewSize.x;
                    int wk_frameSizeH = (int) (viewSize.y * rateH);

                    int wk_pointX = 0;
                    int wk_pointY = 0;
                    if (verticalGravity == VerticalGravity.CENTER.ordinal()) {
                        // 縦位置センター指定
                        wk_pointY = (int) ((viewSize.y * 0.5) - (wk_frameSizeH * 0.5));
                    } else if (verticalGravity == VerticalGravity.BOTTOM.ordinal()) {
                        // 縦位置下寄せ指定
                        wk_pointY = viewSize.y - wk_frameSizeH;
                    } else {
                        // 縦位置上寄せ指定
                        wk_pointY = 0;
                    }
                    setFrame(changeAdfurikunNativeAd, wk_pointX, wk_pointY, wk_frameSizeW, wk_frameSizeH);
                }
            });
        }
    }

    /**
     * Does nothing when no container exists, which is the case after onDestroy until init runs
     * again. The ad is resized first, then its view is added to the container if it has no parent.
     */
    private static void setFrame(AdfurikunNativeAd nativeAd, int pointX, int pointY, int frameSizeW, int frameSizeH) {
        if (mFrameLayout != null) {
            nativeAd.changeAdSize(frameSizeW, frameSizeH);

            // NativeAdViewに親がない場合はmFrameLayoutへ追加する
            View nativeAdView = nativeAd.getNativeAdView();
            if (nativeAdView != null && nativeAdView.getParent() == null) {
                mFrameLayout.addView(nativeAdView);
            }

            // These are the params from addContentView, so the margins position the whole
            // container inside the content view.
            FrameLayout.LayoutParams adLayoutParam = (FrameLayout.LayoutParams) mFrameLayout.getLayoutParams();
            adLayoutParam.leftMargin = pointX;
            adLayoutParam.topMargin = pointY;

            // Rewrites the left and top margins that were just assigned and keeps the right and
            // bottom ones unchanged.
            adLayoutParam.setMargins(
                    adLayoutParam.leftMargin,
                    adLayoutParam.topMargin,
                    adLayoutParam.rightMargin,
                    adLayoutParam.bottomMargin);
            // Setting the params again makes Android lay the container out with the new margins,
            // which assigning the fields alone does not do.
            mFrameLayout.setLayoutParams(adLayoutParam);
        }
    }

    /**
     * Both values are 0 until the decor view has been laid out, and then every derived frame and
     * position is 0 too.
     */
    private static Point getViewSize(Activity activity) {
        // View サイズ取得
        Point viewSize = new Point(0, 0);
        Window window = activity.getWindow();
        View root_view = window.getDecorView();
        viewSize.set(root_view.getWidth(), root_view.getHeight());
        return viewSize;
    }

    /**
     * The state is recorded before the ads resume, so any init that runs later on the UI thread
     * will resume its own ad.
     */
    public void onResume() {
        // activity状態記憶
        mActivityLifecycleState = LIFECYCLE_RESUME;

        // Iterating a synchronized map's values is only safe while holding the map's own lock;
        // otherwise a concurrent init or removeAd could change the map during the loop.
        synchronized (mNativeAdMap) {
            if (mNativeAdMap.isEmpty() == false) {
                // 全広告インスタンスのonResumeを呼ぶ
                Iterator<AdfurikunNativeAd> it = mNativeAdMap.values().iterator();
                while (it.hasNext()) {
                    // インスタンス
                    AdfurikunNativeAd nativeAd = it.next();

                    if (nativeAd != null) {
                        nativeAd.resume();
                    }
                }
            }
        }
    }

    /**
     * Unlike onResume, this records the state only after every ad has been paused.
     */
    public void onPause() {
        synchronized (mNativeAdMap) {
            if (mNativeAdMap.isEmpty() == false) {
                // 全広告インスタンスのonPauseを呼ぶ
                Iterator<AdfurikunNativeAd> it = mNativeAdMap.values().iterator();
                while (it.hasNext()) {
                    // インスタンス
                    AdfurikunNativeAd nativeAd = it.next();

                    if (nativeAd != null) {
                        nativeAd.pause();
                    }
                }
            }
        }

        // activity状態記憶
        mActivityLifecycleState = LIFECYCLE_PAUSE;
    }

    public void onDestroy() {
        Log.d("ADFNative", "onDestroy");
        // removeAd re-enters this same lock through the map's methods, which works because Java
        // monitors are reentrant. The clear afterwards drops the entries removeAd skips, such as
        // ids mapped to null. The values from the last init are kept so the next constructor can
        // rebuild that ad.
        synchronized (mNativeAdMap) {
            if (mNativeAdMap.isEmpty() == false) {
                // 全広告削除（removeAdがMapから削除するためコピーを走査）
                Set<String> keySet = new HashSet<>(mNativeAdMap.keySet());
                for (String key : keySet) {
                    removeAd(key);
                }
                mNativeAdMap.clear();
            }
        }

        // activity状態記憶
        mActivityLifecycleState = LIFECYCLE_DESTROY;
        // The container was built on the destroyed activity, so the next init builds a new one.
        mFrameLayout = null;
    }

    // UIスレッドで実行する
    private static void runOnUiThread(Activity activity, Runnable runnable) {
        // Activity.runOnUiThread runs the task at once when already on the UI thread and otherwise
        // posts it. With no activity, the task is dropped without any error.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Adfurikun Native Ad Load Listener
     */
    private static class AdfurikunNativeAdLoadDelegate implements AdfurikunNativeAdLoadListener {
        /**
         * Success is reported only while the app id is still in the map. An ad removed before its
         * load finished is reported to the engine as a load error with OTHER_ERROR's ordinal.
         */
        @Override
        public void onNativeAdLoadFinish(AdfurikunNativeAdInfo adfurikunNativeAdInfo, String appId) {
            Log.d("ADFNative", "onNativeAdLoadFinish[" + appId + "]");
            // インスタンス存在チェック
            if (getAdfurikunNativeAd(appId) != null) {
                AdfurikunNativeAdActivityBridge.onNativeAdLoadFinish(appId);
            } else {
                // インスタンス存在チェックエラー
                AdfurikunNativeAdActivityBridge.onNativeAdLoadError(appId,
                        AdfurikunMovieError.MovieErrorType.OTHER_ERROR.ordinal());
            }
        }

        @Override
        public void onNativeAdLoadError(AdfurikunMovieError adfurikunMovieError, String appId) {
            Log.d("ADFNative", "onNativeAdLoadError[" + appId + "]");
            // Error codes are enum ordinals, so the numbers the engine receives follow the
            // declaration order of MovieErrorType.
            AdfurikunNativeAdActivityBridge.onNativeAdLoadError(appId, adfurikunMovieError.getErrorType().ordinal());
        }
    }

    /**
     * Adfurikun Native Ad Video Listener
     */
    private static class AdfurikunNativeAdVideoDelegate implements AdfurikunNativeAdVideoListener {
        /**
         * Each video callback is forwarded unchanged to the matching native method, and play
         * failures are turned into the error type's ordinal.
         */
        @Override
        public void onNativeAdViewPlayStart(String appId) {
            onNativeAdPlayStart(appId);
        }

        @Override
        public void onNativeAdViewPlayFinish(String appId, boolean isComplete) {
            onNativeAdPlayFinish(appId, isComplete);
        }

        @Override
        public void onNativeAdViewPlayFail(String appId, AdfurikunMovieError adfurikunMovieError) {
            onNativeAdPlayFail(appId, adfurikunMovieError.getErrorType().ordinal());
        }

        @Override
        public void onNativeAdViewClicked(String appId) {
            onNativeAdClicked(appId);
        }
    }

    /**
     * These native methods are resolved from a loaded native library when called, and calling one
     * before that library is loaded throws UnsatisfiedLinkError.
     */
    public native static void onNativeAdLoadFinish(String appId);

    public native static void onNativeAdLoadError(String appId, int errCode);

    public native static void onNativeAdPlayStart(String appId);

    public native static void onNativeAdPlayFinish(String appId, boolean isComplete);

    public native static void onNativeAdPlayFail(String appId, int errCode);

    public native static void onNativeAdClicked(String appId);

}
