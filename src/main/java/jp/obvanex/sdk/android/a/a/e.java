package jp.obvanex.sdk.android.a.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class e extends c_2 {
    boolean j;

    private int h;
    int g;
    int i;

    private View.OnSystemUiVisibilityChangeListener k;

    protected e(Activity activity, View view, int flags) {
        super(activity, view, flags);

        k = new d(this);
        j = true;
        g = 0;
        h = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        i = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Both masks grow with d. For example, d=2 gives g=0x600 and h=0x607, d=4 gives g=0x200
        // and h=0x203, and d=0 gives g=0 and h=1.
        if ((d & 2) != 0) {
            g = g | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            h = h | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((d & 6) != 0) {
            g = g | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            h = h | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            i = i | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void b() {
        // Only registers k here. Unlike c_2, a() and c() neither notify e nor update f.
        c.setOnSystemUiVisibilityChangeListener(k);
    }

    @Override
    public void a() {
        this.c.setSystemUiVisibility(h);

    }

    @Override
    public void c() {
        this.c.setSystemUiVisibility(g);
    }
}
