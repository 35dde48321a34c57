package jp.obvanex.sdk.android.a.a;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class SystemUiHider {

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
    /**
     * Shared default listener, used whenever a null listener is passed in.
     */
    private static OnVisibilityChangeListener defaultListener = new DefaultVisibilityChangeListener();

    // API 11+ uses system UI visibility flags, older versions use window flags
    public static SystemUiHider create(Activity activity, View view, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new SystemUiHiderHoneycomb(activity, view, flags);
        } else {
            return new SystemUiHiderBase(activity, view, flags);
        }
    }

    protected Activity activity;
    protected View view;
    protected int flags;
    protected OnVisibilityChangeListener listener;

    protected SystemUiHider(Activity activity, View view, int flags) {
        this.listener = defaultListener;
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        // Passing null resets to the default, so listener is never null and subclasses can call it
        // without a check.
        this.listener = listener != null ? listener : defaultListener;
    }

    public abstract void setup();
    public abstract void hide();
    public abstract void show();
}
