/*
 * Drives the subscriptions main page against the stub server. The test waits for the two hot
 * sources, checks the category order, and subscribes to the second hot source with its row button.
 * It then switches to the first category, expects only that source, and taps it. The recorded
 * detail intent is launched by hand to see the source's articles. Lists fill from asynchronous
 * server replies, so every read of rows follows an await on the condition it needs.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import static com.iflytek.readassistant.biz.DiscoverScreens.anyRowContains;
import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.clickRow;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The subscriptions main page: the categories and sources come from the server, a source
 * subscribed to shows under "已订阅", and opening it lists its articles.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class SubscribeMainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the counts and subscription checks below start from the server
        // state this helper sets up.
        DiscoverScreens.freshServer();
    }

    @Test
    public void listsSubscribedSourcesAndTheirArticles() throws Exception {
        SubscribeMainActivity main = DiscoverScreens.start(SubscribeMainActivity.class, null);
        ListView categories = ((CommonListView) main.findViewById(R.id.subscribe_manage_left_list_view)).getInnerListView();
        ListView sources = ((CommonListView) main.findViewById(R.id.subscribe_manage_right_list_view)).getInnerListView();
        // The order assertions below read the rows right away, so they depend on this wait having
        // seen both hot sources.
        await("the hot sources", () -> rows(sources).size() == 2);
        // Index 0 is "已订阅", which is why clickRow(categories, 0) below shows the subscribed
        // sources.
        assertEquals(Arrays.asList("已订阅", "热门", "最新", "生活", "科技"), rows(categories));
        // hot: the most followed first
        assertTrue(rows(sources).get(0).contains("生活小记"));
        assertTrue(rows(sources).get(1).contains("科技速览"));

        // subscribe to 科技速览 with its row's button
        DiscoverScreens.row(sources, 1).findViewById(R.id.subscribe_btn).performClick();
        // This only checks that some logged request contains "4001". It does not look at the
        // button's state.
        await("the subscription reaches the server", () -> String.join(",", com.iflytek.readassistant.stubserver.StubServer.requests()).contains("4001"));

        clickRow(categories, 0);
        // Requiring exactly one row also proves that the unsubscribed "生活小记" is not listed under
        // "已订阅".
        await("the subscribed sources", () -> anyRowContains(sources, "科技速览") && rows(sources).size() == 1);

        DiscoverScreens.row(sources, 0).performClick();
        // Robolectric records the intent instead of opening the screen, so the detail page is
        // started by hand below with this same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscribeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row is "科技速览", and the extra must carry its id "s2" for the detail page to
        // ask for the right articles.
        assertEquals("s2", ((SubscribeInfo) next.getSerializableExtra("EXTRA_SUBSCRIBE_INFO")).getSubId());

        SubscribeDetailActivity detail = DiscoverScreens.start(SubscribeDetailActivity.class, next);
        ListView articles = ((CommonListView) detail.findViewById(R.id.subscribe_detail_article_list_view)).getInnerListView();
        // Once the first article shows, the second is expected in the same load without another
        // wait.
        await("the source's articles", () -> anyRowContains(articles, "星空观测入门"));
        assertTrue(anyRowContains(articles, "电池为什么会老化"));
    }
}
