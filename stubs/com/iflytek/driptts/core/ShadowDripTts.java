/*
 * Robolectric shadow standing in for the native Drip TTS engine (libdriptts), which cannot load in
 * a JVM. Nothing is loaded: loadLibrary only marks DripTts loaded. init, uninit, stop and
 * onNetChanged answer success ("00000000"). request synthesises no voice: on a thread of its own
 * it hands DripTts.onJniOutputCB silent 16 kHz 16-bit mono PCM whose length follows the text
 * (200 ms per character, in chunks of up to 10 characters with their text positions, counted in
 * UTF-8 bytes as the engine's length is), then the end chunk, so that playback, progress and end
 * callbacks run. stop ends the running request.
 */
package com.iflytek.driptts.core;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(DripTts.class)
public class ShadowDripTts {
    static final String SUCCESS = "00000000";
    /** 16 kHz * 2 bytes * 0.2 s */
    static final int BYTES_PER_CHAR = 6400;
    static final int CHARS_PER_CHUNK = 10;
    private static final Set<String> stopped = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void loadLibrary(Context context) {
        try {
            Field loaded = DripTts.class.getDeclaredField("mLoaded");
            loaded.setAccessible(true);
            loaded.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static String init(String url, String app, String twsCacheDir) {
        return SUCCESS;
    }

    @Implementation
    protected static String request(final String text, int textLen, String param, final String audioSuffixName) {
        final String session = audioSuffixName == null ? "" : audioSuffixName;
        stopped.remove(session);
        final int chars = text == null ? 0 : text.length();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int start = 0; start < chars; start += CHARS_PER_CHUNK) {
                    if (stopped.contains(session)) {
                        return;
                    }
                    int end = Math.min(chars, start + CHARS_PER_CHUNK);
                    byte[] pcm = new byte[(end - start) * BYTES_PER_CHAR];
                    DripTts.onJniOutputCB(session, pcm, pcm.length, 0, utf8(text, start), utf8(text, end), SUCCESS, session);
                }
                if (!stopped.remove(session)) {
                    DripTts.onJniOutputCB(session, new byte[0], 0, 1, utf8(text, chars), utf8(text, chars), SUCCESS, session);
                }
            }
        }, "ShadowDripTts");
        thread.start();
        return SUCCESS;
    }

    private static int utf8(String text, int chars) {
        return text == null ? 0 : text.substring(0, chars).getBytes(StandardCharsets.UTF_8).length;
    }

    @Implementation
    protected static String stop(String sessionId) {
        if (sessionId != null) {
            stopped.add(sessionId);
        }
        return SUCCESS;
    }

    @Implementation
    protected static String uninit() {
        return SUCCESS;
    }

    @Implementation
    protected static String onNetChanged(int netState) {
        return SUCCESS;
    }
}
