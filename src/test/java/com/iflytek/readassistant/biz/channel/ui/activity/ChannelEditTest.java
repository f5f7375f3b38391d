/*
 * Opens Home, waits for the channel strip to show 合肥, then uses the edit button and captures the
 * ChannelEditActivity start. On that screen it taps 编辑, 科技, 生活 and 完成, then the finish button. It
 * checks the manager's own channel order, the order in the stored KEY_CHANNEL_LIST text, and that
 * the stub server logged a "/kting/user 2006" request. The tap helper climbs from the matching
 * text view to the nearest ancestor with click listeners, so labels inside clickable rows can be
 * tapped by their text.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel editing, opened from the channel strip of Home's 首页 page: the user's new channel order
 * is kept and sent to the server (cmd 2006).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class ChannelEditTest {

    /**
     * The assertion message is the text itself, so a failed lookup names the label that was not
     * found. After the click, the condition never comes true, so the wait always runs the full
     * 1000 ms.
     */
    private static void tap(View root, String text) throws Exception {
        View view = Screens.findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.until(() -> false, 1000);
    }

    /**
     * Only channel names are compared, so the checks ignore ids and types.
     */
    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    @Test
    public void editingSavesTheUsersChannelOrder() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View strip = home.findViewById(R.id.ra_home_explore_magic_indicator);
        // Waiting for 合肥 makes sure the channel list has loaded before the edit screen is opened.
        assertTrue(Screens.until(() -> Screens.findText(strip, "合肥") != null, 5000));

        // Clearing earlier starts means the next started activity read is the one from the edit
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.btn_channel_edit).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelEditActivity.class.getName(), intent.getComponent().getClassName());
        ChannelEditActivity edit = Robolectric.buildActivity(ChannelEditActivity.class, intent).setup().get();
        View list = edit.findViewById(R.id.recycler_view);
        // 生活 is listed among the channels the user has not yet added.
        assertTrue(Screens.until(() -> Screens.findText(list, "生活") != null, 5000));

        // 编辑: 科技 goes down to the other channels, 生活 comes up to the end of mine
        tap(list, "编辑");
        tap(list, "科技");
        tap(list, "生活");
        tap(list, "完成");
        // 完成 is followed by the finish button, and then 1 s is allowed for the save and upload to
        // run.
        edit.findViewById(R.id.finish_btn).performClick();
        Screens.until(() -> false, 1000);

        // 科技 has left the list, and 生活 follows 合肥 at the end, behind the fixed 订阅 and 推荐.
        assertEquals("[订阅, 推荐, 文化, 合肥, 生活]", names(ChannelManagerFactory.getManager().getOwnChannels()).toString());
        String saved = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_CHANNEL_LIST");
        // indexOf compares positions in the raw stored text, so 文化 must come before 生活 there, and
        // 科技 must not appear at all.
        assertTrue(saved, saved.indexOf("文化") < saved.indexOf("生活") && !saved.contains("科技"));
        // The stub's request log, as text, must include the 2006 user request made by the save.
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("/kting/user 2006"));
    }
}
