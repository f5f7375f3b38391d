/*
 * Robolectric checks for the settings screens. One test builds each listed settings activity and
 * collects every screen that throws or finishes at once. The others flip rows on the
 * other-settings screen and check that the change is stored, reread on resume, or applied as a
 * skin. The helpers find a row by its visible title: find walks the view tree depth-first for a
 * TextView with that exact text, rowOf climbs from it to the enclosing CommonSwitchSettingView,
 * and switchOf takes the switch button inside that row. Each test starts the stub server first,
 * and the night-mode test also resets state through Screens and installs a scroller shadow.
 */
package com.iflytek.readassistant.biz.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.settings.permission.PermissionSetActivity;
import com.iflytek.readassistant.dependency.skin.CustomSkinPrefs;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Every settings screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void server() {
        // Started before each test so that requests made while a screen opens have something to
        // answer them.
        StubServer.start();
    }

    @Test
    public void everyScreenOpens() {
        // Failures are collected instead of thrown, so one broken screen does not hide the others;
        // the single assertion at the end reports them all together.
        List<String> failed = new ArrayList<>();
        // Every screen gets the same intent with a title extra and a file-path extra, so any
        // screen that reads these extras on creation finds them.
        Class<?>[] screens = {OtherSetActivity.class, AboutActivity.class, PrivacyActivity.class,
                PermissionSetActivity.class, ProductSuggestActivity.class, HeadsetSettingActivity.class,
                AutoPaySettingActivity.class, CommonAgreementActivity.class, HelpSettingActivity.class};
        for (Class<?> screen : screens) {
            try {
                @SuppressWarnings("unchecked")
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen,
                        new Intent(RuntimeEnvironment.getApplication(), screen)
                                .putExtra("EXTRA_TITLE", "协议").putExtra("filePath", "http://s1.product.example/a.html"))
                        .setup().get();
                // A screen that calls finish during setup counts as failing to open, even though
                // no exception was raised.
                if (activity.isFinishing()) {
                    failed.add(screen.getSimpleName() + " finished");
                }
            } catch (Throwable t) {
                t.printStackTrace();
                // Throwable is caught, not just Exception, so Errors raised while building a
                // screen are also recorded and the loop goes on to the next screen.
                failed.add(screen.getSimpleName() + ": " + t);
            }
        }
        // The list is the assertion message, so the failure names every screen that did not open.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void keepScreenOnSwitchPersists() {
        OtherSetActivity activity = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        // The stored flag is read before the click because the test only checks that the click
        // flipped it, whichever way it started.
        boolean before = com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn();
        switchOf(activity, "播放时屏幕常亮").performClick();
        assertTrue(before != com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn());
        // a new screen shows the stored state
        OtherSetActivity again = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        // A second, fresh screen must still show the row, and the stored flag must stay flipped
        // after that screen opens.
        android.view.View row = rowOf(again, "播放时屏幕常亮");
        assertTrue(row != null);
        assertTrue(before != com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn());
    }

    @Test
    public void rowsShowChangesMadeElsewhereOnResume() {
        org.robolectric.android.controller.ActivityController<OtherSetActivity> screen =
                Robolectric.buildActivity(OtherSetActivity.class).setup();
        android.view.View floatSwitch = switchOf(screen.get(), "桌面悬浮球");
        // The switch's selected state is how the row shows on or off; the same view object is
        // checked again after resume.
        boolean before = floatSwitch.isSelected();
        // the float ball is switched elsewhere (its own close hint) while the settings screen is in the back
        screen.pause();
        // The setting is changed through the manager while the screen is paused, and resuming must
        // make the already-built switch show the new value.
        com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager.getInstance().setOpenDesktopFloat(!before);
        screen.resume();
        assertEquals(!before, floatSwitch.isSelected());
    }

    @Test
    @Config(shadows = ShadowFrameScroller.class)
    public void nightModeSwitchesBothWaysAndIsStored() throws Exception {
        // State is reset through the shared Screens helper before Home is built, so the skin
        // starts from the default and the day colour read below holds.
        Screens.freshProcess();
        // 我的 → 设置
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Screens.tap(home.getWindow().getDecorView(), "我的");
        // The settings entry appears only after the tab shows, so the test polls for its text,
        // with a limit of 30000, before tapping it.
        assertTrue(Screens.until(() -> Screens.findText(home.getWindow().getDecorView(), "设置") != null, 30000));
        Screens.tap(home.getWindow().getDecorView(), "设置");
        // Robolectric only records the started intent, so the test builds OtherSetActivity from
        // that intent itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherSetActivity settings = Robolectric.buildActivity(OtherSetActivity.class, opened).setup().get();
        // The first child of the content frame is the page root, whose background colour is
        // compared across the skin changes.
        android.view.View page = ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        int day = settings.getColor(com.iflytek.readassistant.R.color.ra_color_gray_background);
        assertEquals(day, ((ColorDrawable) page.getBackground()).getColor());
        // 夜间模式 on: the open screen takes the night skin's colour, and the choice is stored
        android.view.View nightSwitch = switchOf(settings, "夜间模式");
        nightSwitch.performClick();
        // The skin change finishes later, so the test waits until the switch is both selected and
        // enabled before it reads the colour.
        assertTrue(Screens.until(() -> nightSwitch.isSelected() && nightSwitch.isEnabled(), 30000));
        assertNotEquals(day, ((ColorDrawable) page.getBackground()).getColor());
        // The stored preference is checked as well as the painted colour, so a change that only
        // repaints the screen would fail.
        assertFalse(CustomSkinPrefs.isDefaultSkin());
        // and off again: the day skin is back
        nightSwitch.performClick();
        assertTrue(Screens.until(() -> !nightSwitch.isSelected() && nightSwitch.isEnabled(), 30000));
        assertEquals(day, ((ColorDrawable) page.getBackground()).getColor());
        assertTrue(CustomSkinPrefs.isDefaultSkin());
    }

    /**
     * Takes the switch button from the row that rowOf finds for this title.
     */
    private static android.view.View switchOf(Activity activity, String title) {
        return rowOf(activity, title).findViewById(com.iflytek.readassistant.R.id.ra_setting_item_switch_btn);
    }

    private static android.view.View rowOf(Activity activity, String title) {
        android.view.View text = find(activity.getWindow().getDecorView(), title);
        android.view.View v = text;
        // Climbs from the matching text to the nearest CommonSwitchSettingView ancestor; the
        // result is null if the text is absent or has no such ancestor.
        while (v != null && !(v instanceof CommonSwitchSettingView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    private static android.view.View find(android.view.View view, String text) {
        // contentEquals compares the CharSequence by content, so styled text still matches; in
        // depth-first order, the first match wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
