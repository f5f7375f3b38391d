/*
 * One thread's id, name, state and stack, converted to and from JSON for storage inside a
 * CrashInfo.
 */
package com.iflytek.crashcollect.baseinfocollect;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One thread of a crash report; stack lines are separated by "!@#".
 */
public class ThreadInfo implements Serializable {
    public long threadId;
    public String threadName;
    public String threadState;
    public String threadStack;

    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("threadId", threadId);
            obj.putOpt("threadName", threadName);
            obj.putOpt("threadState", threadState);
            obj.putOpt("threadStack", threadStack);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * A null object, for example a non-object item in the threads array, gives null, and
     * CrashInfo.fromJson skips it.
     */
    public static ThreadInfo fromJSONObject(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        ThreadInfo info = new ThreadInfo();
        // A missing threadId reads as 0, and missing strings stay null, which matches toJSONObject
        // leaving null fields out.
        info.threadId = obj.optLong("threadId");
        info.threadName = obj.optString("threadName", null);
        info.threadState = obj.optString("threadState", null);
        info.threadStack = obj.optString("threadStack", null);
        return info;
    }
}
