package com.iflytek.ys.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.ys.core.util.common.StringUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The string rules the copy-read, tag, statistics and speech-progress callers rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /** The link pattern the clipboard and copy-read callers pass to matches/isMatch. */
    private static final String URL_REGEX = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?";

    @Test
    public void textRules() {
        // copied text counts as a link only when the whole text is one
        assertTrue(StringUtils2.matches(URL_REGEX, "https://news.example.com/a/1.html?id=2"));
        assertTrue(StringUtils2.isMatch(URL_REGEX, "www.example.com"));
        assertFalse(StringUtils2.matches(URL_REGEX, "读一读 https://news.example.com/a"));
        assertFalse(StringUtils.matches(URL_REGEX, null));
        assertFalse(StringUtils2.matches(null, "www.example.com"));

        // statistics carry at most 256 characters of the copied text
        char[] longText = new char[300];
        Arrays.fill(longText, '字');
        assertEquals(256, StringUtils2.truncate(new String(longText), 256).length());
        assertEquals("短文", StringUtils2.truncate("短文", 256));
        assertNull(StringUtils2.truncate(null, 256));

        // article tags come as comma-separated text
        assertEquals(Arrays.asList("科技", "财经"), StringUtils.asList(" 科技, ,财经,"));
        assertTrue(StringUtils.asList((String) null).isEmpty());

        // whitespace is blank but not empty; null reads as ""
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils2.isEmpty(null));
        assertEquals("", StringUtils.trimToEmpty(null));
        assertEquals("a b", StringUtils2.normalize(" a b "));
        assertEquals("", StringUtils.nullToEmpty(null));
        assertTrue(StringUtils2.isEqual(null, null));
        assertFalse(StringUtils2.isEqual("a", null));
    }

    @Test
    public void byteLengthsFollowTheCharset() {
        // the engines report progress as byte offsets in their charset (MSC "GB2312", drip "utf-8")
        assertEquals(2, StringUtils.getByteLengthOpt('读', "GB2312"));
        assertEquals(1, StringUtils.getByteLengthOpt('a', "GB2312"));
        assertEquals(7, StringUtils2.getByteLength("朗读a", "utf-8"));
        assertEquals(0, StringUtils2.getByteLength("朗读", "no-such-charset"));
        assertEquals(0, StringUtils2.getByteLength(null, "utf-8"));

        // multipart upload bodies are glued part after part; a missing part adds nothing
        assertArrayEquals(new byte[] {1, 2, 3}, StringUtils2.concat(new byte[] {1, 2}, new byte[] {3}));
        assertArrayEquals(new byte[] {3}, StringUtils.byteMerger(null, new byte[] {3}));
        assertEquals("00ff10", StringUtils.bytesToHexString(new byte[] {0, (byte) 0xff, 0x10}));
    }
}
