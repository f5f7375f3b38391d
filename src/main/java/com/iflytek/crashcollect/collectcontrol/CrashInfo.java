/*
 * Holds one collected crash and converts it to and from JSON with keys named after the fields. The
 * capturing constructor stamps the time, the time since process start and the process name.
 * toJSONObject leaves out null fields and fromJson reads missing ones back as null or 0, so a
 * record survives the round trip unchanged. fromJson returns null rather than throwing, so stored
 * text that cannot be read yields no record.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.app.Application;
import android.os.Process;
import android.os.SystemClock;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.util.Logging;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One collected crash. It is stored and uploaded as the JSON of toJSONObject, whose keys are the
 * field names.
 * <p>
 * type: 0 JAVA_CRASH, 1 NATIVE_CRASH, 2 ANR, 3 ERROR, 4 CATCH_EXCEPTION
 */
public class CrashInfo implements Serializable {
    private static final String TAG = "CrashInfo";

    public String id;
    public int type;
    public String crashStack;
    public String crashMsg;
    /**
     * "yyyy-MM-dd HH:mm:ss.SSS" in the default time zone.
     */
    public String crashTime;
    public long threadId;
    /**
     * "process#thread".
     */
    public String crashThreadName;
    public long millisSinceStart;
    public String exname;
    public String uid;
    public String appId;
    public String appVersion;
    public String channel;
    public String packageName;
    public String javaStack;
    public String anrmsg;
    public String anrthread;
    public String anrtraces;
    public ArrayList<ThreadInfo> threadsInfos;
    public String systemLogCat;
    public String crashSetups;
    public String opLogs;

    /**
     * Used by fromJson; every field starts out null or 0.
     */
    public CrashInfo() {
    }

    /**
     * Stamps the crash with the current time, the time since the process started and the process
     * name before the thread name.
     */
    public CrashInfo(int type, String crashStack, String crashMsg, long threadId, String threadName) {
        this.type = type;
        this.crashStack = crashStack;
        this.crashMsg = crashMsg;
        this.threadId = threadId;
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads;
        // Locale.US keeps the digits ASCII.
        this.crashTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String processName = null;
        // Throwable is caught, so errors as well as exceptions are covered. If getProcessName
        // fails, millisSinceStart stays 0 and the process name stays null; if only the second call
        // fails, the name is kept.
        try {
            processName = Application.getProcessName();
            // Both clocks are elapsed realtime, so the difference is the crash's age in
            // milliseconds since the process started, unaffected by changes to wall-clock time.
            this.millisSinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        } catch (Throwable e) {
            Logging.e(TAG, "process info error", e);
        }
        // For process "proc" and thread "main" this gives "proc#main"; with no process name it
        // gives "#main".
        this.crashThreadName = (processName == null ? "" : processName) + "#" + threadName;
    }

    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            // putOpt leaves out null fields, while type, threadId and millisSinceStart are always
            // written, as 0 when unset.
            obj.putOpt("id", id);
            obj.put("type", type);
            obj.putOpt("crashStack", crashStack);
            obj.putOpt("crashMsg", crashMsg);
            obj.putOpt("crashTime", crashTime);
            obj.put("threadId", threadId);
            obj.putOpt("crashThreadName", crashThreadName);
            obj.put("millisSinceStart", millisSinceStart);
            obj.putOpt("exname", exname);
            obj.putOpt("uid", uid);
            obj.putOpt("appId", appId);
            obj.putOpt("appVersion", appVersion);
            obj.putOpt("channel", channel);
            obj.putOpt("packageName", packageName);
            obj.putOpt("javaStack", javaStack);
            obj.putOpt("anrmsg", anrmsg);
            obj.putOpt("anrthread", anrthread);
            obj.putOpt("anrtraces", anrtraces);
            // A null list writes no key, while an empty list writes [], so fromJson can tell the
            // two apart.
            if (threadsInfos != null) {
                JSONArray threads = new JSONArray();
                for (ThreadInfo thread : threadsInfos) {
                    threads.put(thread.toJSONObject());
                }
                obj.put("threadsInfos", threads);
            }
            obj.putOpt("systemLogCat", systemLogCat);
            obj.putOpt("crashSetups", crashSetups);
            obj.putOpt("opLogs", opLogs);
        } catch (Exception e) {
            // The exception is logged and the fields put so far are still returned, so toJson
            // never throws from here.
            Logging.e(TAG, "toJSONObject error", e);
        }
        return obj;
    }

    public String toJson() {
        return toJSONObject().toString();
    }

    /**
     * Returns null for empty or unreadable JSON.
     */
    public static CrashInfo fromJson(String json) {
        // Null and "" return null before any parsing.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            CrashInfo info = new CrashInfo();
            info.id = obj.optString("id", null);
            // A missing type reads as 0, which is JAVA_CRASH.
            info.type = obj.optInt("type");
            info.crashStack = obj.optString("crashStack", null);
            info.crashMsg = obj.optString("crashMsg", null);
            info.crashTime = obj.optString("crashTime", null);
            info.threadId = obj.optLong("threadId");
            info.crashThreadName = obj.optString("crashThreadName", null);
            info.millisSinceStart = obj.optLong("millisSinceStart");
            info.exname = obj.optString("exname", null);
            info.uid = obj.optString("uid", null);
            info.appId = obj.optString("appId", null);
            info.appVersion = obj.optString("appVersion", null);
            info.channel = obj.optString("channel", null);
            info.packageName = obj.optString("packageName", null);
            info.javaStack = obj.optString("javaStack", null);
            info.anrmsg = obj.optString("anrmsg", null);
            info.anrthread = obj.optString("anrthread", null);
            info.anrtraces = obj.optString("anrtraces", null);
            // Items that are not JSON objects come back null from optJSONObject, and
            // ThreadInfo.fromJSONObject then returns null for them, so they are skipped.
            JSONArray threads = obj.optJSONArray("threadsInfos");
            if (threads != null) {
                info.threadsInfos = new ArrayList<ThreadInfo>();
                for (int i = 0; i < threads.length(); i++) {
                    ThreadInfo thread = ThreadInfo.fromJSONObject(threads.optJSONObject(i));
                    if (thread != null) {
                        info.threadsInfos.add(thread);
                    }
                }
            }
            info.systemLogCat = obj.optString("systemLogCat", null);
            info.crashSetups = obj.optString("crashSetups", null);
            info.opLogs = obj.optString("opLogs", null);
            return info;
        } catch (Exception e) {
            Logging.e(TAG, "fromJson error", e);
            return null;
        }
    }

    @Override
    public String toString() {
        // Only id, type, exname and time are shown, leaving out stacks and logs.
        return "CrashInfo{id=" + id + ", type=" + type + ", exname=" + exname + ", crashTime=" + crashTime + "}";
    }
}
