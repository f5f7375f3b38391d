package com.iflytek.ys.core.io;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Buffered line reader over text (readLine gives each line without its terminator, null at the
 * end).
 */
public class LineReader extends BufferedReader {

    public LineReader(Reader in) {
        super(in);
    }

    public LineReader(Reader in, int size) {
        super(in, size);
    }
}
