package jp.obvanex.sdk.android.a.a;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

public class SystemUiHiderBase extends SystemUiHider {

    private boolean visible = true;

    protected SystemUiHiderBase(Activity activity, View view, int flags) {
        super(activity, view, flags);
    }

    @Override
    public void setup() {
        // Layout flags are applied only when bit 1 of flags is clear.
        if ((flags & 1) == 0) {
            activity.getWindow().setFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void hide() {
        // The window flag is touched only when bit 2 of flags is set. The listener is notified and
        // visible updated either way.
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        }
        this.listener.onVisibilityChange(false);
        this.visible = false;
    }

    @Override
    public void show() {
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(0, LayoutParams.FLAG_FULLSCREEN);
        }
        this.listener.onVisibilityChange(true);
        this.visible = true;
    }
}
