/*
 * Stand-in for the Adfurikun SDK, which this project cannot ship: it serves test movie ads on
 * this machine. An app id must be added before it loads; while it is loading, each load prepares
 * one movie, told to the listener on the main looper; a play runs it from start to close, or
 * fails when nothing is prepared. A released listener hears nothing. Only a test's own call sets
 * noFill (movie and native ad loads then fail).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdfurikunSdk {

    /** Set by a test: every load fails with no fill. */
    public static boolean noFill = false;

    public static final String AD_NETWORK_KEY = "test-network";

    private static final Handler main = new Handler(Looper.getMainLooper());
    /** Added app ids, and whether each is loading. */
    private static final Map<String, Boolean> appIds = new HashMap<>();
    private static final Set<String> prepared = new HashSet<>();
    private static AdfurikunListener listener;

    public static void init(Activity activity) {
    }

    public static void setPlatformInfo(String platformType, String versionName) {
    }

    public static void addAppId(String appId, AdfurikunMovieType.AdType adType) {
        if (!appIds.containsKey(appId)) {
            appIds.put(appId, false);
        }
    }

    public static void removeAppId(String appId) {
        appIds.remove(appId);
        prepared.remove(appId);
    }

    public static void setAdfurikunListener(AdfurikunListener adfurikunListener) {
        listener = adfurikunListener;
    }

    public static void releaseAdfurikunMovieListener() {
        listener = null;
    }

    public static void startLoading(String appId) {
        if (appIds.containsKey(appId)) {
            appIds.put(appId, true);
            load(appId);
        }
    }

    public static void stopLoading(String appId) {
        if (appIds.containsKey(appId)) {
            appIds.put(appId, false);
        }
    }

    public static void load(final String appId) {
        main.post(() -> {
            if (!Boolean.TRUE.equals(appIds.get(appId))) {
                return;
            }
            if (noFill) {
                prepared.remove(appId);
                if (listener != null) {
                    listener.onPrepareFailure(appId, new AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.OTHER_ERROR));
                }
                return;
            }
            prepared.add(appId);
            if (listener != null) {
                listener.onPrepareSuccess(appId);
            }
        });
    }

    public static boolean isPrepared(String appId) {
        return prepared.contains(appId);
    }

    public static void play(final String appId) {
        final boolean ready = prepared.remove(appId);
        main.post(() -> {
            if (listener == null) {
                return;
            }
            MovieData movie = new MovieData(appId, AD_NETWORK_KEY);
            if (!ready) {
                listener.onFailedPlaying(movie);
                return;
            }
            listener.onStartPlaying(movie);
            listener.onFinishedPlaying(movie);
            listener.onAdClose(movie);
        });
    }
}
