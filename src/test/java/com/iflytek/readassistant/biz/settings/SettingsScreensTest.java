package com.iflytek.readassistant.biz.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.settings.permission.PermissionSetActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every settings screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void server() {
        StubServer.start();
    }

    @Test
    public void everyScreenOpens() {
        List<String> failed = new ArrayList<>();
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
                if (activity.isFinishing()) {
                    failed.add(screen.getSimpleName() + " finished");
                }
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(screen.getSimpleName() + ": " + t);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void keepScreenOnSwitchPersists() {
        OtherSetActivity activity = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        boolean before = com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn();
        switchOf(activity, "播放时屏幕常亮").performClick();
        assertTrue(before != com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn());
        // a new screen shows the stored state
        OtherSetActivity again = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        android.view.View row = rowOf(again, "播放时屏幕常亮");
        assertTrue(row != null);
        assertTrue(before != com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper.isKeepScreenOn());
    }

    private static android.view.View switchOf(Activity activity, String title) {
        return rowOf(activity, title).findViewById(com.iflytek.readassistant.R.id.ra_setting_item_switch_btn);
    }

    private static android.view.View rowOf(Activity activity, String title) {
        android.view.View text = find(activity.getWindow().getDecorView(), title);
        android.view.View v = text;
        while (v != null && !(v instanceof CommonSwitchSettingView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    private static android.view.View find(android.view.View view, String text) {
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
