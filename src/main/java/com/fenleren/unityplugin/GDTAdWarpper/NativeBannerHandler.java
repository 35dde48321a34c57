/*
 * Shows a native ad as a banner pinned to the bottom of the main activity, built from plain views
 * in code. Init creates one shared instance. On the UI thread, its constructor builds the view
 * tree, requests one ad and schedules a reload every 30 seconds. Each successful load in
 * onADLoaded destroys the previous ad data and forces Show. Show then renders on the UI thread by
 * filling the icon, title and description and binding the ad to its container. Hide empties the
 * root frame, and updateAdAction keeps the action button's label in step with the ad's app status.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;

class NativeBannerHandler implements NativeADUnifiedListener {
    private static final String logTag = "fenleren.unityplugin";
    private Activity mainActivity;
    /**
     * Created inside the constructor's UI-thread runnable, so it stays null until that runnable
     * has run.
     */
    private NativeUnifiedAD nativeBanner;

    // 装在原生广告
    private NativeUnifiedADData nativeBannerData;

    /**
     * The ad data is bound to this view; it and mImgCloseView are the two children re-added to
     * rootLayout on each render.
     */
    private NativeAdContainer mNativeContainer;
    // 图标
    private ImageView mImgLogoView;
    // 标题
    private TextView mTextTitleView;
    // 描述
    private TextView mTextDescView;
    // CTA按钮
    private Button mBtnDownload;
    // FrameLayout
    private FrameLayout rootLayout;
    // 原生广告容器
    private RelativeLayout mAdInfoContainer;

    /**
     * Close icon read from the raw resource close_btn; tapping it hides the banner.
     */
    private ImageView mImgCloseView;

    /**
     * Stops repeated Show calls from re-rendering; onADLoaded clears it to force a render of newly
     * loaded data.
     */
    private boolean isShow = false;

    /**
     * Sets the texts and loads the icon image; it is built on rootLayout, so initView must run
     * after rootLayout exists.
     */
    private AQuery mAQuery;

    /**
     * 单例对象实例
     */
    @SuppressLint("StaticFieldLeak")//忽略警告
    private static volatile NativeBannerHandler handler = null;

    /**
     * Double-checked locking on the volatile field creates the instance once; later calls ignore
     * their position ID.
     */
    public static void Init(String nativeBannerPosID) {
        if (handler == null) {
            synchronized (NativeBannerHandler.class) {
                if (handler == null) {
                    handler = new NativeBannerHandler(nativeBannerPosID);
                }
            }
        }
    }

    /**
     * Returns null until Init has run, which AdHelper uses to choose between Show and Init.
     */
    public static NativeBannerHandler GetInstance() {
        return handler;
    }

    // dip和px转换
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 25 dp at density 2.0 gives
        // 50.5, returned as 50, and at 1.5 gives 38.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Same rounding with scaledDensity, which follows the user's font size setting: 12 sp at
        // 3.0 gives 36.5, returned as 36.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * All view and ad setup is posted to the UI thread, so the constructor returns before the
     * banner exists.
     */
    public NativeBannerHandler(final String nativeBannerPosID) {
        SDKHandler.Init();
        mainActivity = AppActivity.me;

        // Captured because inside the Runnable, this refers to the Runnable and not to the
        // listener the SDK must call back.
        final NativeBannerHandler listener = this;

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A full-width, content-height frame anchored at bottom centre, inset 25 dp left
                // and right, laid over the activity's existing content.
                FrameLayout.LayoutParams layoutParms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);//设置界面View位置
                layoutParms.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layoutParms.setMargins(dip2px(mainActivity, 25), 0, dip2px(mainActivity, 25), 0);
                rootLayout = new FrameLayout(mainActivity);
                mainActivity.addContentView(rootLayout, layoutParms);

                // Both views are built before the first load, so they exist when onADLoaded
                // renders.
                initView();
                initCloseBtn();

                nativeBanner = new NativeUnifiedAD(mainActivity, nativeBannerPosID, listener);
                // Requests a single ad; onADLoaded takes element 0 of the result.
                nativeBanner.loadData(1);

                //定时刷新
                Timer timer = new Timer();//创建一个定时器
                // Runs on the Timer's own thread; the catch keeps an exception from ending the
                // timer and stopping later refreshes.
                TimerTask timerTask = new TimerTask() {//创建任务
                    public void run() {
                        try {
                            nativeBanner.loadData(1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                // The first refresh comes 30 seconds after setup and then every 30 seconds after
                // that.
                timer.schedule(timerTask, 30000, 30000);//定时刷新
            }
        });

    }

    /**
     * Posted because the views belong to the UI thread.
     */
    public void Show() {
        if (!isShow) {
            isShow = true;
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    renderAdUi();
                }
            });
        }
    }

    /**
     * Clears only the views; the ad data stays, so a later Show can render it again.
     */
    public void Hide() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootLayout != null)
                    rootLayout.removeAllViews();
            }
        });

        // Cleared on the calling thread, so a Show straight after Hide is not blocked.
        isShow = false;
    }

    private void renderAdUi() {
        try {
            // Does nothing until an ad has loaded and the constructor's runnable has built
            // rootLayout.
            if (nativeBannerData != null && rootLayout != null) {
                // Needed because the same two views are re-added on every render, and a view that
                // still has a parent cannot be added again.
                rootLayout.removeAllViews();

                List<View> clickableViews = new ArrayList<View>();//手动绑定可点击View,不可点击View不需要设置

                // 可以用任何你想用的框架进行图片加载，这里使用AQuery
                mAQuery.id(mImgLogoView).image(nativeBannerData.getIconUrl(), false, true);
                mAQuery.id(mTextTitleView).text(nativeBannerData.getTitle());
                mAQuery.id(mTextDescView).text(nativeBannerData.getDesc());

                // The close icon is added second, so it draws above the ad container.
                rootLayout.addView(mNativeContainer);
                rootLayout.addView(mImgCloseView);

                // The action button is the only view registered as clickable for the ad.
                clickableViews.add(mBtnDownload);

                // 需要在 mNativeContainer 调用
                nativeBannerData.bindAdToView(mainActivity, mNativeContainer, null, clickableViews);
                updateAdAction(mBtnDownload, nativeBannerData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
        Log.i(logTag, "原生广告加载成功");
        // The previous ad is destroyed before it is replaced.
        if (this.nativeBannerData != null) {
            this.nativeBannerData.destroy();
        }
        // Takes the first entry, matching the single ad asked for by loadData(1).
        this.nativeBannerData = nativeUnifiedADData.get(0);

        NativeADEventListener mylistener = new NativeADEventListener() {
            @Override
            public void onADClicked() {
                Log.i(logTag, "原生广告被点击");
            }

            @Override
            public void onADError(AdError adError) {
                Log.i(logTag,
                        "原生广告错误信息:" + adError.getErrorMsg()
                                + ";错误代码:" + adError.getErrorCode());

            }

            @Override
            public void onADExposed() {
                Log.i(logTag, "原生广告onADExposed");
            }

            @Override
            public void onADStatusChanged() {
                // Relabels the button whenever the ad's app status changes, for example as a
                // download progresses.
                updateAdAction(mBtnDownload, nativeBannerData);
            }
        };

        // 需要为 nativeBananerData设置点击监听
        nativeBannerData.setNativeAdEventListener(mylistener);

        // Forcing isShow to false makes Show render the new ad even after an earlier Hide, so each
        // refresh brings the banner back.
        isShow = false;
        Show();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only logged; whatever is on screen stays, and the timer requests again later.
        Log.i(logTag,
                "原生广告错误信息:" + adError.getErrorMsg()
                        + ";错误代码:" + adError.getErrorCode());
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Releases the current ad data when the handler is garbage collected.
        if (nativeBannerData != null) {
            nativeBannerData.destroy();
        }
    }

    /**
     * Builds a row: a 48 dp icon on the left, a 48 by 24 dp action button on the right, a one-line
     * title between them and a description of up to two lines below the title, on white inside the
     * ad container.
     */
    private void initView() {

        // 广告配图
        mImgLogoView = new ImageView(mainActivity);
        final RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
                dip2px(mainActivity, 48), dip2px(mainActivity, 48));
        l1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        l1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        l1.topMargin = dip2px(mainActivity, 2);
        l1.rightMargin = dip2px(mainActivity, 2);
        l1.leftMargin = dip2px(mainActivity, 2);
        l1.bottomMargin = dip2px(mainActivity, 2);
        // Fixed ids let the sibling RelativeLayout rules refer to this view; the description has
        // none because no rule points at it.
        mImgLogoView.setId(1000);
        mImgLogoView.setLayoutParams(l1);

        // CTA
        mBtnDownload = new Button(mainActivity);
        final RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
                dip2px(mainActivity, 48), dip2px(mainActivity, 24));
        l2.addRule(RelativeLayout.ALIGN_TOP, mImgLogoView.getId());
        l2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        l2.leftMargin = dip2px(mainActivity, 2);
        l2.rightMargin = dip2px(mainActivity, 2);
        // Semi-transparent black background with white 12 sp text.
        mBtnDownload.setBackgroundColor(Color.argb(0x50, 0x00, 0x00, 0x00));
        mBtnDownload.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        mBtnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBtnDownload.setPadding(1, 1, 1, 1);
        mBtnDownload.setId(1001);
        mBtnDownload.setLayoutParams(l2);

        // 标题
        mTextTitleView = new TextView(mainActivity);
        final RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        l3.addRule(RelativeLayout.ALIGN_TOP, mImgLogoView.getId());
        l3.leftMargin = dip2px(mainActivity, 3);
        l3.addRule(RelativeLayout.LEFT_OF, mBtnDownload.getId());
        l3.addRule(RelativeLayout.RIGHT_OF, mImgLogoView.getId());
        mTextTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTextTitleView.setSingleLine(true);
        mTextTitleView.setTextColor(Color.argb(0xf0, 0x00, 0x00, 0x00));
        mTextTitleView.setId(1002);
        mTextTitleView.setLayoutParams(l3);

        // 详情
        mTextDescView = new TextView(mainActivity);
        final RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        l4.leftMargin = dip2px(mainActivity, 3);
        l4.rightMargin = dip2px(mainActivity, 3);
        l4.addRule(RelativeLayout.ALIGN_BOTTOM, mImgLogoView.getId());
        l4.addRule(RelativeLayout.BELOW, mTextTitleView.getId());
        l4.addRule(RelativeLayout.LEFT_OF, mBtnDownload.getId());
        l4.addRule(RelativeLayout.RIGHT_OF, mImgLogoView.getId());
        mTextDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextDescView.setEllipsize(TextUtils.TruncateAt.END);
        mTextDescView.setMaxLines(2);
        mTextDescView.setTextColor(Color.argb(0xA0, 0x00, 0x00, 0x00));
        mTextDescView.setLayoutParams(l4);

        // 广告区域
        mAdInfoContainer = new RelativeLayout(mainActivity);
        final RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdInfoContainer.setLayoutParams(l5);
        mAdInfoContainer.addView(mImgLogoView);
        mAdInfoContainer.addView(mBtnDownload);
        mAdInfoContainer.addView(mTextTitleView);
        mAdInfoContainer.addView(mTextDescView);
        mAdInfoContainer.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

        // The info layout goes inside the ad container because the ad data is bound to that
        // container.
        mNativeContainer = new NativeAdContainer(mainActivity);
        final RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNativeContainer.setLayoutParams(l7);
        mNativeContainer.addView(mAdInfoContainer);

        // 用AQuery进行多图加载
        mAQuery = new AQuery(rootLayout);
    }

    /**
     * Any failure is logged and leaves the close view with no image and no click listener.
     */
    private void initCloseBtn() {
        try {
            mImgCloseView = new ImageView(mainActivity);
            final RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(
                    dip2px(mainActivity, 8), dip2px(mainActivity, 8));

            // 读取raw图片
            int resId = mainActivity.getResources().getIdentifier("close_btn", "raw", mainActivity.getPackageName());
            InputStream is = mainActivity.getResources().openRawResource(resId);

            // 关闭按钮
            mImgCloseView.setLayoutParams(closeLayout);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            mImgCloseView.setImageBitmap(bitmap);
            mImgCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the shared instance, the same path the game's HideBanner call
                    // takes.
                    AdHelper.HideBanner();
                    Log.i(logTag, "广告被关闭");
                }
            });
            is.close();
        } catch (Exception e) {
            Log.i(logTag, "读取图片失败");
            e.printStackTrace();
        }
    }

    /**
     * 根据广告的应用状态设置按钮文字
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        // A non-app ad always reads 浏览, whatever its status.
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }
        // Each listed status gets its own label, and 4 shows progress, so a progress of 37 reads
        // 37%; any unlisted status falls back to 浏览.
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }
}
