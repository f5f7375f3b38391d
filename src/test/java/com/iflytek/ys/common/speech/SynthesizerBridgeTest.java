/*
 * Starts the app by setting up one screen, then calls speak on the synthesizer SynthesizerFactory
 * returns. The bundle chooses cloud synthesis, a role, a speed and a tts_id of 7. The listener
 * records begin, session-end and completion events and every progress position, while the test
 * idles the main looper until a completion arrives or about 30 seconds pass. It then expects begin
 * and completion under id 7, completion as the last event, progress never moving back, and a last
 * progress equal to the text's length in GB2312 bytes.
 */
package com.iflytek.ys.common.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.iflytek.readassistant.biz.settings.HeadsetSettingActivity;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Read-aloud: the broadcast's synthesize controller speaks through SynthesizerFactory's bridge,
 * which reaches the engine that the app's start-up created (here the MSC stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SynthesizerBridgeTest {

    /**
     * Mixes Chinese and ASCII, so the GB2312 byte length (two bytes per Chinese character or
     * full-width mark, one per ASCII character) differs from the character count.
     */
    private static final String TEXT = "今天天气很好，适合出门散步。Read it aloud.";

    /**
     * Copy-on-write lists, because the callbacks may arrive on another thread while the loop below
     * reads them.
     */
    private final List<String> events = new CopyOnWriteArrayList<String>();
    private final List<Integer> progress = new CopyOnWriteArrayList<Integer>();

    @Test
    public void speechRunsToItsEndWithProgressOverTheText() throws Exception {
        // the first screen starts the app, which creates the engines
        Robolectric.buildActivity(HeadsetSettingActivity.class).setup();

        Bundle bundle = new Bundle();
        bundle.putString("tts_engine_type", "cloud");
        bundle.putString("cloud_tts_engine_type", "intp65");
        bundle.putString("role", "xiaoyan");
        bundle.putInt("speed", 50);
        // The speak's own id, which the begin and completion events are expected to carry as their
        // session id.
        bundle.putLong("tts_id", 7L);
        SynthesizerFactory.getSynthesize().speak(TEXT, bundle, new ISynthesizerListener() {
            @Override
            public void onPlayCompleted(long sessionID, String stopReason) {
                events.add("completed " + sessionID + " " + stopReason);
            }

            @Override
            public void onPlayInterrupted(long sessionID) {
                events.add("interrupted");
            }

            @Override
            public void onPlayBegin(long sessionID) {
                events.add("begin " + sessionID);
            }

            @Override
            public void onPlayResumed(long sessionID) {
            }

            @Override
            public void onPlayPaused(long sessionID) {
            }

            @Override
            public void onProgress(String charset, long sessionID, int pos) {
                progress.add(pos);
            }

            @Override
            public void onMscSessionEnd(long sessionID, String error) {
                events.add("session end " + error);
            }
        });
        // Up to 3000 rounds of a main-looper idle plus a 10 ms sleep, stopping early once a
        // completion is recorded.
        for (int i = 0; i < 3000 && !events.toString().contains("completed"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // play begins, synthesis ends, and the last word is the completion, all under the speak's id
        assertTrue(events.toString(), events.contains("begin 7") && events.contains("session end 000000"));
        assertEquals(events.toString(), "completed 7 000000", events.get(events.size() - 1));
        // progress moves forward and reaches the end of the text (GB2312 bytes, as reported)
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) >= progress.get(i - 1));
        }
        // Only the final position is compared with the byte length; for example, a text of ten
        // Chinese characters must end at 20.
        assertEquals(progress.toString(), TEXT.getBytes("GB2312").length, (int) progress.get(progress.size() - 1));
    }
}
