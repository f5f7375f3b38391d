package com.iflytek.readassistant.biz.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.navigator.ExploreFragment;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.homeindex.ui.fragment.HomeIndexFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.DocumentSubFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.novel.ui.BookShelfFragment;
import com.iflytek.readassistant.biz.settings.SettingsFragment;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Home: the five pages of its pager, opened from the MagicIndicator bottom bar (资讯, which the bar
 * hides, through the page route the program posts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class HomeTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /** The bottom bar (the 听单 page has a MagicIndicator of the same id inside the pager). */
    private View bar() {
        ViewGroup column = (ViewGroup) home.viewPager.getParent();
        return column.getChildAt(column.getChildCount() - 1);
    }

    /** Taps the bottom bar's tab of this title. */
    private void tapTab(String title) throws Exception {
        View bar = bar();
        View view = Screens.findText(bar, title);
        assertNotNull(title, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.until(() -> false, 500);
    }

    /** The page's fragment, once it shows the given text. */
    private <T extends Fragment> T page(Class<T> type, String text) throws Exception {
        Screens.until(() -> shown(type, text) != null, 5000);
        T fragment = shown(type, text);
        assertNotNull(type.getSimpleName() + " showing " + text, fragment);
        return fragment;
    }

    private <T extends Fragment> T shown(Class<T> type, String text) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null
                    && Screens.findText(fragment.getView(), text) != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void eachOfTheFiveTabsOpensItsPage() throws Exception {
        assertEquals(R.id.magic_indicator, bar().getId());
        assertEquals("[首页, 听单, 听书, 我的]", Screens.texts(bar()).toString());
        // 首页 is the first page: its quick entries and the channel titles from the server
        assertEquals(HomeTabs.PAGE_EXPLORE, home.viewPager.getCurrentItem());
        page(HomeIndexFragment.class, "科技");

        tapTab("听单");
        assertEquals(HomeTabs.PAGE_DOCUMENT, home.viewPager.getCurrentItem());
        page(DocumentSubFragment.class, "收藏");

        tapTab("听书");
        assertEquals(HomeTabs.PAGE_NOVEL, home.viewPager.getCurrentItem());
        page(BookShelfFragment.class, "导入本地文件");

        tapTab("我的");
        assertEquals(HomeTabs.PAGE_USER, home.viewPager.getCurrentItem());
        page(SettingsFragment.class, "点击登录");

        // 资讯 has no tab in the bar; the program opens it by the page route
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new EventHomeCurrentPage(HomeTabs.PAGE_CONTENT));
        Screens.until(() -> false, 300);
        assertEquals(HomeTabs.PAGE_CONTENT, home.viewPager.getCurrentItem());
        page(ExploreFragment.class, "科技");

        tapTab("首页");
        assertEquals(HomeTabs.PAGE_EXPLORE, home.viewPager.getCurrentItem());
        // the page last chosen is kept for the next start
        assertEquals(HomeTabs.PAGE_EXPLORE, HomePagePrefs.getSelectedHomePage());
    }
}
