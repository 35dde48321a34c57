/*
 * Tests the native banner through AdHelper's static calls. The banner is the last child of the
 * activity's content view, holding an ad info block and a close image. It is built once per
 * handler, emptied by hide or the close image and refilled by show. Each load redraws the title
 * and the button, whose label follows the ad's app status. The static handler is cleared by
 * reflection before each test, so each test builds its own banner rather than reusing one a
 * previous test left.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.cocos2dx.cpp.GameTestBase;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class NativeBannerHandlerTest extends GameTestBase {

    @Before
    public void forgetTheLastGamesBanner() throws Exception {
        Field handler = NativeBannerHandler.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, null);
    }

    private ViewGroup banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the banner being the last view added to android.R.id.content.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private String title() {
        return ((TextView) activity.findViewById(1002)).getText().toString();
    }

    @Test
    public void showBannerBuildsItOnceAndRendersTheAd() {
        AdHelper.ShowBanner();
        NativeBannerHandler built = NativeBannerHandler.GetInstance();
        idle();
        // Two children: the ad info block and, at index 1, the close image whose drawable is
        // checked below.
        assertEquals(2, banner().getChildCount());
        assertEquals("Test ad 1", title());
        ViewGroup info = (ViewGroup) activity.findViewById(1000).getParent();
        assertEquals("A test ad served on this machine", ((TextView) info.getChildAt(3)).getText().toString());
        assertEquals("下载", ((Button) activity.findViewById(1001)).getText().toString());
        assertNotNull(((ImageView) banner().getChildAt(1)).getDrawable());

        // A second ShowBanner keeps the same handler and adds no duplicate children, so the count
        // stays at two.
        AdHelper.ShowBanner();
        idle();
        assertSame(built, NativeBannerHandler.GetInstance());
        assertEquals(2, banner().getChildCount());
    }

    @Test
    public void hideOrTheCloseButtonHidesAndShowBringsItBack() {
        AdHelper.ShowBanner();
        idle();
        AdHelper.HideBanner();
        assertEquals(0, banner().getChildCount());
        AdHelper.ShowBanner();
        // Show after hide restores both children right away, without waiting for another load.
        assertEquals(2, banner().getChildCount());

        // Child 1 is the close image; clicking it empties the banner just as HideBanner does.
        banner().getChildAt(1).performClick();
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void eachNewLoadRendersAgain() {
        AdHelper.ShowBanner();
        idle();
        // Calls onADLoaded directly with an ad whose fourth argument is false. The title changes
        // at once, and the button takes the same label the last check below gives such an ad.
        NativeBannerHandler.GetInstance().onADLoaded(List.of(
                new NativeUnifiedADData("Next ad", "desc", "http://localhost/icon.png", false, 0, 0)));
        assertEquals("Next ad", title());
        assertEquals("浏览", ((Button) activity.findViewById(1001)).getText().toString());
    }

    @Test
    public void theButtonLabelFollowsTheAppStatus() {
        Button button = new Button(activity);
        // Statuses and labels are paired by index. Status 4 turns the last constructor argument,
        // 37, into "37%", and status 3 gets the same label as an ad built with false.
        int[] statuses = {0, 1, 2, 4, 8, 16, 3};
        String[] labels = {"下载", "启动", "更新", "37%", "安装", "下载失败，重新下载", "浏览"};
        for (int i = 0; i < statuses.length; i++) {
            NativeBannerHandler.updateAdAction(button,
                    new NativeUnifiedADData("t", "d", "u", true, statuses[i], 37));
            assertEquals(labels[i], button.getText().toString());
        }
        // With the fourth argument false the status is 0, yet the label still comes out as for
        // status 3.
        NativeBannerHandler.updateAdAction(button, new NativeUnifiedADData("t", "d", "u", false, 0, 0));
        assertEquals("浏览", button.getText().toString());
    }
}
