/*
 * Checks network reachability by running an external four-packet ping and reports fail, partial or
 * success to listeners. Callers that arrive while a ping is running join that run instead of
 * starting another, and each queued listener receives the same result. The listener list and the
 * in-progress flag change together under the instance lock. Results are delivered on the executor
 * thread that ran the ping.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.moniter;

import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PingUtil {
    private static final String TAG = "PingUtil";

    private static final String PING_COMMAND = "ping -c 4 www.baidu.com";
    private static volatile PingUtil sInstance;
    /**
     * Listeners waiting for the result of the current run.
     */
    private List<IPingListener> mPinListenerList = new CopyOnWriteArrayList<>();
    /**
     * Set by the first queued listener and cleared when results are dispatched; read and written
     * under the instance lock.
     */
    volatile boolean mIsPinging;


    private PingUtil() {
    }

    public static PingUtil getInstance() {
        if (sInstance == null) {
            synchronized (PingUtil.class) {
                if (sInstance == null) {
                    sInstance = new PingUtil();
                }
            }
        }
        return sInstance;
    }

    public void ping(IPingListener pinListener) {
        if (pinListener == null) {
            return;
        }

        // Adding the listener and testing the flag in one lock means each listener is either
        // caught by the running ping's snapshot or starts a new ping.
        synchronized (this) {
            mPinListenerList.add(pinListener);
            if (mIsPinging) {
                return;
            }
            mIsPinging = true;
        }
        // 开个线程ping
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String pingResult = ping();
                Logging.d(TAG, "ping() ping result = " + pingResult);
                // 按返回中"ttl"出现的次数统计成功的回包数
                int times = 0;
                if (pingResult != null) {
                    // Each removed "ttl" shortens the text by three characters, so four reply
                    // lines containing ttl give (n - (n - 12)) / 3 = 4. Null output from a failed
                    // command counts as zero.
                    times = (pingResult.length() - pingResult.replace("ttl", "")
                            .length()) / 3;
                }
                // Exactly four counts as success and zero as failure; any other count is partial
                // success.
                if (times == 4) {
                    notifyPingResult(PingState.PIN_SUCCESS);
                } else if (times == 0) {
                    notifyPingResult(PingState.PIN_FAIL);
                } else {
                    notifyPingResult(PingState.PIN_PARTIALLY_SUCCESS);
                }
            }
        });

    }

    final void notifyPingResult(PingState state) {
        List<IPingListener> listeners;
        // Taking the snapshot, clearing the list and resetting the flag under the lock makes
        // listeners that arrive afterwards start a fresh ping. Callbacks run outside the lock.
        synchronized (this) {
            listeners = new ArrayList<>(mPinListenerList);
            mPinListenerList.clear();
            mIsPinging = false;
        }
        for(IPingListener listener : listeners) {
            listener.onPingFinished(state);
        }
    }

    /**
     * Returns the command's standard output lowercased, with lines joined by newlines, or null if
     * starting or reading it throws. The reader is closed and the process destroyed in every case.
     */
    final String ping() {
                String ipAddr;
                Process process = null;
                BufferedReader bReader = null;
                try {

                    process = Runtime.getRuntime().exec(PING_COMMAND);
                    // 读取返回信息
                    bReader = new BufferedReader(new InputStreamReader(
                            process.getInputStream()));
                    StringBuilder newString = new StringBuilder();
                    // 监听ping过程的行
                    while ((ipAddr = bReader.readLine()) != null) {
                        newString.append(ipAddr);
                        newString.append("\n");
                        Logging.d(TAG, "ping() " + ipAddr);
                    }
                    return newString.toString().toLowerCase();
                } catch (Exception e) {
                    Logging.d(TAG, "", e);
                } finally {
                    if (bReader != null) {
                        try {
                            bReader.close();
                        } catch (IOException e) {
                            Logging.d(TAG, "", e);
                        }
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
        return null;
    }

    public static enum PingState {
        PIN_FAIL, PIN_PARTIALLY_SUCCESS, PIN_SUCCESS
    }

    public interface IPingListener {
        void onPingFinished(PingState pingState);
    }
}
