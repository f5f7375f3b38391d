package com.iflytek.readassistant.biz.broadcast.model.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Read aloud from the player screen: DocumentManager hands the play list to
 * DocumentBroadcastControllerImpl, which speaks through the synthesizer on the MSC engine stand-in;
 * the player screen (BroadcastActivity) shows what plays and drives it with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentManagerTest {

    private static final String FIRST = "今天天气很好，适合出门散步。我们去公园看看吧。";
    private static final String SECOND = "晚上下了一场小雨，空气变得清新。";

    private final Playback.AudioGate gate = new Playback.AudioGate();
    private ActivityController<BroadcastActivity> screen;

    @Before
    public void setUp() {
        Playback.begin(gate);
    }

    @After
    public void tearDown() {
        Playback.end(gate, screen);
    }

    @Test
    public void playsTextDocumentToItsEnd() {
        gate.open();
        BroadcastActivity activity = open();
        play(document("散步", FIRST));
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("散步", text(activity, R.id.article_title));
        SeekBar bar = activity.findViewById(R.id.progress_seek_bar);
        assertEquals(FIRST.length(), bar.getMax());
        assertEquals(FIRST.length(), bar.getProgress());
        assertEquals(text(activity, R.id.total_duration), text(activity, R.id.current_duration));
        assertFalse(activity.findViewById(R.id.play_or_pause_btn).isSelected());
        assertFalse(DocumentManager.getInstance().isPlaying());
        // the playback notification's service was started while it played
        assertTrue(startedServices().contains(ReadService.class.getName()));
    }

    @Test
    public void pauseOnThePlayerScreenAndResumeFromTheNotification() {
        BroadcastActivity activity = open();
        View button = activity.findViewById(R.id.play_or_pause_btn);
        play(document("散步", FIRST));
        waitFor(() -> button.isSelected());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gate.open();
        waitFor(() -> DocumentManager.getInstance().isPaused());
        assertFalse(button.isSelected());
        SeekBar bar = activity.findViewById(R.id.progress_seek_bar);
        assertTrue(bar.getProgress() < FIRST.length());

        // the playback notification shows the paused document and resumes it with its button
        ReadService service = Robolectric.buildService(ReadService.class).create().startCommand(0, 1).get();
        View notification = shadowOf(service).getLastForegroundNotification().contentView
                .apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("散步", ((TextView) notification.findViewById(R.id.media_title)).getText().toString());
        assertEquals("播放", notification.findViewById(R.id.play_or_pause_btn).getContentDescription());
        service.onStartCommand(new Intent(ReadService.ACTION_PLAY_OR_PAUSE), 0, 2);
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FIRST.length(), bar.getProgress());
    }

    @Test
    public void nextButtonPlaysTheNextDocumentOfTheList() {
        BroadcastActivity activity = open();
        View button = activity.findViewById(R.id.play_or_pause_btn);
        play(document("散步", FIRST), document("小雨", SECOND));
        waitFor(() -> button.isSelected());
        assertEquals("散步", text(activity, R.id.article_title));

        activity.findViewById(R.id.next_btn).performClick();
        gate.open();
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小雨", text(activity, R.id.article_title));
        assertEquals(1, DocumentManager.getInstance().getCurrentIndex());
        assertEquals(SECOND.length(), ((SeekBar) activity.findViewById(R.id.progress_seek_bar)).getProgress());
        assertFalse(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void theEndOfADocumentMovesOnToTheNext() {
        gate.open();
        BroadcastActivity activity = open();
        BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
        String first = "清晨的阳光照进窗户。";
        String second = "鸟儿在树枝上歌唱。";
        List<Readable> list = play(document("清晨", first), document("鸟儿", second));
        waitFor(() -> list.get(0).getReadPercent() == 1.0);
        assertEquals("清晨", text(activity, R.id.article_title));

        // after the switch tone's delay the next document follows, and the list ends after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("鸟儿", text(activity, R.id.article_title));
        assertEquals(1.0, list.get(0).getReadPercent(), 0);
        assertEquals(1.0, list.get(1).getReadPercent(), 0);
    }

    @Test
    public void sleepTimerStopsPlayback() {
        BroadcastActivity activity = open();
        View button = activity.findViewById(R.id.play_or_pause_btn);
        play(document("散步", FIRST));
        waitFor(() -> button.isSelected());

        activity.findViewById(R.id.ll_broadcast_timing_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.count_down_type_name).getParent().getParent();
        View tenMinutes = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.count_down_type_name);
            if ("10分钟后".equals(name.getText().toString())) {
                tenMinutes = rows.getChildAt(i);
            }
        }
        tenMinutes.performClick();
        assertEquals("10分钟后暂停朗读", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(DocumentManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("倒计时已到，已为您停止朗读", ShadowToast.getTextOfLatestToast());
        gate.open();
        idle(300);
        assertFalse(DocumentManager.getInstance().isPlaying());
        assertFalse(button.isSelected());
    }

    @Test
    public void downwardFlingOnThePlayerClosesIt() {
        BroadcastActivity activity = open();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 190, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 340, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteWithNothingLoadedSaysSo() {
        signIn("13800006001");
        BroadcastActivity activity = open();
        activity.findViewById(R.id.iv_broadcast_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放条目不存在", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> startedServices() {
        List<String> names = new ArrayList<String>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private BroadcastActivity open() {
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        return screen.get();
    }

    static String text(BroadcastActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
