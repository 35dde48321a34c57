package jp.obvanex.sdk.android.a.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {
    boolean visible;

    private int hideFlags;
    int showFlags;
    int hiddenFlags;

    private View.OnSystemUiVisibilityChangeListener visibilityChangeListener;

    protected SystemUiHiderHoneycomb(Activity activity, View view, int flags) {
        super(activity, view, flags);

        visibilityChangeListener = new SystemUiVisibilityListener(this);
        visible = true;
        showFlags = 0;
        hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        hiddenFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Both masks grow with flags. For example, flags=2 gives showFlags=0x600 and
        // hideFlags=0x607, flags=4 gives 0x200 and 0x203, and flags=0 gives 0 and 1.
        if ((flags & 2) != 0) {
            showFlags = showFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hideFlags = hideFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((flags & 6) != 0) {
            showFlags = showFlags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hideFlags = hideFlags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            hiddenFlags = hiddenFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void setup() {
        // Only registers visibilityChangeListener here. Unlike SystemUiHiderBase, hide() and
        // show() neither notify the listener nor update visible.
        view.setOnSystemUiVisibilityChangeListener(visibilityChangeListener);
    }

    @Override
    public void hide() {
        this.view.setSystemUiVisibility(hideFlags);

    }

    @Override
    public void show() {
        this.view.setSystemUiVisibility(showFlags);
    }
}
