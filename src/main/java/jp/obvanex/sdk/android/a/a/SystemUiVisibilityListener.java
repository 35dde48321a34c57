package jp.obvanex.sdk.android.a.a;

import android.view.View;

/**
 * Tells the hider's listener whether the system UI is shown. A change with any of the hider's
 * hiddenFlags set means hidden; any other change re-applies its showFlags to the view.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private final SystemUiHiderHoneycomb hider;

    SystemUiVisibilityListener(SystemUiHiderHoneycomb hider) {
        this.hider = hider;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & hider.hiddenFlags) != 0) {
            hider.listener.onVisibilityChange(false);
            hider.visible = false;
        } else {
            hider.view.setSystemUiVisibility(hider.showFlags);
            hider.listener.onVisibilityChange(true);
            hider.visible = true;
        }
    }
}
