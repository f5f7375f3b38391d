/*
 * Checks the desktop float window in two Robolectric runs, each starting from a reset server
 * replacement and a fresh process state. The first run copies text to the clipboard, allows
 * overlays and switches the float on. It then finds Home's recorded start of FloatingService and
 * delivers it by hand, backgrounds Home, and clicks the float's read-clipboard view. Finally it
 * waits until the player holds the copied text. The second run sets none of the float switches and
 * looks for the float tip among the window views. Both runs list those window views through
 * windows().
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * The desktop float window: with the float switched on and the overlay allowed, Home starts the
 * FloatingService; when the app goes to the background the float shows, and its "read the
 * clipboard" button reads the copied text aloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class FloatWindowTest {

    /**
     * The expected title later is this text up to its first comma, "窗外下起了小雨".
     */
    private static final String COPIED = "窗外下起了小雨，街上的行人撑开了伞。";

    @Test
    public void floatWindowReadsTheClipboardText() throws Exception {
        // Each test starts and empties the server replacement and resets the process before
        // building Home, so no state carries over from the other test.
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", COPIED));
        // Robolectric's Settings shadow then reports the overlay permission as granted.
        ShadowSettings.setCanDrawOverlays(true);
        DesktopFloatManager.getInstance().setOpenDesktopFloat(true);
        // a later start: the user is through the edit guide of the first one
        EditGuideState.getInstance().setShowEditGuide(false);

        // setup() drives Home through create, start and resume, so its start-up work runs here.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        // The condition never holds, so this spends the full 500 ms letting posted work run.
        Screens.until(() -> false, 500);
        // Robolectric only records service starts. The loop drains that queue and keeps the last
        // start aimed at FloatingService; starts of other services are dropped.
        Intent start = null;
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); intent != null;
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (FloatingService.class.getName().equals(intent.getComponent().getClassName())) {
                start = intent;
            }
        }
        assertNotNull("FloatingService started by Home", start);
        // Delivers the captured intent by hand: the service is created, then given onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1).get();

        // the app goes to the background: the float shows with its buttons
        controller.pause().stop();
        // Gives the stop time to show the float before it is looked up.
        Screens.until(() -> false, 500);
        View readClip = FloatFunctions.getInstance().getReadClipView();
        // Checks that the read-clipboard view is attached as a window of its own, not merely
        // built.
        assertTrue(windows().contains(readClip));
        readClip.performClick();
        // the copied text is read aloud, titled by its first sentence
        assertTrue(Screens.until(() -> String.valueOf(DocumentManager.getInstance().getCurrentReadable()).contains(COPIED), 5000));
        // The title is the copied text cut at its first comma.
        assertEquals("窗外下起了小雨", DocumentManager.getInstance().getTitle());
    }

    @Test
    public void firstStartShowsTheFloatTip() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        // past the edit guide, the float never handled yet
        EditGuideState.getInstance().setShowEditGuide(false);

        // Unlike the first test, the float switch and overlay permission are left as a fresh start
        // has them.
        Robolectric.buildActivity(Home.class).setup();
        Screens.until(() -> false, 500);
        // OR-ing across all windows means one window that is both shown and holds the tip text is
        // enough. A window holding the text while hidden does not count.
        boolean shown = false;
        for (View window : windows()) {
            shown |= window.isShown() && Screens.findText(window, "开启悬浮窗") != null;
        }
        assertTrue("the float tip is on screen", shown);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // WindowManagerGlobal is a hidden framework class, so it is reached by reflection;
        // getInstance is static, hence the null receiver.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        // The cast is unchecked because reflection returns Object.
        return (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
    }
}
