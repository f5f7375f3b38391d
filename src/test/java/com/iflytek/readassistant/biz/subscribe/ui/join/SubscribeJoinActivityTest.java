package com.iflytek.readassistant.biz.subscribe.ui.join;

import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The join page shows the contact the server's config "subscribe_join_contact" names (the app
 * fetches its global config at start); until that config is there it shows the built-in contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJoinActivityTest {

    @Before
    public void setUp() throws Exception {
        DiscoverScreens.freshServer();
        // the config helper is a singleton that remembers the day it last fetched; a new start of
        // the app begins without it
        Field instance = GlobalConfigHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void showsTheContactFromTheServersConfig() throws Exception {
        SubscribeJoinActivity before = DiscoverScreens.start(SubscribeJoinActivity.class, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_join_phone),
                text(before, R.id.tv_subscribe_join_phone));

        GlobalConfigHelper.getInstance().checkGlobalConfig2();
        await("the global config", () -> GlobalConfigHelper.getInstance().getConfig("subscribe_join_contact", null) != null);

        SubscribeJoinActivity join = DiscoverScreens.start(SubscribeJoinActivity.class, null);
        assertEquals("https://join.readapp.example", text(join, R.id.tv_subscribe_join_web));
        assertEquals("400-000-0000", text(join, R.id.tv_subscribe_join_phone));
        assertEquals("join@readapp.example", text(join, R.id.tv_subscribe_join_mail));

        join.findViewById(R.id.tv_subscribe_join_phone_copy).performClick();
        DiscoverScreens.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the second join page loads the configured picture
        DiscoverScreens.start(SubscribeJoinV2Activity.class, null);
        await("the join picture is fetched", () -> StubServer.requests().contains("GET media.example /stub-files/img/join.png"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
