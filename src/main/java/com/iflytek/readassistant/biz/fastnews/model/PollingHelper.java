/*
 * Repeatedly calls a listener on a java.util.Timer background thread, starting as soon as the
 * object is built, until destroy stops it.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.ys.core.util.log.Logging;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮询的辅助类
 */
public class PollingHelper {

    public static final String TAG = "PollingHelper";

    private Timer mTimer = new Timer();

    private PollingTask mTask = new PollingTask();

    private IPollingListener mListener;

    public PollingHelper(long delay, long periodic, IPollingListener listener) {
        mListener = listener;
        // A periodic Timer.schedule runs at fixed delay: the first call comes after delay ms, and
        // each later one comes periodic ms after the previous run.
        mTimer.schedule(mTask, delay, periodic);
    }

    /**
     * Cancels and drops both the timer and the task; the null checks make repeat calls harmless,
     * but the helper cannot be restarted.
     */
    public void destroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    public interface IPollingListener {
        void onTime();
    }

    private class PollingTask extends TimerTask {
        @Override
        public void run() {
            Logging.d(TAG, "PollingTask run()");
            if (mListener != null)
                mListener.onTime();
        }
    }
}
