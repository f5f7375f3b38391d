/*
 * One test calls the startActivity action with two activity class names and reads what the
 * application's shadow records as started.
 */
package com.iflytek.readassistant.base.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iflytek.readassistant.biz.actionprotocol.ui.ProtocolHandleActivity;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page's startActivity action: a page opens the screens the app exports, and no internal one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJumpComponentsTest {

    @Test
    public void pageOpensExportedScreensOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityJumpComponents components = new ActivityJumpComponents();
        components.initComponents(app, null);

        // The argument is JSON array text holding one class name; ReadHistoryActivity is expected
        // to be refused, so nothing is recorded as started.
        components.invoke("startActivity", "[\"" + ReadHistoryActivity.class.getName() + "\"]");
        assertNull(shadowOf(app).getNextStartedActivity());

        components.invoke("startActivity", "[\"" + ProtocolHandleActivity.class.getName() + "\"]");
        // getNextStartedActivity also takes the intent off the shadow's queue, so each check sees
        // only the call just made.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtocolHandleActivity.class.getName(), opened.getComponent().getClassName());
    }
}
