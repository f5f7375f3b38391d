package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One process block of a trace file: its pid, the time of the dump, the command line (package
 * name) and its threads by name.
 */
public class AnrTraceEntity {
    long pid;
    public long time;
    public String packageName;
    public Map<String, ThreadInfo> threadMap = new LinkedHashMap<String, ThreadInfo>();

    public long getPid() {
        return pid;
    }

    public List<ThreadInfo> getThreads() {
        return new ArrayList<ThreadInfo>(threadMap.values());
    }
}
