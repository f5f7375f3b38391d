/*
 * Checks three fast news behaviours under Robolectric: the list's order and a row's play button,
 * the settings switch for pop-in news, and the pop-in dialog's read button. Each case starts from
 * DiscoverScreens.freshServer and ends by stopping DocumentManager and idling. Rows and texts are
 * read through DiscoverScreens. The private helpers index, find and click walk the lists and view
 * trees so the cases can reach rows and controls by text or by type.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import static com.iflytek.readassistant.biz.DiscoverScreens.anyRowContains;
import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.settings.FastNewsPushSettingView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Fast news: the list from the server, newest first, with a row's play button handing the news to
 * the player; the setting switch that turns the pop-in news off; and the pop-in dialog whose
 * "立即朗读" puts the news into the play list.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class FastNewsActivityTest {

    @Before
    public void setUp() {
        DiscoverScreens.freshServer();
    }

    /** A reading started here must not go on into the next case, which starts one of its own. */
    @After
    public void tearDown() {
        DocumentManager.getInstance().stop();
        DiscoverScreens.idle();
    }

    @Test
    public void listsFastNewsAndPlaysARow() throws Exception {
        FastNewsActivity activity = DiscoverScreens.start(FastNewsActivity.class, null);
        ListView list = ((CommonListView) activity.findViewById(R.id.clv_fast_news)).getInnerListView();
        // The list fills only after the server answers, so the case waits for the row expected
        // last before it checks the order; passing rows.toString() as the message prints the whole
        // list when an order check fails.
        await("the fast news", () -> anyRowContains(list, "清晨的公园"));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), index(rows, "星空观测入门") < index(rows, "一碗家常面"));
        assertTrue(rows.toString(), index(rows, "一碗家常面") < index(rows, "清晨的公园"));

        // The row's position in the list, looked up by title, picks which row's play button is
        // clicked.
        int at = index(rows, "电池为什么会老化");
        DiscoverScreens.row(list, at).findViewById(R.id.imgview_play).performClick();
        // Playback is handed over after the click rather than during it, so the current readable
        // is polled with await instead of being checked once.
        await("the news is played", () -> {
            Readable current = DocumentManager.getInstance().getCurrentReadable();
            return current != null && "电池为什么会老化".equals(current.getTitle());
        });
    }

    @Test
    public void settingSwitchTurnsThePushOff() throws Exception {
        // Precondition: the push switch starts on, so the click below can be seen turning it off.
        assertTrue(FastNewsPrefs.getPushSwitch());
        FastNewsSettingActivity setting = DiscoverScreens.start(FastNewsSettingActivity.class, null);
        FastNewsPushSettingView push = find(setting.findViewById(R.id.ll_fast_news_setting_root), FastNewsPushSettingView.class);
        View switchButton = push.findViewById(R.id.ra_setting_item_switch_btn);
        // The switch view's selected state shows the stored setting: selected means on.
        assertTrue(switchButton.isSelected());
        switchButton.performClick();
        assertFalse(switchButton.isSelected());
        // The click changes the stored preference as well as the view, which is what keeps the
        // pop-in news off later.
        assertFalse(FastNewsPrefs.getPushSwitch());
    }

    @Test
    public void popInDialogPutsTheNewsIntoThePlayList() throws Exception {
        // A plain Activity is enough to host the dialog, so no fast news screen has to be started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleInfo news = new ArticleInfo();
        news.setArticleId("a5");
        news.setTitle("星空观测入门");
        news.setContent("找一个远离灯光的地方");
        FastNewsDialog dialog = new FastNewsDialog(host, news);
        dialog.show();
        // The dialog's content is laid out only after the main looper runs, so the texts are read
        // after idling.
        DiscoverScreens.idle();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(DiscoverScreens.texts(window).contains("星空观测入门"));
        click(window, "立即朗读");
        assertFalse(dialog.isShowing());
        // OR-ing over every readable means the news counts wherever it sits in the play list.
        boolean queued = false;
        for (Readable readable : DocumentManager.getInstance().getReadables()) {
            queued |= "星空观测入门".equals(readable.getTitle());
        }
        assertTrue(queued);
    }

    /**
     * Returns the first row whose text contains the title, or -1 when no row does; contains, not
     * equals, because a row shows more than its title.
     */
    private static int index(List<String> rows, String title) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search that tests the view itself before its children and returns the first
     * match in child order, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, this does not stop at the first match: every TextView whose text equals the
     * given text exactly (contentEquals ignores spans) is clicked.
     */
    private static void click(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
