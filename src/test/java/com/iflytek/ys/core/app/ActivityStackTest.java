package com.iflytek.ys.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.biz.settings.HeadsetSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's screens feed ActivityStack from their lifecycle (BaseActivity); the desktop float and
 * the interrupt statistics listen for the app going to the background and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void backgroundIsToldOnlyWhenNoScreenIsVisible() {
        ActivityStack stack = ActivityStack.getInstance();
        // screens left over from earlier tests in this JVM
        while (stack.hasTopActivity()) {
            stack.pop(stack.getTopActivity());
        }
        final List<Boolean> changes = new ArrayList<Boolean>();
        ActivityStack.AppStateListener listener = new ActivityStack.AppStateListener() {
            @Override
            public void onAppStateChange(boolean isForeground, Context context) {
                changes.add(isForeground);
            }
        };
        stack.addAppStateListener(listener);
        try {
            ActivityController<HeadsetSettingActivity> first =
                    Robolectric.buildActivity(HeadsetSettingActivity.class).setup();
            assertEquals(1, changes.size());
            assertEquals(Boolean.TRUE, changes.get(0));

            // opening a second screen: the first pauses, the second comes up, the first stops
            first.pause();
            ActivityController<AboutActivity> second = Robolectric.buildActivity(AboutActivity.class).setup();
            first.stop();
            assertEquals(1, changes.size());
            assertSame(second.get(), stack.getTopActivity());

            // back to the first screen
            second.pause();
            first.restart().start().resume();
            second.stop().destroy();
            assertEquals(1, changes.size());
            assertSame(first.get(), stack.getTopActivity());

            // the home key: the only visible screen stops
            first.pause().stop();
            assertEquals(2, changes.size());
            assertEquals(Boolean.FALSE, changes.get(1));
            first.destroy();
            assertEquals(0, stack.size());
        } finally {
            stack.removeAppStateListener(listener);
        }
    }
}
