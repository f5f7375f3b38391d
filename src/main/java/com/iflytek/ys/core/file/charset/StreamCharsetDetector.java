package com.iflytek.ys.core.file.charset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Small text charset detector for Chinese text files. It looks at the first
 * {@link #SAMPLE_SIZE} bytes of the input:
 * <ol>
 * <li>a byte-order mark gives UTF-8 / UTF-16LE / UTF-16BE (confidence 100);</li>
 * <li>pure 7-bit ASCII gives null (no decision, the caller uses its default);</li>
 * <li>a valid UTF-8 sample gives UTF-8;</li>
 * <li>a valid GB18030 sample gives GBK;</li>
 * <li>otherwise null.</li>
 * </ol>
 * The stream is marked and reset when it supports marks, so the caller can read it again.
 */
public class StreamCharsetDetector {

    public static final int SAMPLE_SIZE = 64 * 1024;

    private InputStream input;

    public StreamCharsetDetector setInput(InputStream in) {
        this.input = in;
        return this;
    }

    public CharsetMatchInfo detect() throws IOException {
        if (input == null) {
            return null;
        }
        byte[] buf = new byte[SAMPLE_SIZE];
        boolean marked = input.markSupported();
        if (marked) {
            input.mark(SAMPLE_SIZE + 1);
        }
        int len = 0;
        try {
            int n;
            while (len < buf.length && (n = input.read(buf, len, buf.length - len)) > 0) {
                len += n;
            }
        } finally {
            if (marked) {
                input.reset();
            }
        }
        return detect(buf, len, len < buf.length);
    }

    /**
     * @param complete true when data holds the whole text, so a multi-byte sequence cut at the
     *                 end counts as an error.
     */
    public static CharsetMatchInfo detect(byte[] data, int len, boolean complete) {
        if (data == null || len <= 0) {
            return null;
        }
        if (len >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return new CharsetMatchInfo("UTF-8", 100);
        }
        if (len >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return new CharsetMatchInfo("UTF-16LE", 100);
        }
        if (len >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return new CharsetMatchInfo("UTF-16BE", 100);
        }
        boolean ascii = true;
        for (int i = 0; i < len; i++) {
            if ((data[i] & 0x80) != 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return null;
        }
        int end = complete ? len : trimIncompleteUtf8(data, len);
        if (decodes("UTF-8", data, end)) {
            return new CharsetMatchInfo("UTF-8", 80);
        }
        // a GBK character is two bytes; drop a trailing lead byte when the sample was cut
        int gbEnd = len;
        if (!complete) {
            int i = 0;
            while (i < len) {
                int step = 1;
                if ((data[i] & 0x80) != 0) {
                    step = (i + 1 < len && data[i + 1] >= 0x30 && data[i + 1] <= 0x39) ? 4 : 2;
                }
                if (i + step > len) {
                    gbEnd = i;
                    break;
                }
                i += step;
            }
        }
        if (Charset.isSupported("GB18030") && decodes("GB18030", data, gbEnd)) {
            return new CharsetMatchInfo("GBK", 60);
        }
        return null;
    }

    private static int trimIncompleteUtf8(byte[] data, int len) {
        // step back over at most 3 continuation bytes to the last lead byte
        int i = len - 1;
        int back = 0;
        while (i >= 0 && back < 3 && (data[i] & 0xC0) == 0x80) {
            i--;
            back++;
        }
        if (i < 0) {
            return len;
        }
        int lead = data[i] & 0xFF;
        int need;
        if (lead < 0x80) {
            return len;
        } else if ((lead & 0xE0) == 0xC0) {
            need = 2;
        } else if ((lead & 0xF0) == 0xE0) {
            need = 3;
        } else if ((lead & 0xF8) == 0xF0) {
            need = 4;
        } else {
            return len;
        }
        return (len - i) < need ? i : len;
    }

    private static boolean decodes(String charset, byte[] data, int len) {
        CharsetDecoder decoder = Charset.forName(charset).newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            decoder.decode(ByteBuffer.wrap(data, 0, len));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
