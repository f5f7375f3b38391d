/*
 * Robolectric shadow standing in for the native Speex codec behind SpeexCodecJNI, which cannot
 * load in a JVM. It compresses nothing: encoding writes one silent 61-byte frame per 640 bytes
 * (20 ms) of 16 kHz PCM into the output buffer, decoding writes silence; init, release and every
 * call answer 0 (success).
 */
package com.iflytek.fyj2.speex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(SpeexCodecJNI.class)
public class ShadowSpeexCodecJNI {
    static final int PCM_FRAME_BYTES = 640;
    static final int SPEEX_FRAME_BYTES = 61;

    @Implementation
    protected int SpeexEncodeInit(int mode) {
        return 0;
    }

    @Implementation
    protected int SpeexEncode(byte[] bufIn, int nRead, byte[] bufOut, Integer nSize, short quality) {
        if (bufOut != null) {
            int frames = Math.max(0, nRead) / PCM_FRAME_BYTES;
            Arrays.fill(bufOut, 0, Math.min(bufOut.length, frames * SPEEX_FRAME_BYTES), (byte) 0);
        }
        return 0;
    }

    @Implementation
    protected int SpeexEncodeRelease() {
        return 0;
    }

    @Implementation
    protected int SpeexDecodeInit(int mode) {
        return 0;
    }

    @Implementation
    protected int SpeexDecode(byte[] bufIn, int nSize, byte[] bufOut, Integer nRead) {
        if (bufOut != null) {
            Arrays.fill(bufOut, (byte) 0);
        }
        return 0;
    }

    @Implementation
    protected int SpeexDecodeRelease() {
        return 0;
    }
}
