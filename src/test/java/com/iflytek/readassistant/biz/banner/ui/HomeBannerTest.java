package com.iflytek.readassistant.biz.banner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The banner of Home's 首页 page (cmd 1016, channel 9000002) and its quick entries (cmd 1036): tapping
 * one runs its action.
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
        Intent opened = tap(banner, "会员中心");
        assertEquals(VipCenterActivity.class.getName(), opened.getComponent().getClassName());

        // 每日早报 (a column action: the morning column, of the history type) opens that column's page
        opened = tap(banner, "每日早报");
        assertEquals(ColumnHistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("200001", ((ColumnInfo) opened.getSerializableExtra("EXTRA_COLUMN_INFO")).getColumnId());

        // so does the quick entry 专栏 above it (cmd 1036)
        View entries = home.findViewById(R.id.quick_entry_item_part);
        assertTrue(Screens.until(() -> Screens.findText(entries, "专栏") != null, 5000));
        opened = tap(entries, "专栏");
        assertEquals(ColumnHistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("200001", ((ColumnInfo) opened.getSerializableExtra("EXTRA_COLUMN_INFO")).getColumnId());
    }

    /** Taps the item that shows the text; the screen it opens. */
    private static Intent tap(View root, String text) throws Exception {
        View item = Screens.findText(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        item.performClick();
        assertTrue(text, Screens.until(() -> app.peekNextStartedActivity() != null, 5000));
        return app.getNextStartedActivity();
    }
}
