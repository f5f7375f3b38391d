package com.iflytek.readassistant.biz.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The message centre (我的消息) lists the app's messages: the hint for the phone's maker, built at
 * the first start on an Android older than 10, with a red dot until it is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {

    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        StubServer.start();
        StubServer.reset();
        // a new install: no messages or read marks kept from earlier tests
        FlySettings.getSettings().remove("KEY_DEFAULT_MESSAGE_INFO_LIST");
        FlySettings.getSettings().remove("KEY_MESSAGE_FOR_DEVICE");
        FlySettings.getSettings().remove("KEY_MESSAGE_READED_ID_LIST");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(MessageManager.class, "instance", null);
    }

    /** The first start of the app on a phone of that maker with that Android version. */
    private void firstStartOn(String maker, int sdkInt) {
        ShadowBuild.setManufacturer(maker);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        ReflectionHelpers.setStaticField(MessageManager.class, "instance", null);
        MessageManager.getInstance();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** The message rows shown (the list's header and footer views left out). */
    private static View row(ListView list, int index) {
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }

    private static ListView rows(NewMessageActivity activity) {
        ListView list = ((CommonListView) activity.findViewById(R.id.lv_new_message)).getInnerListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void messageCentreListsMessages() {
        firstStartOn("Xiaomi", 28);
        ActivityController<NewMessageActivity> controller = Robolectric.buildActivity(NewMessageActivity.class).setup();
        NewMessageActivity activity = controller.get();
        ListView list = rows(activity);
        assertEquals(1, count(list));
        View row = row(list, 0);
        assertEquals("小米用户温馨提示", ((TextView) row.findViewById(R.id.tv_message_item_title)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()),
                ((TextView) row.findViewById(R.id.tv_message_item_time)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_item_red).getVisibility());
        assertTrue(MessageManager.getInstance().hasUnread());

        // opening it: its page is asked for, the red dot goes once the list shows again
        row.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.iflytek.readassistant.PROTOCOL_INTENT", page.getAction());
        controller.pause().resume();
        assertEquals(View.INVISIBLE, row(rows(activity), 0).findViewById(R.id.iv_message_item_red).getVisibility());
        assertTrue(!MessageManager.getInstance().hasUnread());
    }

    @Test
    public void messagesByMakerAndAndroidVersion() {
        // Android 10 and later, or another maker: no hint, an empty list
        firstStartOn("Xiaomi", 29);
        assertEquals(0, MessageManager.getInstance().getDefaultMessages().size());
        firstStartOn("Samsung", 28);
        assertEquals(0, MessageManager.getInstance().getDefaultMessages().size());
        NewMessageActivity empty = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        assertEquals(0, count(rows(empty)));

        // each maker its own hint; once built it stays, read marks are kept over a restart
        firstStartOn("HUAWEI", 28);
        String id = MessageManager.getInstance().getDefaultMessages().get(0).getBannerId();
        assertEquals("华为用户温馨提示", MessageManager.getInstance().getDefaultMessages().get(0).getName());
        MessageManager.getInstance().markReaded(id);
        firstStartOn("OPPO", 35);
        assertEquals(id, MessageManager.getInstance().getDefaultMessages().get(0).getBannerId());
        assertTrue(MessageManager.getInstance().isReaded(id));
        assertTrue(!MessageManager.getInstance().hasUnread());
    }
}
