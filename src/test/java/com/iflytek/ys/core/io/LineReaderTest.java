package com.iflytek.ys.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The .txt book reader adds up line lengths as chapter offsets and later reads a chapter with
 * skip(offset), so each line must come with its terminator.
 */
@RunWith(RobolectricTestRunner.class)
public class LineReaderTest {

    @Test
    public void lineLengthsAddUpToOffsets() throws IOException {
        char[] pad = new char[8191];
        Arrays.fill(pad, 'x');
        // "\r\n" across the reader's 8192-char buffer, a lone "\r", a last line without an end
        String text = new String(pad) + "\r\n第一章 开端\n天色渐晚\r第二章 夜\r\n尾声";
        LineReader reader = new LineReader(new StringReader(text));
        List<String> lines = new ArrayList<String>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        assertEquals(Arrays.asList(new String(pad) + "\r\n", "第一章 开端\n", "天色渐晚\r", "第二章 夜\r\n", "尾声"), lines);

        int offset = 0;
        for (String each : lines.subList(0, 3)) {
            offset += each.length();
        }
        LineReader chapter = new LineReader(new StringReader(text));
        chapter.skip(offset);
        assertEquals("第二章 夜\r\n", chapter.readLine());
        assertEquals("尾声", chapter.readLine());
        assertNull(chapter.readLine());
    }
}
