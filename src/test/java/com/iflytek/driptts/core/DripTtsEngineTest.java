package com.iflytek.driptts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.ys.common.tts.drip.DripTtsEngine;
import com.iflytek.ys.common.tts.drip.DripTtsListener;
import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The Drip TTS stand-in (a shadow of DripTts, whose library cannot load) as the program's
 * DripTtsEngine drives it: the audio follows the length of the text, the positions count the
 * text's UTF-8 bytes, and the last chunk ends the request.
 */
@RunWith(RobolectricTestRunner.class)
public class DripTtsEngineTest {

    @Test
    public void audioFollowsTheTextAndTheLastChunkEndsIt() throws Exception {
        EnvironmentInfo.init(RuntimeEnvironment.getApplication());
        DripTtsEngine engine = new DripTtsEngine(RuntimeEnvironment.getApplication(), "appid",
                "http://tts.example", "uid", "df");
        assertEquals("00000000", engine.initEngine());

        final String text = "你好，这是一段需要朗读的文字。Hello!";
        final int[] audio = new int[1];
        final int[] end = new int[1];
        final int[] last = new int[1];
        final boolean[] ordered = {true};
        engine.requestTts(text, null, new DripTtsListener() {
            @Override
            public synchronized void onAudioData(String sessionId, String code, byte[] data, int start, int stop,
                                                 boolean isLast) {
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
        for (int i = 0; i < 1000 && last[0] == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, last[0]);
        assertTrue(ordered[0]);
        // 200 ms of 16 kHz 16-bit audio per character
        assertEquals(text.length() * 6400, audio[0]);
        assertEquals(text.getBytes(StandardCharsets.UTF_8).length, end[0]);
    }
}
