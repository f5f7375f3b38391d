package com.iflytek.readassistant.biz.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helpers of the common part: runs the main looper while the app's worker threads (requests
 * to the StubServer, the speech engine) answer.
 */
public final class CommonTests {

    private CommonTests() {
    }

    /** Runs the main looper (50 ms of app time per step) until the condition holds or timeoutMs of real time passed. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text the player reads now, or null. */
    public static String playingText() {
        Readable readable = DocumentManager.getInstance().getCurrentReadable();
        return readable == null ? null : readable.getContent();
    }

    /** The source (copy_read, user_edit, ...) of what the player reads now, or null. */
    public static String playingSource() {
        Readable readable = DocumentManager.getInstance().getCurrentReadable();
        if (!(readable instanceof CommonReadable) || ((CommonReadable) readable).getItem().getSource() == null) {
            return null;
        }
        return ((CommonReadable) readable).getItem().getSource().name();
    }

    /** The user's copy-read settings as a new install has them (links and texts on, texts from 10 characters). */
    public static void copyReadDefaults() {
        CopyReadPrefs.setCopyLinkEnabled(true);
        CopyReadPrefs.setCopyTextEnabled(true);
        CopyReadPrefs.setTextLimit(CopyReadPrefs.LIMIT_SHORT);
        CopyReadPrefs.copyReadEnabled = true;
    }

    /** Stops the player and waits until it is idle, so that one test's reading does not run into the next. */
    public static void stopPlayer() {
        DocumentManager.getInstance().stop();
        until(() -> !DocumentManager.getInstance().isPlaying(), 3000);
    }
}
