package jp.obvanex.sdk.android.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import org.cocos2dx.cpp.GameTestBase;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SystemUiTest extends GameTestBase {

    private final List<Boolean> told = new ArrayList<>();

    @Test
    public void helperHidesShowsAndTellsTheListener() {
        View decor = activity.getWindow().getDecorView();
        b ui = b.a(activity, decor, 6);
        assertTrue(ui instanceof e);
        ui.a(told::add);
        ui.b();
        ui.a();
        assertEquals(0x607, decor.getSystemUiVisibility());
        ui.c();
        assertEquals(0x600, decor.getSystemUiVisibility());

        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertFalse(((e) ui).j);
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        assertTrue(((e) ui).j);
        assertEquals(0x600, decor.getSystemUiVisibility());
        assertEquals(List.of(false, true), told);
    }

    @Test
    public void aNullListenerMeansTheDefault() {
        View decor = activity.getWindow().getDecorView();
        b ui = b.a(activity, decor, 0);
        ui.a(told::add);
        ui.a(null);
        ui.b();
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        assertTrue(ui.e instanceof a);
        assertEquals(List.of(), told);
    }

    @Test
    public void windowFlagsBeforeApi11FollowTheFlags() {
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        c_2 ui = new c_2(activity, null, 2);
        ui.a(told::add);
        ui.a();
        assertEquals(fullscreen, activity.getWindow().getAttributes().flags & fullscreen);
        ui.c();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);

        c_2 layoutOnly = new c_2(activity, null, 4);
        layoutOnly.a(told::add);
        layoutOnly.a();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);
        assertEquals(List.of(false, true, false), told);
    }
}
