package com.iflytek.ys.core.codec;

import java.io.IOException;
import java.io.InputStream;

/**
 * a simple input stream for use with base64 encoded streams
 */
class Base64InputStream extends java.io.InputStream {
    private int[] buffer;
    private int bufferPos = 0;

    private boolean eof = false;
    private InputStream in;

    Base64InputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        // Refill when nothing is buffered or the buffer is used up; once eof is set, every later
        // call returns -1 without reading again.
        if (buffer == null || bufferPos == buffer.length) {
            if (eof) {
                return -1;
            } else {
                decodeChunk();
                // An empty chunk means the stream ended cleanly between groups; buffer goes back
                // to null so the next call reaches the eof branch.
                if (buffer.length == 0) {
                    buffer = null;
                    return -1;
                }
                bufferPos = 0;
            }
        }
        // Values are 0 to 255, so -1 can only mean end of stream.
        return buffer[bufferPos++];
    }

    /**
     * read the next chunk from the stream and decode it
     */
    private void decodeChunk() throws IOException {
        // find the next four chars (ignoring line breaks)
        char[] chars = new char[4];
        int count = 0;
        // Collects exactly four alphabet or '=' chars, skipping CR and LF; any other char, or end
        // of input partway through a group, throws.
        do {
            int ch = in.read();
            if (ch == -1) {
                if (count == 0) {
                    buffer = new int[0];
                    eof = true;
                    return;
                } else {
                    throw new IOException("Bad base64 stream");
                }
            } else if (Base64Constants.ALPHABET.indexOf((char) ch) != -1 || (char) ch == Base64Constants.PAD) {
                chars[count++] = (char) ch;
            } else if ((char) ch != '\r' && (char) ch != '\n') {
                throw new IOException("Bad base64 stream");
            }
        } while (count < 4);

        // make sure an '=' only appears at the end of a chunk
        boolean hasPAD = false;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != Base64Constants.PAD) {
                if (hasPAD) {
                    throw new IOException("Bad base64 stream");
                }
            } else {
                if (!hasPAD) {
                    hasPAD = true;
                }
            }
        }

        // get bytes in bits
        int bitCount = 3;
        // A padded group must be the last thing in the input; only line breaks may follow it,
        // and any other byte after it throws.
        if (chars[3] == Base64Constants.PAD) {
            bitCount = 2;
            // ensure this is end of stream
            int next = in.read();
            while (next == '\r' || next == '\n') {
                next = in.read();
            }
            if (next != -1) {
                throw new IOException("Bad base64 stream");
            }
            eof = true;
            if (chars[2] == Base64Constants.PAD) {
                bitCount = 1;
            }
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            if (chars[i] != Base64Constants.PAD) {
                // Packs four 6-bit values into 24 bits, e.g. "QUJD" gives 16, 20, 9, 3, which is
                // 0x414243, or the bytes 65, 66, 67.
                value |= Base64Constants.ALPHABET.indexOf(chars[i]) << 6 * (3 - i);
            }
        }

        // translate bits back to bytes
        buffer = new int[bitCount];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (int) ((value >>> 8 * (2 - i)) & 0xff);
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
