package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivityTest;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.news.ui.NewsFragment;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 首页 page of Home: its channel pager lists the user's channels and each channel's news cards,
 * from the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class HomeIndexChannelsTest {

    private Home home;
    private HomeIndexFragment index;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        home = Robolectric.buildActivity(Home.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeIndexFragment) {
                index = (HomeIndexFragment) fragment;
            }
        }
        assertNotNull(index);
    }

    private View pager() {
        return index.getView().findViewById(R.id.ra_home_explore_view_pager);
    }


    @Test
    public void channelPagerListsChannelsAndAChannelsNewsCards() throws Exception {
        // the app's fixed 订阅 and 推荐, then the user's channels from the server (cmd 2004)
        View strip = index.getView().findViewById(R.id.ra_home_explore_magic_indicator);
        assertTrue(Screens.until(() -> Screens.findText(strip, "合肥") != null, 5000));
        assertEquals("[订阅, 推荐, 科技, 文化, 合肥]", Screens.texts(strip).toString());

        // 推荐 is shown first, with its news (cmd 1026)
        assertEquals(1, index.getCurrentTab());
        assertTrue(Screens.until(() -> Screens.findText(pager(), "清晨的公园") != null, 5000));
        assertTrue(index.getTabCallback() instanceof NewsFragment);

        // tapping 科技 shows that channel's cards (cmd 1026) and none of another channel
        Screens.tap(strip, "科技");
        assertTrue(Screens.until(() -> Screens.findText(pager(), "星空观测入门") != null, 5000));
        View page = ((Fragment) index.getTabCallback()).getView();
        assertNotNull(Screens.findText(page, "电池为什么会老化"));
        assertNull(Screens.findText(page, "清晨的公园"));
        assertEquals(2, index.getCurrentTab());

        // tapping a card that is not the channel's first opens that article's detail page
        Screens.tap(page, "星空观测入门");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        BrowserData data = (BrowserData) detail.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("a5", data.getId());
        assertEquals("星空观测入门", data.getTitle());

        // and 收听文章 there reads that article, not the channel's first
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, detail).setup().get();
        try {
            BrowserActivityTest.loadPage(browser);
            Screens.tap(browser.getWindow().getDecorView(), "收听文章");
            BrowserActivityTest.waitFor(BrowserActivityTest::reading);
            assertEquals("星空观测入门", DocumentManager.getInstance().getCurrentReadable().getTitle());
        } finally {
            DocumentManager.getInstance().stop(true);
        }
    }
}
