package jp.obvanex.sdk.android.a.a;

/**
 * The shared default listener of b: it ignores every change.
 */
public class a implements b.a {

    @Override
    public void a(boolean fullscreen) {
    }
}
