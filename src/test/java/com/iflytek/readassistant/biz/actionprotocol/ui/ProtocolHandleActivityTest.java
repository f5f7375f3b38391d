package com.iflytek.readassistant.biz.actionprotocol.ui;

import static com.iflytek.readassistant.biz.common.CommonTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.app.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Queue;

/**
 * Protocol links (readassistant://action?params, from pages, pushes, banners and other apps) are
 * handled by ProtocolHandleActivity: the VIP centre opens, an article is fetched and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class ProtocolHandleActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        // no screen of the app is open (nor left from earlier tests)
        while (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.getInstance().pop(ActivityStack.getInstance().getTopActivity());
        }
        // nor links waiting for Home from earlier tests
        ((Queue<?>) ReflectionHelpers.getField(ProtocolDispatcher.getInstance(), "mQueue")).clear();
        drain();
    }

    private void drain() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // opened before
        }
    }

    private static Activity open(String url) {
        return Robolectric.buildActivity(ProtocolHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    private Intent next() {
        until(() -> false, 200);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void vipCentreAndArticleOpenFromLinks() {
        // Home is not open: the link waits and Home is asked to open
        String link = "readassistant://jump?location=vip_center&extra=" + Uri.encode("{\"multi_page_tab\":\"svip\"}");
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(String.valueOf(handlers), 1, handlers.size());
        assertEquals(ProtocolHandleActivity.class.getName(), handlers.get(0).activityInfo.name);
        Activity handler = open(link);
        assertTrue(handler.isFinishing());
        Intent toHome = next();
        assertEquals("com.iflytek.readassistant.PROTOCOL_INTENT", toHome.getAction());
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(next());

        // Home opens and, its start done, runs the waiting link (HomeIntentHelper)
        Robolectric.buildActivity(Home.class).setup();
        drain();
        ProtocolDispatcher.getInstance().dispatchNext();
        Intent vip = next();
        assertEquals(VipCenterActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("svip", vip.getStringExtra("type.key"));

        // with Home open, an article link is fetched from the server and shown
        String article = "readassistant://viewDetail?articleId=a2&page=notification";
        assertEquals(1, app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse(article)).addCategory(Intent.CATEGORY_BROWSABLE), 0).size());
        open(article);
        Intent[] browser = new Intent[1];
        assertTrue("the article is fetched and shown",
                until(() -> (browser[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        assertEquals(BrowserActivity.class.getName(), browser[0].getComponent().getClassName());
        BrowserData data = (BrowserData) browser[0].getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("a2", data.getId());
        assertEquals("如何养成阅读习惯", data.getTitle());
    }

    @Test
    public void badLinksAndReplaysDoNothing() {
        // another scheme, an unknown action, a jump without a place
        open("http://jump?location=vip_center");
        open("readassistant://nothing?location=vip_center");
        open("readassistant://jump");
        assertNull(next());

        // reopened from recents: Home opens plainly, the old link is not run again
        Intent replay = new Intent(Intent.ACTION_VIEW, Uri.parse("readassistant://jump?location=vip_center"))
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        Robolectric.buildActivity(ProtocolHandleActivity.class, replay).setup();
        Intent plain = next();
        assertEquals(Home.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getAction());
        assertNull(next());
    }
}
