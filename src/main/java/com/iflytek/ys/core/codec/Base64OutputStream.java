/*
 * Encodes written bytes as Base64 onto the wrapped stream. write packs up to three bytes into a
 * 24-bit int, and encodeChunk emits four characters for them. With a positive lineLength, a CRLF
 * goes before a group once the line is full. Callers that do not close the stream must call
 * encodeChunk to flush a partial group.
 */
package com.iflytek.ys.core.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * base64 output stream with optional multi-line support
 */
class Base64OutputStream extends OutputStream {
    private OutputStream out = null;
    private int buffer = 0;
    private int bufferLen = 0;

    private int lineCharCount = 0;

    private int lineLength = 0;

    Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    Base64OutputStream(OutputStream out) {
        this(out, 76);
    }

    @Override
    public void write(int value) throws IOException {

        // The first byte lands in bits 23-16, the second in 15-8 and the third in 7-0; the 0xff
        // mask drops the sign extension of negative bytes.
        buffer |= (value & 0xff) << (16 - (bufferLen * 8));
        bufferLen++;

        if (bufferLen == 3) {
            encodeChunk();
        }
    }

    @Override
    public void close() throws IOException {
        encodeChunk();
        out.close();
    }

    protected void encodeChunk() throws IOException {
        if (this.bufferLen > 0) {
            // insert a line break once the current line is full
            if (lineLength > 0) {
                if (lineCharCount == lineLength) {

                    out.write("\r\n".getBytes());
                    lineCharCount = 0;
                }
            }

            // each char takes the next 6 bits of the 24-bit buffer
            char first = Base64Constants.ALPHABET.charAt(buffer << 8 >>> 26);
            // Each shift pair isolates one 6-bit field: << 14 >>> 26 keeps bits 17-12.
            char second = Base64Constants.ALPHABET.charAt(buffer << 14 >>> 26);
            // One buffered byte yields two characters and "==", and two bytes yield three
            // characters and "=".
            char third = (this.bufferLen < 2) ? Base64Constants.PAD : Base64Constants
                .ALPHABET.charAt(buffer << 20 >>> 26);
            char fourth = (this.bufferLen < 3) ? Base64Constants.PAD : Base64Constants
                .ALPHABET.charAt(buffer << 26 >>> 26);

            out.write(first);
            out.write(second);
            out.write(third);
            out.write(fourth);

            lineCharCount += 4;
            this.bufferLen = 0;
            buffer = 0;
        }
    }
}
