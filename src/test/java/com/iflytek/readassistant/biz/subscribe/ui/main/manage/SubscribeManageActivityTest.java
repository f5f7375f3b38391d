/*
 * Walks one source through subscribe, listing and unsubscribe, checking the server after each
 * step. It subscribes to the first hot source on the manage page and expects it as the only row of
 * the followed list. It opens that row's detail page, whose selected button is clicked to
 * unsubscribe. A fresh followed page then shows the empty text and no rows. actions() counts the
 * logged requests ending in " 4001" that both the subscribe and the unsubscribe steps send.
 * Because the count is cumulative, the expected totals are 1 and then 2.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import static com.iflytek.readassistant.biz.DiscoverScreens.anyRowContains;
import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Subscribing to a source on the category page, finding it among the followed sources, and
 * unsubscribing from its detail page: each step reaches the server, which the followed list is
 * read from again.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class SubscribeManageActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so actions() counts only this test's requests, from the server
        // state this helper sets up.
        DiscoverScreens.freshServer();
    }

    @Test
    public void subscribeThenUnsubscribeASource() throws Exception {
        SubscribeManageActivity manage = DiscoverScreens.start(SubscribeManageActivity.class, null);
        ListView sources = list(manage, R.id.subscribe_manage_right_list_view);
        await("the hot sources", () -> rows(sources).size() == 2);
        // Row 0 is "生活小记", the first hot source, which the followed list is checked for below.
        DiscoverScreens.row(sources, 0).findViewById(R.id.subscribe_btn).performClick();
        // Exactly one: a click that sent the request twice would never reach 1 here and would time
        // out.
        await("the subscribe action reaches the server", () -> actions() == 1);

        // A new followed page reads its list again, so it reflects what the server stored, not the
        // manage page's local state.
        UserSubscribeActivity followed = DiscoverScreens.start(UserSubscribeActivity.class, null);
        ListView followedList = list(followed, R.id.user_subscribe_list_view);
        await("the followed source", () -> anyRowContains(followedList, "生活小记"));
        assertEquals(1, rows(followedList).size());

        DiscoverScreens.row(followedList, 0).performClick();
        // The intent is taken from the recorded start and passed on, so the detail page gets the
        // source the row carried.
        Intent open = shadowOf(followed).getNextStartedActivity();
        SubscribeDetailActivity detail = DiscoverScreens.start(SubscribeDetailActivity.class, open);
        // Selected means subscribed. The check at the next assertion runs without waiting, so the
        // button flips on the click itself, before any server reply.
        assertTrue(detail.findViewById(R.id.subscribe_btn).isSelected());
        detail.findViewById(R.id.subscribe_btn).performClick();
        assertTrue(!detail.findViewById(R.id.subscribe_btn).isSelected());
        // The unsubscribe uses the same request code as the subscribe, hence a total of 2.
        await("the unsubscribe action reaches the server", () -> actions() == 2);

        UserSubscribeActivity again = DiscoverScreens.start(UserSubscribeActivity.class, null);
        // The empty state text is searched in the whole window because the list itself has no rows
        // to read.
        await("no followed source", () -> DiscoverScreens.texts(again.getWindow().getDecorView()).contains("暂无关注"));
        assertEquals(0, rows(list(again, R.id.user_subscribe_list_view)).size());
    }

    /**
     * Unwraps the pull-to-refresh container to the ListView the row helpers read. The id must name
     * a CommonListView, or the cast throws.
     */
    private static ListView list(android.app.Activity activity, int id) {
        return ((CommonListView) activity.findViewById(id)).getInnerListView();
    }

    /**
     * Counts logged requests ending in " 4001". The leading space keeps a code such as "14001"
     * from matching. For example, the list ["a version", "b 4001", "c 4001"] gives 2.
     */
    private static int actions() {
        int count = 0;
        for (String request : StubServer.requests()) {
            if (request.endsWith(" 4001")) {
                count++;
            }
        }
        return count;
    }
}
