/*
 * Runs a listener again and again on the java.util.Timer background thread, first after delay
 * milliseconds and then every period milliseconds. Scheduling starts in the constructor, so a new
 * instance is already running. stop cancels both the timer and the task and nulls them, so a
 * second stop does nothing. A stopped helper cannot be restarted, so polling again needs a new
 * instance.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.ys.core.log.SdkLog;

import java.util.Timer;
import java.util.TimerTask;

public class PollingHelper {
    public static final String TAG = "PollingHelper";
    private Timer timer = new Timer();
    private PollingTask pollTask = new PollingTask();

    private PollingListener listener;

    public PollingHelper(long delay, long period, PollingListener listener) {
        this.listener = listener;
        // Timer.schedule with a period is fixed-delay, so a slow onPoll pushes later runs back
        // rather than bunching them up.
        timer.schedule(pollTask, delay, period);
    }

    public void stop() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != pollTask) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    private class PollingTask extends TimerTask {
        @Override
        public void run() {
            SdkLog.debug(TAG, "PollingTask run()");
            // Runs on the timer thread, not the caller's thread, so onPoll must not touch views
            // directly.
            if (null != listener) {
                listener.onPoll();
            }
        }
    }

    public interface PollingListener {
        void onPoll();
    }


}
