package com.iflytek.crashcollect.collectcontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.crashcollect.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The crash collector's start: the caller's thread sets it up while its handler thread starts the collectors. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void startFinishesWhenTheHandlerThreadRunsBeforeTheCallerIsDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler handler = new CrashHandler(app);
        Thread caller = new Thread(() -> handler.start(null));
        HandlerThread worker;
        // the caller's thread is held while it sets up the settings store; the handler thread is not
        synchronized (SettingsStore.class) {
            caller.start();
            waitFor(() -> caller.getState() == Thread.State.BLOCKED && inSettingsStore(caller));
            worker = handlerThread();
            // whatever the handler thread was given by then has run (or ended it)
            ranOrEnded(worker);
        }
        caller.join(10000);
        assertTrue("the handler thread went on", ranOrEnded(worker));

        // the collectors were started: the collector listens for the app's own flush requests
        Intent flush = new Intent(app.getPackageName() + ".action_flush_crashlog");
        assertTrue(shadowOf(app).hasReceiverForIntent(flush));
    }

    private static boolean inSettingsStore(Thread thread) {
        for (StackTraceElement e : thread.getStackTrace()) {
            if (SettingsStore.class.getName().equals(e.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static HandlerThread handlerThread() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("CrashHandler".equals(t.getName()) && t instanceof HandlerThread) {
                return (HandlerThread) t;
            }
        }
        throw new AssertionError("no handler thread");
    }

    /** Waits until the messages queued on the thread so far have run; false if the thread ended first. */
    private static boolean ranOrEnded(HandlerThread worker) throws InterruptedException {
        Looper looper = worker.getLooper();
        if (looper == null) {
            return false;
        }
        CountDownLatch done = new CountDownLatch(1);
        new Handler(looper).post(done::countDown);
        waitFor(() -> done.getCount() == 0 || !worker.isAlive());
        return done.getCount() == 0;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
