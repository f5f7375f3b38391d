package com.iflytek.readassistant.biz.push;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.biz.settings.PushHistorySettingView;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push history: the "我的" row opens the screen, which lists the past messages from the server (1017). */
@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    private static long count(String cmd) {
        return StubServer.requests().stream().filter(r -> r.endsWith(" " + cmd)).count();
    }

    @Test
    public void settingsRowOpensHistoryListingPastMessagesAndSwitchPersists() {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        long asked = count("1017");
        new PushHistorySettingView(host).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushHistoryActivity.class.getName(), opened.getComponent().getClassName());

        PushHistoryActivity history = Robolectric.buildActivity(PushHistoryActivity.class, opened).setup().get();
        View root = history.getWindow().getDecorView();
        waitFor(() -> count("1017") > asked && Screens.texts(root).contains("新文章"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.content_list_view).getVisibility());

        // the news push switch on this screen is stored
        View push = history.findViewById(R.id.push_history_switch_btn);
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(push.isSelected());
        assertFalse(FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true));
        push.performClick();
        assertTrue(FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", false));
    }
}
