/*
 * Stand-in for the native MSC speech engine (libmsc), which cannot load in a JVM. Login, init and
 * session calls succeed (0). It synthesises no voice: after QTTSTextPut, each QTTSAudioGet hands
 * out silent 16 kHz 16-bit mono PCM for the next (up to) 10 characters of the text, 200 ms per
 * character, so the audio's length follows the text; the last call sets the synthesis status to
 * 2. The text is read in GB2312, the engine's default text encoding, which MscTtsEngine sends.
 * QTTSGetParam answers "sid" (the session id), "ced" (GB2312 bytes of text synthesised so far)
 * and "upflow"/"downflow" (0).
 */
package com.iflytek.msc;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MSC {
    static final int BYTES_PER_CHAR = 6400;
    static final int CHARS_PER_AUDIO = 10;
    static final Charset TEXT = Charset.forName("GB2312");

    private static final AtomicInteger sessionCounter = new AtomicInteger();
    private static final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

    private static class Session {
        String text = "";
        int charsDone;
    }

    public static int login(byte[] params, Context context, boolean debug) {
        return 0;
    }

    public static int logout() {
        return 0;
    }

    public static int QTTSInit(byte[] params) {
        return 0;
    }

    public static int QTTSFini() {
        sessions.clear();
        return 0;
    }

    public static char[] QTTSSessionBegin(byte[] params, MSCSessionInfo info) {
        String id = "msc-session-" + sessionCounter.incrementAndGet();
        sessions.put(id, new Session());
        if (info != null) {
            info.errorcode = 0;
            info.sesstatus = 0;
        }
        return id.toCharArray();
    }

    public static int QTTSTextPut(char[] sessionId, byte[] text) {
        Session session = sessionId == null ? null : sessions.get(new String(sessionId));
        if (session == null) {
            return 10108;
        }
        session.text = text == null ? "" : new String(text, TEXT);
        session.charsDone = 0;
        return 0;
    }

    public static byte[] QTTSAudioGet(char[] sessionId, MSCSessionInfo info) {
        Session session = sessionId == null ? null : sessions.get(new String(sessionId));
        if (session == null) {
            if (info != null) {
                info.errorcode = 10108;
            }
            return null;
        }
        int total = session.text.length();
        int chars = Math.min(CHARS_PER_AUDIO, total - session.charsDone);
        session.charsDone += chars;
        if (info != null) {
            info.errorcode = 0;
            info.sesstatus = session.charsDone >= total ? 2 : 1;
        }
        byte[] audio = new byte[chars * BYTES_PER_CHAR];
        if (info != null) {
            info.buflen = audio.length;
        }
        return audio.length == 0 ? null : audio;
    }

    public static int QTTSSessionEnd(char[] sessionId, byte[] hints) {
        if (sessionId != null) {
            sessions.remove(new String(sessionId));
        }
        return 0;
    }

    public static int QTTSGetParam(char[] sessionId, byte[] key, MSCSessionInfo info) {
        String name = key == null ? "" : new String(key, StandardCharsets.UTF_8).replace("\0", "");
        Session session = sessionId == null ? null : sessions.get(new String(sessionId));
        String value;
        if ("sid".equals(name)) {
            value = sessionId == null ? "" : new String(sessionId);
        } else if ("ced".equals(name)) {
            value = session == null ? "0" : String.valueOf(
                    session.text.substring(0, session.charsDone).getBytes(TEXT).length);
        } else if ("upflow".equals(name) || "downflow".equals(name)) {
            value = "0";
        } else {
            return 10106;
        }
        if (info != null) {
            info.buffer = value.getBytes(StandardCharsets.UTF_8);
            info.buflen = info.buffer.length;
        }
        return 0;
    }
}
