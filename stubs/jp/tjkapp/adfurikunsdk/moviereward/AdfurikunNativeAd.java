/*
 * Stand-in for the Adfurikun SDK's AdfurikunNativeAd (see AdfurikunSdk): its view is a placeholder
 * (a teal panel with a word) at the size it is given. A load serves a test ad on the main looper;
 * a play of a loaded ad runs start and finish, held back while paused until the next resume. A
 * click on the view is reported. After remove it does nothing.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdfurikunNativeAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String appId;
    private TextView view;
    private AdfurikunNativeAdLoadListener loadListener;
    private AdfurikunNativeAdVideoListener videoListener;
    private boolean loaded;
    private boolean paused;
    private boolean playWhenResumed;
    private boolean removed;

    public AdfurikunNativeAd(Activity activity, String appId, int width, int height) {
        this.appId = appId;
        view = new TextView(activity);
        view.setText("Native ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        view.setOnClickListener(v -> {
            if (!removed && videoListener != null) {
                videoListener.onNativeAdViewClicked(this.appId);
            }
        });
    }

    public void setAdfurikunNativeAdLoadListener(AdfurikunNativeAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdfurikunNativeAdVideoListener(AdfurikunNativeAdVideoListener listener) {
        videoListener = listener;
    }

    public TextView getNativeAdView() {
        return view;
    }

    public void releaseNativeAdView() {
        view = null;
    }

    public void changeAdSize(int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public void load() {
        main.post(() -> {
            if (removed || loadListener == null) {
                return;
            }
            loaded = !AdfurikunSdk.noFill;
            if (loaded) {
                loadListener.onNativeAdLoadFinish(new AdfurikunNativeAdInfo(), appId);
            } else {
                loadListener.onNativeAdLoadError(
                        new AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.OTHER_ERROR), appId);
            }
        });
    }

    public void play() {
        if (paused) {
            playWhenResumed = true;
            return;
        }
        main.post(() -> {
            if (removed || videoListener == null) {
                return;
            }
            if (!loaded) {
                videoListener.onNativeAdViewPlayFail(appId,
                        new AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.OTHER_ERROR));
                return;
            }
            // Start and finish are reported back to back in one post with no video shown, whereas
            // the real SDK plays the movie between the two events.
            videoListener.onNativeAdViewPlayStart(appId);
            videoListener.onNativeAdViewPlayFinish(appId, true);
        });
    }

    public void resume() {
        paused = false;
        if (playWhenResumed) {
            playWhenResumed = false;
            play();
        }
    }

    public void pause() {
        paused = true;
    }

    public void remove() {
        removed = true;
    }
}
