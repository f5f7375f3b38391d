/*
 * Two tests run the program's Drip TTS code in Robolectric. The first calls DripTtsEngine directly
 * and sums the chunks its listener receives, checking that the positions run without gaps from
 * zero to the text's UTF-8 length and that exactly one chunk is marked last. The second goes one
 * layer up, through DripSpeechSynthesizer.speak. It counts the bytes of every AudioTrack write
 * through a static ShadowAudioTrack listener, which it removes afterwards.
 */
package com.iflytek.driptts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.tts.SynthesizeConfig;
import com.iflytek.ys.common.tts.drip.DripTtsEngine;
import com.iflytek.ys.common.tts.drip.DripTtsListener;
import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.common.tts2.DripSpeechSynthesizer;
import com.iflytek.ys.core.device.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Drip TTS stand-in (a shadow of DripTts, whose library cannot load) as the program's
 * DripTtsEngine drives it: the audio follows the length of the text, the positions count the
 * text's UTF-8 bytes, and the last chunk ends the request; the program's DripSpeechSynthesizer
 * plays that audio.
 */
@RunWith(RobolectricTestRunner.class)
public class DripTtsEngineTest {

    @Test
    public void audioFollowsTheTextAndTheLastChunkEndsIt() throws Exception {
        EnvironmentInfo.init(RuntimeEnvironment.getApplication());
        DripTtsEngine engine = new DripTtsEngine(RuntimeEnvironment.getApplication(), "appid",
                "http://tts.example", "uid", "df");
        // initEngine reports its result as a code string, and every audio chunk must carry this
        // same value for ordered to stay true.
        assertEquals("00000000", engine.initEngine());

        final String text = "你好，这是一段需要朗读的文字。Hello!";
        // One-element arrays serve as mutable locals, since the anonymous listener can only
        // capture effectively final variables.
        final int[] audio = new int[1];
        final int[] end = new int[1];
        final int[] last = new int[1];
        final boolean[] ordered = {true};
        engine.requestTts(text, null, new DripTtsListener() {
            @Override
            public synchronized void onAudioData(String sessionId, String code, byte[] data, int start, int stop,
                                                 boolean isLast) {
                // Each chunk must start where the previous one stopped, and end[0] begins at 0, so
                // the ranges cover the text with no gap or overlap; because of the &=, a single
                // bad chunk clears ordered for good.
                ordered[0] &= "00000000".equals(code) && start == end[0] && stop >= start;
                audio[0] += data.length;
                end[0] = stop;
                if (isLast) {
                    last[0]++;
                }
            }

            @Override
            public void onLogData(DripTtsLogInfo logInfo) {
            }
        });
        // Polls at most 1000 times at 10 ms, about 10 s, and stops once the last chunk has
        // arrived; a timeout shows up as last[0] still being 0 in the next assertion.
        for (int i = 0; i < 1000 && last[0] == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, last[0]);
        assertTrue(ordered[0]);
        // 200 ms of 16 kHz 16-bit audio per character
        assertEquals(text.length() * 6400, audio[0]);
        // The expected audio is 16000 × 2 × 0.2 = 6400 bytes per character, so 21 × 6400 = 134400
        // for this text. The final stop is the UTF-8 length: 15 CJK characters and full-width
        // marks at 3 bytes each, plus 6 ASCII bytes, gives 51.
        assertEquals(text.getBytes(StandardCharsets.UTF_8).length, end[0]);
    }

    @Test
    public void theSynthesizerPlaysTheAudio() throws Exception {
        EnvironmentInfo.init(RuntimeEnvironment.getApplication());
        SynthesizeConfig config = new SynthesizeConfig();
        config.setDripMscAppId("appid");
        config.setDripMscServerUrl("http://tts.example");
        config.setUid("uid");
        config.setDownloadFrom("df");
        final String text = "你好，这是一段需要朗读的文字。Hello!";
        final AtomicInteger played = new AtomicInteger();
        final String[] completed = new String[1];
        // The listener is registered on ShadowAudioTrack statically, so it sees writes from any
        // track the synthesizer creates; it adds up the byte length of each write.
        ShadowAudioTrack.OnAudioDataWrittenListener counter = (track, audio, format) -> played.addAndGet(audio.length);
        ShadowAudioTrack.addAudioDataListener(counter);
        try {
            new DripSpeechSynthesizer(RuntimeEnvironment.getApplication(), config).speak(text, new Bundle(),
                    new TtsEventListener() {
                        @Override
                        public void onPlayBegin(long id) {
                        }

                        @Override
                        public void onPlayPauseCallBack(long id) {
                        }

                        @Override
                        public void onPlayResumeCallBack(long id) {
                        }

                        @Override
                        public void onProgressCallBack(String charset, long id, int pos) {
                        }

                        @Override
                        public void onMscSessionEnd(long id, String error) {
                        }

                        @Override
                        public void onPlayCompletedCallBack(long id, String error) {
                            // Only a non-null error string ends the wait below, so this callback
                            // has to fire even on success; its value is compared at the end.
                            completed[0] = error;
                        }

                        @Override
                        public void onInterruptedCallback(long id) {
                        }
                    });
            // Uses the same 10 s polling bound as the first test; completed[0] stays null until
            // onPlayCompletedCallBack runs.
            for (int i = 0; i < 1000 && completed[0] == null; i++) {
                Thread.sleep(10);
            }
        } finally {
            // Removed in finally so the static listener stops counting before later tests, even
            // when speak or the wait throws.
            ShadowAudioTrack.removeAudioDataListener(counter);
        }
        assertEquals("000000", completed[0]);
        // every block of the engine's audio reaches the audio track
        assertEquals(text.length() * 6400, played.get());
    }
}
