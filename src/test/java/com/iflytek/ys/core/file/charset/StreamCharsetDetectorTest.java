/*
 * Writes byte arrays to temporary files and checks the charset name FileUtils.readFileCharset
 * reports for UTF-8 with and without a byte order mark, for GBK, for plain ASCII, and for a long
 * file whose sample ends inside a UTF-8 character. A second test passes a long GBK stream to
 * FileUtils.detectCharset with "utf-8" as the fallback.
 */
package com.iflytek.ys.core.file.charset;

import static org.junit.Assert.assertEquals;

import com.iflytek.ys.core.file.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The .txt book reader opens each file in the charset FileUtils.readFileCharset detects. */
@RunWith(RobolectricTestRunner.class)
public class StreamCharsetDetectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bookFilesAreReadInTheirCharset() throws IOException {
        String text = "第一章 开端\n天色渐晚，他合上了书。\n";
        byte[] utf8 = text.getBytes("UTF-8");
        // EF BB BF is the UTF-8 byte order mark, placed in front of the unchanged UTF-8 bytes.
        byte[] bom = new byte[utf8.length + 3];
        bom[0] = (byte) 0xEF;
        bom[1] = (byte) 0xBB;
        bom[2] = (byte) 0xBF;
        System.arraycopy(utf8, 0, bom, 3, utf8.length);

        assertEquals("UTF-8", FileUtils.readFileCharset(file("bom.txt", bom)));
        assertEquals("UTF-8", FileUtils.readFileCharset(file("utf8.txt", utf8)));
        assertEquals("GBK", FileUtils.readFileCharset(file("gbk.txt", text.getBytes("GBK"))));
        // plain ASCII decides nothing: the default, GBK, reads it alike
        assertEquals("GBK", FileUtils.readFileCharset(file("ascii.txt", "Chapter 1\n".getBytes("UTF-8"))));

        // a book longer than the sample, cut inside a three-byte character, is still UTF-8
        byte[] big = new byte[StreamCharsetDetector.SAMPLE_SIZE + 2];
        Arrays.fill(big, (byte) 'a');
        byte[] zi = "字".getBytes("UTF-8");
        // The three bytes of 字 start at SAMPLE_SIZE - 1, so the first falls inside the sample and
        // the other two after it; if SAMPLE_SIZE were 100, bytes 99, 100 and 101 would hold it.
        System.arraycopy(zi, 0, big, StreamCharsetDetector.SAMPLE_SIZE - 1, 3);
        assertEquals("UTF-8", FileUtils.readFileCharset(file("big.txt", big)));
    }

    @Test
    public void longGbkChapterCutAfterAWholeCharacterIsGbk() throws IOException {
        // an epub chapter is detected with "utf-8" as the default
        StringBuilder text = new StringBuilder();
        // Each character takes two bytes in GBK, so the byte stream is twice the character count
        // and therefore longer than the sample.
        while (text.length() < StreamCharsetDetector.SAMPLE_SIZE) {
            text.append("天色渐晚，他合上了书。");
        }
        byte[] gbk = text.toString().getBytes("GBK");
        assertEquals("GBK", FileUtils.detectCharset(new ByteArrayInputStream(gbk), "utf-8"));
    }

    private String file(String name, byte[] data) throws IOException {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        // The path is returned because readFileCharset takes a path string.
        return file.getPath();
    }
}
