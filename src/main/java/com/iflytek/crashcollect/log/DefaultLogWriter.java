/*
 * An in-memory ring of recent log lines. Each write formats a timestamped line, appends it, and
 * then drops the oldest lines beyond the cache size. All of this happens under the list's lock, so
 * writers, resizes and readers on different threads see a consistent list.
 */
package com.iflytek.crashcollect.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Keeps the last cacheSize lines (100 by default) in memory, each as
 * "time level/tag: msg".
 */
public class DefaultLogWriter implements LogWriter {
    private final LinkedList<String> lines = new LinkedList<String>();
    private int cacheSize = 100;

    @Override
    public void write(String level, String tag, String msg) {
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + level + "/" + tag + ": " + msg;
        synchronized (lines) {
            lines.add(line);
            trim();
        }
    }

    @Override
    public void write(String level, String tag, String msg, Throwable tr) {
        // The throwable's stack becomes part of the message, so the whole entry still counts as a
        // single cached line.
        write(level, tag, (msg == null ? "" : msg) + "\n" + Log.getStackTraceString(tr));
    }

    @Override
    public void setCacheSize(int count) {
        synchronized (lines) {
            // A negative size is treated as 0. That empties the cache, and every later write is
            // then trimmed away at once.
            cacheSize = count < 0 ? 0 : count;
            trim();
        }
    }

    @Override
    public String getCurrentLog() {
        StringBuilder sb = new StringBuilder();
        synchronized (lines) {
            for (String line : lines) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }

    private void trim() {
        while (lines.size() > cacheSize) {
            lines.removeFirst();
        }
    }
}
