package com.iflytek.msc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iflytek.ys.common.speech.msc.IMscParam;
import com.iflytek.ys.common.speech.msc.synthesize.MscTtsEngine;
import com.iflytek.ys.common.speech.msc.synthesize.TtsMscConfig;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsListener;
import com.iflytek.ys.core.device.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;

/**
 * The MSC engine stand-in as the program's MscTtsEngine drives it: a session's audio follows the
 * length of the text, its position (ced) counts the text's bytes as sent, and the session ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MscEngineTest {

    @Test
    public void audioFollowsTheTextAndTheSessionEnds() {
        Context context = RuntimeEnvironment.getApplication();
        EnvironmentInfo.init(context);
        MscTtsEngine engine = new MscTtsEngine("appid", context, 10000,
                TtsMscConfig.createInstance(context, "http://tts.example"), "http://tts.example", "df");
        engine.init();
        final String text = "你好，这是一段需要朗读的文字。Hello!";
        final int[] audio = new int[1];
        final int[] ced = new int[1];
        final boolean[] ended = new boolean[1];
        int code = engine.speak(text, new IMscTtsListener() {
            @Override
            public boolean onAudioGet(byte[] data, boolean first) {
                audio[0] += data.length;
                int pos = engine.getAudioCed();
                assertTrue(pos > ced[0]);
                ced[0] = pos;
                return true;
            }

            @Override
            public void onLastTrafficFlow(int up, int down) {
                ended[0] = true;
            }
        }, IMscParam.TTS_MODE_SYN);

        assertEquals(0, code);
        assertTrue(ended[0]);
        // 200 ms of 16 kHz 16-bit audio per character
        assertEquals(text.length() * 6400, audio[0]);
        // the engine sends GB2312 text, and the position counts its bytes
        assertEquals(text.getBytes(Charset.forName("GB2312")).length, ced[0]);
    }
}
