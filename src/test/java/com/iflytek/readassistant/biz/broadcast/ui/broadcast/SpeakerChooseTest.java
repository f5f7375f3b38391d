/*
 * Drives BroadcastActivity under Robolectric to check that speaker choice affects playback: a free
 * speaker keeps reading, and a paid one stops after its trial for a user who is not VIP. setUp and
 * tearDown bracket each test with Playback.begin and Playback.end on the same gate, and tearDown
 * also receives the activity controller the test stored in screen. The test loads the speaker list
 * and VIP state, then plays one document to its end. It opens the speaker sheet through
 * openSpeakers and picks tiles with speaker and find. Time is advanced on the main looper in whole
 * seconds, so the trial limit is checked on both sides of 30 s.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.StaleRequests;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Choosing a speaker from the player screen's speaker sheet (SpeakerListDialog): the online speakers
 * come from the server replacement (cmd 2002); a paid speaker plays only its 30 s trial for a user
 * who is not VIP, then playback stops and the VIP prompt is raised.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerChooseTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own gate; the same object
     * goes to begin, to end and to the open and close calls inside the test.
     */
    private final Playback.AudioGate gate = new Playback.AudioGate();
    /**
     * The test sets this field rather than keeping a local, so tearDown can hand the controller to
     * Playback.end; it stays null if the test fails before building the activity.
     */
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
    public void freeSpeakerReadsOnAndPaidSpeakerStopsAfterItsTrial() {
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        BroadcastActivity activity = screen.get();
        // what the app's start-up asks for (AppLoader.executeLowImpl, once per process): the
        // speakers and the user's VIP state
        StaleRequests.forgetSpeakerListRequest();
        UserVoiceManager.getInstance().requestVoices("0");
        VipInfoManager.getInstance().requestVipInfo();
        // Both conditions must hold at once: 晓梅 is in the voice list, and the VIP type is "0".
        // That is the not-VIP state the paid-speaker half depends on.
        waitFor(() -> UserVoiceManager.getInstance().getVoices().toString().contains("晓梅")
                && "0".equals(VipInfoManager.getInstance().getUserInfo().getVipType()),
                () -> UserVoiceManager.getInstance().getVoices() + " / " + VipInfoManager.getInstance().getUserInfo());
        View button = activity.findViewById(R.id.play_or_pause_btn);
        // The first document plays until the "播报完毕" toast appears, so a document is already loaded
        // when the speaker sheet is first opened.
        gate.open();
        play(document("散步", "今天天气很好，适合出门散步。"));
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));

        // a free speaker: chosen, shown, and read with past the trial time
        Dialog sheet = openSpeakers(activity);
        // Before anything is chosen, the flag on 晓梅's tile reads "VIP", which marks it as the paid
        // speaker. 晓峰 carries no such check.
        assertEquals("VIP", ((TextView) speaker(sheet, "晓梅").findViewById(R.id.iv_online_speaker_new_flag)).getText().toString());
        speaker(sheet, "晓峰").performClick();
        // The main looper runs for a short while so the choice is applied before the speaker label
        // is read.
        idle(100);
        assertEquals("晓峰正在读", text(activity, R.id.tv_broadcast_speaker_name));
        gate.close();
        button.performClick();
        waitFor(() -> button.isSelected());
        // 31 s of looper time goes past the 30 s trial, so still playing here shows that no trial
        // limit applies to 晓峰.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(DocumentManager.getInstance().isPlaying());
        // Playback is stopped and the looper drained, so the paid-speaker half starts from a
        // stopped document.
        DocumentManager.getInstance().stop();
        gate.close();
        idle(100);

        // a paid speaker for a user who is not VIP: 30 s, then stopped and the VIP prompt
        speaker(openSpeakers(activity), "晓梅").performClick();
        idle(100);
        assertEquals("晓梅正在读", text(activity, R.id.tv_broadcast_speaker_name));
        // The current latest dialog is kept so the prompt checked at the end can be told apart
        // from it.
        Dialog sheetShown = ShadowDialog.getLatestDialog();
        button.performClick();
        waitFor(() -> button.isSelected());
        // After 29 s, which is inside the trial, 晓梅 is still reading; 2 more seconds make 31 s,
        // past the trial, and playback must then be stopped with the button unselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(DocumentManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(DocumentManager.getInstance().isPlaying());
        assertFalse(button.isSelected());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        // The prompt must be a new dialog, not the one kept earlier, and must be a support-library
        // AlertDialog.
        assertTrue(prompt != sheetShown && prompt instanceof android.support.v7.app.AlertDialog);
    }

    /**
     * Taps the speaker area and drains the main looper so the sheet is shown, then returns the
     * latest dialog. This assumes the tap opened a dialog.
     */
    private static Dialog openSpeakers(BroadcastActivity activity) {
        activity.findViewById(R.id.speaker_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(BroadcastActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tile of the speaker sheet that shows the given name. */
    private static View speaker(Dialog dialog, String name) {
        // The search starts from the window's decor view, so it covers every tile in the sheet.
        return find(dialog.getWindow().getDecorView(), name);
    }

    /**
     * Searches depth-first, parent before children and children in index order. It matches the
     * first view with id speaker_name and the given text, and returns that view's parent, the
     * whole tile, so clicks and the VIP-flag lookup act on the tile. It returns null when nothing
     * matches. A view with that id is cast to TextView.
     */
    private static View find(View v, String name) {
        if (v.getId() == R.id.speaker_name && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
