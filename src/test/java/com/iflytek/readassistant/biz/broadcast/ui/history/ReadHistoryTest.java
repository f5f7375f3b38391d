/*
 * Plays a document to its end in BroadcastActivity, then destroys that screen and stops the
 * document. It then opens ReadHistoryActivity to check the first row's title and its "已播完"
 * progress. Tapping that row's play control must start the same title with
 * DocumentType.HISTORY_DOC. Unlike the other player tests, setUp does not call Playback.begin. The
 * gate is only added as an audio data listener just before the replay, and tearDown still passes
 * it and the history screen to Playback.end.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/** Read history (最近播报): what was played is listed, with its progress, and plays again from there. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {

    private final Playback.AudioGate gate = new Playback.AudioGate();
    private ActivityController<ReadHistoryActivity> screen;

    @Before
    public void setUp() {
        // The stub server is started and reset so each run answers from the same starting state.
        StubServer.start();
        StubServer.reset();
        // A duration scale of 0 makes animators jump straight to their end, so no animation time
        // has to pass.
        ValueAnimator.setDurationScale(0f);
    }

    @After
    public void tearDown() {
        Playback.end(gate, screen);
    }

    @Test
    public void playedDocumentIsListedAndPlaysAgainFromTheHistory() {
        ActivityController<BroadcastActivity> player = Robolectric.buildActivity(BroadcastActivity.class).setup();
        play(document("春天", "春天来了，花儿都开了。"));
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        // The player screen is taken down here and not handed to tearDown; stop(true) follows, so
        // the history screen opens with nothing playing.
        player.pause().stop().destroy();
        DocumentManager.getInstance().stop(true);

        screen = Robolectric.buildActivity(ReadHistoryActivity.class).setup();
        // The main looper is drained so the history list is filled before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.get().findViewById(R.id.read_history_list_view).findViewById(R.id.inner_list_view);
        // Row 0 is taken to be the document just played.
        View row = list.getChildAt(0);
        assertEquals("春天", ((TextView) row.findViewById(R.id.txtview_content_title)).getText().toString());
        assertEquals("已播完", ((TextView) row.findViewById(R.id.txtview_read_progress)).getText().toString());

        // The gate is only registered now, for the replay started from the history row.
        ShadowAudioTrack.addAudioDataListener(gate);
        row.findViewById(R.id.btn_play_wrapper).performClick();
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals("春天", DocumentManager.getInstance().getTitle());
        // A HISTORY_DOC type, not just the same title, shows that playback was started from the
        // history entry.
        assertEquals(DocumentType.HISTORY_DOC, DocumentManager.getInstance().getDocumentType());
    }
}
