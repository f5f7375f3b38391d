package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;

import java.util.List;

/**
 * Builds AnrTraceEntity objects from the parser's events and adds each finished process to the
 * list. Every call returns true, so the whole file is read.
 */
public class AnrTraceCollector {
    private final List<AnrTraceEntity> traces;
    private AnrTraceEntity current;

    public AnrTraceCollector(List<AnrTraceEntity> traces) {
        this.traces = traces;
    }

    public boolean onProcess(long pid, long time, String cmdLine) {
        current = new AnrTraceEntity();
        current.pid = pid;
        current.time = time;
        current.packageName = cmdLine;
        return true;
    }

    /**
     * The thread's header lines become its state.
     */
    public boolean onThread(String threadName, int tid, String head, String stack, boolean isNative) {
        if (current == null) {
            return true;
        }
        ThreadInfo info = new ThreadInfo();
        info.threadId = tid;
        info.threadName = threadName;
        info.threadState = head;
        info.threadStack = stack;
        current.threadMap.put(threadName, info);
        return true;
    }

    public boolean onProcessEnd(long pid) {
        if (current != null && current.pid == pid) {
            traces.add(current);
        }
        current = null;
        return true;
    }
}
