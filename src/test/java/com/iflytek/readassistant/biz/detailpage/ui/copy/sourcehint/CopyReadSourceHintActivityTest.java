/*
 * Robolectric tests of the copy-read source hint screen. show() starts CopyReadSourceHintActivity
 * with an optional site, and the tests check its text, the browser intent started by a tap, and
 * that the screen finishes on a tap, on pause, or when no site is given. One test writes a stored
 * map of site ids to shown times, then clears the manager's singleton by reflection, so the next
 * getInstance builds a new manager.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.IflySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The hint that copy-read shows when the copied page's site can be read directly: it names the
 * site, a tap on it opens the site in the browser page, a tap beside it only closes the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyReadSourceHintActivityTest {

    /**
     * Before each test the stub server is started and reset, and the app is initialised, before
     * any screen is built.
     */
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        AppLoader.getInstance().initApp();
    }

    /**
     * With a null site the extra is left out entirely; the last test uses this to check that the
     * screen closes when it has nothing to show.
     */
    private static ActivityController<CopyReadSourceHintActivity> show(GuideSiteInfo site) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyReadSourceHintActivity.class);
        if (site != null) {
            intent.putExtra("EXTRA_GUIDE_SITE_INFO", site);
        }
        return Robolectric.buildActivity(CopyReadSourceHintActivity.class, intent).setup();
    }

    /**
     * Id 7 matters: the restart test stores a shown time under "7" and expects a different id, 8,
     * to still be hinted.
     */
    private static GuideSiteInfo site() {
        GuideSiteInfo site = new GuideSiteInfo();
        site.setId("7");
        site.setName("知乎日报");
        site.setUrl("https://daily.example/");
        return site;
    }

    @Test
    public void namesTheSiteAndOpensItInTheBrowserPage() {
        ActivityController<CopyReadSourceHintActivity> shown = show(site());
        CopyReadSourceHintActivity hint = shown.get();
        assertFalse(hint.isFinishing());
        assertEquals("发现能直接朗读的“知乎日报”", ((TextView) hint.findViewById(R.id.hint_text)).getText().toString());

        hint.findViewById(R.id.layout_source_hint).performClick();
        // The browser is reached only through the started intent; its BrowserData carries the
        // site's name as the title and its URL unchanged.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        BrowserData data = (BrowserData) browser.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("知乎日报", data.getTitle());
        assertEquals("https://daily.example/", data.getUrl());
        assertTrue(hint.isFinishing());
    }

    @Test
    public void aTapBesideTheHintOnlyClosesIt() {
        CopyReadSourceHintActivity hint = show(site()).get();
        hint.findViewById(R.id.layout_dismiss).performClick();
        // Null means the dismiss area started no activity at all; it only finishes the screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(hint.isFinishing());
    }

    @Test
    public void aSiteHintedTodayIsNotHintedAgainAfterARestart() throws Exception {
        // the site's hint was shown an hour ago, as the manager stored it
        IflySetting.getInstance().setSetting("KEY_COPY_READ_SOURCE_HINT_SITE_LIST",
                "{\"7\":" + (System.currentTimeMillis() - 3600 * 1000L) + "}");
        // the app starts again: a new manager reads what is stored
        Field instance = CopyReadSourceHintManager.class.getDeclaredField("sInstance");
        // getDeclaredField throws if the field is renamed; setting the static field to null lets
        // the next getInstance call create a new manager.
        instance.setAccessible(true);
        instance.set(null, null);

        // Site 7 has a stored time one hour before now, so it is not hinted again; site 8 has no
        // stored entry, so it is.
        assertFalse(CopyReadSourceHintManager.getInstance().isNeedShowHintToSite("7"));
        assertTrue(CopyReadSourceHintManager.getInstance().isNeedShowHintToSite("8"));
    }

    @Test
    public void closesWhenLeftAndWithoutASite() {
        ActivityController<CopyReadSourceHintActivity> shown = show(site());
        // Pausing alone, without stop, is enough for the screen to be finishing.
        shown.pause();
        assertTrue(shown.get().isFinishing());

        assertTrue(show(null).get().isFinishing());
    }
}
