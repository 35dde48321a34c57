/*
 * Checks the system UI helper on both paths. create with flags 6 gives the Honeycomb helper, whose
 * hide and show write masks to the decor view and whose registered listener reports visibility. A
 * null listener falls back to the shared default. The older helper sets FLAG_FULLSCREEN only when
 * bit 2 of flags is set, but notifies the listener on every hide and show.
 */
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
        SystemUiHider ui = SystemUiHider.create(activity, decor, 6);
        assertTrue(ui instanceof SystemUiHiderHoneycomb);
        ui.setOnVisibilityChangeListener(told::add);
        ui.setup();
        ui.hide();
        // Worked mask for flags 6: bit 2 adds LAYOUT_FULLSCREEN 0x400 and FULLSCREEN 0x4, and
        // flags & 6 adds LAYOUT_HIDE_NAVIGATION 0x200 and HIDE_NAVIGATION 0x2. With LOW_PROFILE
        // 0x1 that gives 0x607 for hide, while show gets 0x400 | 0x200 = 0x600.
        assertEquals(0x607, decor.getSystemUiVisibility());
        ui.show();
        assertEquals(0x600, decor.getSystemUiVisibility());

        // HIDE_NAVIGATION is one of the hiddenFlags, so this counts as hidden. The earlier hide
        // and show added nothing to told.
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertFalse(((SystemUiHiderHoneycomb) ui).visible);
        // The view is reset to 0 first, so the check below proves the listener wrote showFlags
        // back. LAYOUT_STABLE (0x100) has no hidden bit, so the listener writes 0x600 and reports
        // shown.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        assertTrue(((SystemUiHiderHoneycomb) ui).visible);
        assertEquals(0x600, decor.getSystemUiVisibility());
        assertEquals(List.of(false, true), told);
    }

    @Test
    public void aNullListenerMeansTheDefault() {
        View decor = activity.getWindow().getDecorView();
        SystemUiHider ui = SystemUiHider.create(activity, decor, 0);
        ui.setOnVisibilityChangeListener(told::add);
        ui.setOnVisibilityChangeListener(null);
        ui.setup();
        // With flags 0, hiddenFlags is LOW_PROFILE, so this is a hidden change. It goes to the
        // default listener, which ignores it, so told stays empty.
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        assertTrue(ui.listener instanceof DefaultVisibilityChangeListener);
        assertEquals(List.of(), told);
    }

    @Test
    public void windowFlagsBeforeApi11FollowTheFlags() {
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Built directly to reach the older path whatever the SDK level. A null view works because
        // this class only uses the activity's window. Flags 2 has bit 2 set.
        SystemUiHiderBase ui = new SystemUiHiderBase(activity, null, 2);
        ui.setOnVisibilityChangeListener(told::add);
        ui.hide();
        assertEquals(fullscreen, activity.getWindow().getAttributes().flags & fullscreen);
        ui.show();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);

        // Flags 4 has bit 2 clear, so hide leaves FLAG_FULLSCREEN off but still tells the
        // listener, which gives the third entry, false.
        SystemUiHiderBase layoutOnly = new SystemUiHiderBase(activity, null, 4);
        layoutOnly.setOnVisibilityChangeListener(told::add);
        layoutOnly.hide();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);
        assertEquals(List.of(false, true, false), told);
    }
}
