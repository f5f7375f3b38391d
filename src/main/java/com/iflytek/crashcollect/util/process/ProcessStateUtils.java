/*
 * Looks for this process in the activity manager's list of processes in error, matched by pid and
 * the NOT_RESPONDING condition, and asks again until a deadline. A null context or missing
 * service, a query that throws, and an interrupted sleep all end the wait with null.
 */
package com.iflytek.crashcollect.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.iflytek.crashcollect.util.Logging;

import java.util.List;

public class ProcessStateUtils {

    /**
     * Polls the activity manager, every 500 ms for at most timeout ms, for a "not responding"
     * error state of this process. Returns null when none shows up.
     */
    public static ActivityManager.ProcessErrorStateInfo getProcessErrorStateInfo(Context context, long timeout) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        int myPid = Process.myPid();
        // The deadline is fixed before the first query and checked after each one, so a timeout of
        // 0 still makes one query. Example: a timeout of 1200 gives queries near 0, 500, 1000 and
        // 1500 ms, then null.
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            try {
                List<ActivityManager.ProcessErrorStateInfo> states = am.getProcessesInErrorState();
                if (states != null) {
                    for (ActivityManager.ProcessErrorStateInfo state : states) {
                        if (state.pid == myPid && state.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            return state;
                        }
                    }
                }
            } catch (Exception e) {
                Logging.e("ProcessStateUtils", "getProcessErrorStateInfo error", e);
                return null;
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }
}
