package com.iflytek.mobilib;

import static org.junit.Assert.assertEquals;

import com.iflytek.voiceplatform.base.audio2.LengthHolder;
import com.iflytek.voiceplatform.base.audio2.SpeexCodec;
import com.iflytek.yousheng.AntiHacker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-tree classes that load a native library (robolectric.properties registers their
 * shadows) load and answer without the library: no conversion, no token, silent codec.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeShadowsTest {

    @Test
    public void nativeClassesLoadWithoutTheirLibraries() {
        assertEquals(-1, MobiLib.convertToEpub("book.mobi", "book.epub"));
        assertEquals("", AntiHacker.tokenFor(false));
        assertEquals("", AntiHacker.sn());
        SpeexCodec.initEncoder();
        byte[] out = new byte[SpeexCodec.FRAME_SIZE];
        assertEquals(0, SpeexCodec.encode(new byte[640], 640, out, new LengthHolder()));
        SpeexCodec.releaseEncoder();
    }
}
