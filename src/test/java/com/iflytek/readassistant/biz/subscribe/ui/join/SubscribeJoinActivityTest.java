package com.iflytek.readassistant.biz.subscribe.ui.join;

import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;


/**
 * The join pages: the contact (the built-in one while no config "subscribe_join_contact" is
 * there) with its copy buttons, and the join picture fetched from its address.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class SubscribeJoinActivityTest {

    @Before
    public void setUp() {
        DiscoverScreens.freshServer();
    }

    @Test
    public void showsTheContactAndCopiesIt() throws Exception {
        SubscribeJoinActivity join = DiscoverScreens.start(SubscribeJoinActivity.class, null);
        // no config "subscribe_join_contact" fetched: the built-in contact
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_join_web), text(join, R.id.tv_subscribe_join_web));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_join_phone), text(join, R.id.tv_subscribe_join_phone));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_join_mail), text(join, R.id.tv_subscribe_join_mail));

        join.findViewById(R.id.tv_subscribe_join_mail_copy).performClick();
        DiscoverScreens.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(join, R.id.tv_subscribe_join_mail), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the second join page loads the join picture from its address
        DiscoverScreens.start(SubscribeJoinV2Activity.class, null);
        String host = android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.subscribe_join_pic)).getHost();
        await("the join picture is fetched", () -> String.join(",", StubServer.requests()).contains(host));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
