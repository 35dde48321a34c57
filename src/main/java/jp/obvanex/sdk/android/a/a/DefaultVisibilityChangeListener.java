package jp.obvanex.sdk.android.a.a;

/**
 * The shared default listener of SystemUiHider: it ignores every change.
 */
public class DefaultVisibilityChangeListener implements SystemUiHider.OnVisibilityChangeListener {

    @Override
    public void onVisibilityChange(boolean visible) {
    }
}
