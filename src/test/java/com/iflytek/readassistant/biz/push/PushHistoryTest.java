/*
 * Opens the push history from Home's 我的 page and checks the screen, the message row and the news
 * push switch. It counts 1017 requests in the stub server's log before and after opening the
 * screen, so only a new request counts. The message row must start BrowserActivity for article a5.
 * The switch must flip its selected state and store each state under SETTING_NEWS_PUSH.
 */
package com.iflytek.readassistant.biz.push;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push history: the "我的" row opens the screen, which lists the past messages from the server (1017);
 * a message's row opens its target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class PushHistoryTest {

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    /**
     * Counts log entries ending in a space and the command; for "1017", an entry ending " 1017"
     * counts while one ending " 11017" does not.
     */
    private static long count(String cmd) {
        return StubServer.requests().stream().filter(r -> r.endsWith(" " + cmd)).count();
    }

    /** Taps what shows the text (the nearest view that takes taps). */
    private static void tap(View root, String text) {
        // The text may appear only after the screen loads or switches page, so the tap waits until
        // a view shows it.
        waitFor(() -> Screens.findText(root, text) != null);
        Screens.tap(root, text);
    }

    @Test
    public void settingsRowOpensHistoryListingPastMessagesAndSwitchPersists() {
        // Home → 我的 → 推送消息
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The count before navigating is the baseline, so the wait below needs a fresh history
        // request, not an earlier one.
        long asked = count("1017");
        tap(home.getWindow().getDecorView(), "我的");
        tap(home.getWindow().getDecorView(), "推送消息");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushHistoryActivity.class.getName(), opened.getComponent().getClassName());

        PushHistoryActivity history = Robolectric.buildActivity(PushHistoryActivity.class, opened).setup().get();
        View root = history.getWindow().getDecorView();
        // Both a new request and the message's title on screen are needed before the list's
        // visibility is checked.
        waitFor(() -> count("1017") > asked && Screens.texts(root).contains("新文章"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.content_list_view).getVisibility());

        // the message's row opens its article (action type "2", article a5)
        tap(root, "新文章");
        // Peeking leaves the intent in the queue, so the next line still reads it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a5", ((BrowserData) detail.getSerializableExtra("EXTRA_BROWSER_DATA")).getId());

        // the news push switch on this screen is stored
        View push = history.findViewById(R.id.push_history_switch_btn);
        // The switch starts selected, and each click flips it.
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(push.isSelected());
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the check.
        assertFalse(FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true));
        push.performClick();
        assertTrue(FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", false));
    }
}
