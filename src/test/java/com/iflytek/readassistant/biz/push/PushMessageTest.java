/*
 * Tests push handling by feeding raw Umeng message JSON straight to the message handler that
 * PushAgent holds once PushController.initPush has run, so no network delivery is involved. The
 * handler's work reaches the screen through started NotificationService intents, which Robolectric
 * records but never runs, so runNotificationService drains and runs them. One test follows a
 * custom open_url message to a shown notification and then its tap, which runs NotificationService
 * again and starts an activity that resolves to Home. The other stops push first and expects no
 * notification at all.
 */
package com.iflytek.readassistant.biz.push;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.dependency.notification.NotificationService;
import com.iflytek.readassistant.stubserver.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A custom push message handed to the app's Umeng message handler shows a notification; its click opens the pushed page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Before
    public void server() {
        // Runs before each test, so requests the app makes while a test runs go to StubServer.
        StubServer.start();
    }

    /** Runs the NotificationService intents the app started, as the system would. */
    static void runNotificationService(Application app) {
        // getNextStartedService removes each intent it returns, so the loop ends once the recorded
        // queue is empty; intents for other services are dropped without being run.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (NotificationService.class.getName().equals(intent.getComponent().getClassName())) {
                // Each matching intent gets a fresh service instance, built and started with flags
                // 0 and start id 1.
                Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void customMessageShowsNotificationWhoseClickOpensUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // initPush comes before getMessageHandler, since the handler read below is the one in
        // place after push setup.
        PushController.getInstance(app).initPush();
        // notice_data is itself a JSON string inside custom, and custom is a string inside body,
        // so the payload is JSON encoded as a string at two levels.
        JSONObject custom = new JSONObject().put("notice_type", "open_url").put("notice_data",
                new JSONObject().put("title", "推送标题").put("text", "推送内容").put("url", "http://h5.example/push-page").toString());
        // A display_type of custom pairs with dealWithCustomMessage below, while the notification
        // type in the other test goes through dealWithNotificationMessage.
        JSONObject raw = new JSONObject().put("msg_id", "push-1").put("display_type", "custom")
                .put("body", new JSONObject().put("custom", custom.toString()));
        ((UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler()).dealWithCustomMessage(app, new UMessage(raw));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda store the match, because a lambda can only capture
        // effectively final locals.
        Notification[] notes = new Notification[1];
        // Every poll drains the service queue again, since the handler may start
        // NotificationService only after later looper turns; notifications are matched by title.
        waitFor(() -> {
            runNotificationService(app);
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if ("推送标题".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    notes[0] = n;
                }
            }
            return notes[0] != null;
        });
        Notification shown = notes[0];
        assertEquals("推送标题", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("推送内容", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the user taps it
        PendingIntent click = shown.contentIntent;
        assertNotNull(click);
        // The saved intent is the one the PendingIntent wraps, and it is run through
        // NotificationService the way a tap would deliver it, with start id 2.
        Intent tapped = shadowOf(click).getSavedIntent();
        Robolectric.buildService(NotificationService.class, tapped).create().startCommand(0, 2);
        Intent[] opened = new Intent[1];
        // opened[0] is tested first, so once an activity has been caught, later polls do not pull
        // further intents off the queue.
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // the tap asks the main screen to handle the pushed page
        assertEquals("com.iflytek.readassistant.PROTOCOL_INTENT", opened[0].getAction());
        // Resolving through the package manager shows that the manifest maps the protocol action
        // to Home.
        assertEquals(Home.class.getName(), app.getPackageManager().resolveActivity(opened[0], 0).activityInfo.name);
    }

    @Test
    public void notificationMessageAfterPushIsStoppedShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushController push = PushController.getInstance(app);
        push.initPush();
        // the user turns push off
        push.stopPush();
        JSONObject raw = new JSONObject().put("msg_id", "push-2").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "停止后的推送").put("text", "推送内容")
                        .put("ticker", "停止后的推送").put("after_open", "go_app"));
        ((UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler()).dealWithNotificationMessage(app, new UMessage(raw));
        // Idling the main looper runs any posted work before the service queue is drained, so a
        // notification shown late would still be counted by the zero check.
        shadowOf(Looper.getMainLooper()).idle();
        runNotificationService(app);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
