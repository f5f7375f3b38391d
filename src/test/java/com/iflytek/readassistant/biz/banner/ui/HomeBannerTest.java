package com.iflytek.readassistant.biz.banner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The banner of Home's 首页 page (cmd 1016, channel 9000002): tapping a banner runs its action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class HomeBannerTest {

    @Test
    public void tappingABannerOpensItsAction() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(Screens.until(() -> home.findViewById(R.id.banner_home_view) != null
                && Screens.findText(home.findViewById(R.id.banner_home_view), "会员中心") != null, 5000));
        View banner = home.findViewById(R.id.banner_home_view);
        assertNotNull(Screens.findText(banner, "每日早报"));

        // 会员中心 (action jump, location vip_center) opens the VIP center
        View item = Screens.findText(banner, "会员中心");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        item.performClick();
        Screens.until(() -> false, 300);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(VipCenterActivity.class.getName(), opened.getComponent().getClassName());
    }
}
