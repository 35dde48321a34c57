package jp.obvanex.sdk.android.a.a;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

public class c_2 extends b {

    private boolean f = true;

    protected c_2(Activity activity, View view, int flags) {
        super(activity, view, flags);
    }

    @Override
    public void b() {
        // Layout flags are applied only when bit 1 of d is clear.
        if ((d & 1) == 0) {
            b.getWindow().setFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void a() {
        // The window flag is touched only when bit 2 of d is set. The listener is notified and f
        // updated either way.
        if ((d & 2) != 0) {
            b.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        }
        this.e.a(false);
        this.f = false;
    }

    @Override
    public void c() {
        if ((d & 2) != 0) {
            b.getWindow().setFlags(0, LayoutParams.FLAG_FULLSCREEN);
        }
        this.e.a(true);
        this.f = true;
    }
}
