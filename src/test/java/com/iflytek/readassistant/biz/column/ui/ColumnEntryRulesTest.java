package com.iflytek.readassistant.biz.column.ui;

import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenView;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the column pages rest on: which page a column entry opens (by type, and for history
 * only the morning and evening columns), what the history page does without a column or with one
 * the server does not know, and how a day-listen batch shows its length.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class ColumnEntryRulesTest {

    private Activity host;

    @Before
    public void setUp() {
        DiscoverScreens.freshServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void entryOpensThePageOfTheColumnsType() {
        ColumnEntryItemListener listener = new ColumnEntryItemListener(new ColumnEntryView(host));
        assertEquals(ColumnHistoryActivity.class.getName(), opened(listener, "200002", "1"));
        assertEquals(RankArticleActivity.class.getName(), opened(listener, "200003", "2"));
        assertEquals(DayListenActivity.class.getName(), opened(listener, "200004", "3"));
        // a history column other than morning and evening, an unknown type, no type, no id: nothing opens
        assertNull(opened(listener, "209999", "1"));
        assertNull(opened(listener, "200001", "9"));
        assertNull(opened(listener, "200001", null));
        assertNull(opened(listener, null, "1"));
    }

    @Test
    public void historyPageWithoutOrWithAnUnknownColumn() throws Exception {
        ColumnHistoryActivity none = DiscoverScreens.start(ColumnHistoryActivity.class, null);
        assertTrue(none.isFinishing());

        ColumnHistoryActivity unknown = DiscoverScreens.start(ColumnHistoryActivity.class,
                new Intent().putExtra("EXTRA_COLUMN_INFO", column("209999", "1")));
        await("the error", () -> DiscoverScreens.texts(unknown.findViewById(R.id.error_view)).contains("获取数据失败，请稍后重试"));
        assertEquals(View.GONE, unknown.findViewById(R.id.content_list_view).getVisibility());
    }

    @Test
    public void dayListenBatchLength() {
        List<String> shown = Arrays.asList(length(30), length(300), length(5400), length(7199), length(7200), length(9000), length(0));
        assertEquals(Arrays.asList("1 分钟", "5 分钟", "90 分钟", "119 分钟", "2 小时", "2 小时", "0 分钟"), shown);
    }

    private String length(long seconds) {
        DayListenView view = new DayListenView(host);
        DayListenInfo info = new DayListenInfo();
        info.setDuration(seconds);
        view.setData(info);
        return String.join(" ", DiscoverScreens.texts(view));
    }

    private String opened(ColumnEntryItemListener listener, String id, String type) {
        listener.onEntryClicked(column(id, type));
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ColumnInfo column(String id, String type) {
        ColumnInfo column = new ColumnInfo();
        column.setColumnId(id);
        column.setType(type);
        return column;
    }
}
