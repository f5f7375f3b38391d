package com.iflytek.ys.core.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Buffered line reader over text: readLine gives each whole line WITH its terminator ("\n",
 * "\r\n" or "\r"; the last line may have none), null at the end, so the lengths of the lines add
 * up to character offsets into the text.
 */
public class LineReader extends BufferedReader {

    public LineReader(Reader in) {
        super(in);
    }

    public LineReader(Reader in, int size) {
        super(in, size);
    }

    @Override
    public String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int ch;
        while ((ch = read()) != -1) {
            line.append((char) ch);
            if (ch == '\n') {
                break;
            }
            if (ch == '\r') {
                // "\r\n" is one terminator; a lone "\r" ends the line by itself.
                mark(1);
                int next = read();
                if (next == '\n') {
                    line.append('\n');
                } else if (next != -1) {
                    reset();
                }
                break;
            }
        }
        return line.length() == 0 ? null : line.toString();
    }
}
