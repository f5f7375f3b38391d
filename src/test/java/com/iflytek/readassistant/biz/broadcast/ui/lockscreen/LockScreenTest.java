/*
 * Plays a document and then sends a screen-off SystemChangedEvent through MainProcessKeepService,
 * as screenOff builds it. The resulting start of LockScreenActivity is captured and then built
 * from that same intent. The test checks the title and the selected play button, then pauses from
 * the lock screen. A second screen-off must start no activity. All extra recorded starts are
 * drained between the two screen-offs, so the final null check sees only what the second event
 * caused.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.dependency.mutiprocess.MainProcessKeepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The lock-screen player: when the screen goes off while a document plays, the screen event that the
 * keep-alive process forwards to MainProcessKeepService reaches BroadcastModuleImpl, which opens
 * LockScreenActivity with the playing document.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Playback.AudioGate gate = new Playback.AudioGate();
    /**
     * The player controller is stored for tearDown, which passes it to Playback.end with the gate.
     */
    private ActivityController<BroadcastActivity> player;

    @Before
    public void setUp() {
        Playback.begin(gate);
    }

    @After
    public void tearDown() {
        Playback.end(gate, player);
    }

    @Test
    public void screenOffWhilePlayingOpensTheLockScreenPlayer() {
        player = Robolectric.buildActivity(BroadcastActivity.class).setup();
        play(document("夜读", "夜深了，窗外很安静，适合读书。"));
        waitFor(() -> DocumentManager.getInstance().isPlaying());

        screenOff();
        // getNextStartedActivity removes and returns the earliest recorded start, so this is the
        // first activity the screen-off opened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
        // The rest of the queue is drained so the final check after the second screen-off starts
        // from empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // every route module instance made in this JVM answers the event alike
        }

        // The lock screen is built from the captured intent, just as it was requested.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, next).setup().get();
        idle(100);
        assertEquals("夜读", ((TextView) lock.findViewById(R.id.article_title)).getText().toString());
        View button = lock.findViewById(R.id.play_or_pause_btn);
        // A selected button here means the lock screen shows the document as playing.
        assertTrue(button.isSelected());

        // paused from the lock screen, a further screen-off opens nothing
        button.performClick();
        idle(100);
        assertTrue(DocumentManager.getInstance().isPaused());
        screenOff();
        // Null means the paused document led to no new activity start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What BackgroundKeepService hands the main process when its ScreenMonitor sees the screen go off. */
    private static void screenOff() {
        // The event is typed as a screen event and its action is set to SCREEN_OFF.
        SystemChangedEvent event = new SystemChangedEvent(SystemEventType.screen);
        event.setChangedAction(SystemChangedEvent.SCREEN_OFF);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainProcessKeepService.class)
                .setAction("com.iflytek.readassistant.process_monitor_action")
                .putExtra("com.iflytek.readassistant.process_monitor_extra", event);
        // create() followed by startCommand(0, 1) runs the service's start path once, with flags 0
        // and start id 1, as a started service would. The looper is then idled so any work posted
        // in response runs before the caller checks started activities.
        Robolectric.buildService(MainProcessKeepService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
