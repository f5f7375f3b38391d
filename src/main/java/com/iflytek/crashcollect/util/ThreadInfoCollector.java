package com.iflytek.crashcollect.util;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Snapshot of every live thread of this process with its stack.
 */
public class ThreadInfoCollector {

    /**
     * Stack lines are separated by "!@#", as in the ANR trace fields. Returns null on error.
     */
    public static ArrayList<ThreadInfo> collectAllThreads() {
        try {
            ArrayList<ThreadInfo> list = new ArrayList<ThreadInfo>();
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                ThreadInfo info = new ThreadInfo();
                info.threadId = thread.getId();
                info.threadName = thread.getName();
                info.threadState = String.valueOf(thread.getState());
                StringBuilder stack = new StringBuilder();
                for (StackTraceElement element : entry.getValue()) {
                    stack.append("at ").append(element).append("!@#");
                }
                info.threadStack = stack.toString();
                list.add(info);
            }
            return list;
        } catch (Throwable e) {
            Logging.e("ThreadInfoCollector", "collectAllThreads error", e);
            return null;
        }
    }
}
