/*
 * Opens the hot express detail page the way its entry does, then checks the article list and
 * playback. A presenter call made from a bare host activity yields a recorded start intent. That
 * same intent starts HotExpressDetailActivity. The test waits for the rows, checks that three
 * titles appear newest first, and taps one row's play button. It then polls DocumentManager until
 * that article is current. index() turns a title into its row position for the order checks and
 * the tap.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import static com.iflytek.readassistant.biz.DiscoverScreens.anyRowContains;
import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressThemePresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The hot express detail page, opened as the hot express entry opens it: the hot express articles
 * from the server, newest first, and a row's play button hands its article to the player.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class HotExpressDetailActivityTest {

    @Before
    public void setUp() {
        // Resets the server replacement before each test, so the list comes from its data alone.
        DiscoverScreens.freshServer();
    }

    @Test
    public void listsTheHotExpressArticlesAndPlaysOne() throws Exception {
        // The bare activity only hosts the presenter call so its started intent can be captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeInfo theme = new ThemeInfo();
        theme.setThemeId("t1");
        theme.setTitle("生活里的小事");
        new HotExpressThemePresenter().openDetail(host, theme);
        // The start is recorded, not performed, so the detail activity is built from this intent
        // below.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HotExpressDetailActivity.class.getName(), open.getComponent().getClassName());

        HotExpressDetailActivity detail = DiscoverScreens.start(HotExpressDetailActivity.class, open);
        ListView list = ((CommonListView) detail.findViewById(R.id.content_list_view)).getInnerListView();
        // The message string is built once, before waiting, so it shows the rows as they were at
        // that moment.
        await("the hot express articles " + rows(list), () -> anyRowContains(list, "如何养成阅读习惯"));
        List<String> rows = rows(list);
        // Newest first means a smaller row index; the two checks chain three titles into one
        // order.
        assertTrue(rows.toString(), index(rows, "星空观测入门") < index(rows, "电池为什么会老化"));
        assertTrue(rows.toString(), index(rows, "电池为什么会老化") < index(rows, "如何养成阅读习惯"));

        // Taps the play area of the row found by title, not the row itself.
        DiscoverScreens.row(list, index(rows, "电池为什么会老化")).findViewById(R.id.layout_hot_express_item_play_wrapper).performClick();
        await("the article is played", () -> {
            // Before anything plays, the current readable is null, hence the check.
            Readable current = DocumentManager.getInstance().getCurrentReadable();
            return current != null && "电池为什么会老化".equals(current.getTitle());
        });
    }

    /**
     * Matches by substring, since a row's text holds more than the title; returns the first match,
     * or -1 when no row contains it.
     */
    private static int index(List<String> rows, String title) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(title)) {
                return i;
            }
        }
        return -1;
    }
}
