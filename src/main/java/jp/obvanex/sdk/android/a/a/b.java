package jp.obvanex.sdk.android.a.a;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class b {

    public interface a {
        void a(boolean fullscreen);
    }
    /**
     * Shared default listener, used whenever a null listener is passed in.
     */
    private static a a = new jp.obvanex.sdk.android.a.a.a();

    // API 11+ uses system UI visibility flags, older versions use window flags
    public static b a(Activity activity, View view, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new e(activity, view, flags);
        } else {
            return new c_2(activity, view, flags);
        }
    }

    protected Activity b;
    protected View c;
    protected int d;
    protected a e;

    protected b(Activity activity, View view, int flags) {
        this.e = a;
        this.b = activity;
        this.c = view;
        this.d = flags;
    }

    public void a(a listener) {
        // Passing null resets to the default, so e is never null and subclasses can call it
        // without a check.
        this.e = listener != null ? listener : a;
    }

    public abstract void b();
    public abstract void a();
    public abstract void c();
}
