package jp.obvanex.sdk.android.a.a;

import android.view.View;

/**
 * Tells e's listener whether the system UI is shown. A change with any of e's hidden bits (i)
 * set means hidden; any other change re-applies e's showing flags (g) to the view.
 */
class d implements View.OnSystemUiVisibilityChangeListener {

    private final e a;

    d(e owner) {
        this.a = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & a.i) != 0) {
            a.e.a(false);
            a.j = false;
        } else {
            a.c.setSystemUiVisibility(a.g);
            a.e.a(true);
            a.j = true;
        }
    }
}
