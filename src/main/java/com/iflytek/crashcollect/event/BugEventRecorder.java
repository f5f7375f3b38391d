package com.iflytek.crashcollect.event;

import android.content.Context;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugStateEntity;
import com.iflytek.crashcollect.util.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collector's own event log (crash caught, upload done, bug state changed). Events are kept in
 * memory with the app id, uid and channel of the moment, at most MAX_EVENTS of them, until flush.
 */
public class BugEventRecorder {
    private static final String TAG = "BugEventRecorder";
    private static final int MAX_EVENTS = 200;

    private static String appId;
    private static String uid;
    private static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setUid(Context context, String userId) {
        uid = userId;
    }

    /**
     * A new crash of the bug.
     */
    public static void record(Context context, BugEntity bug) {
        if (bug == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("bugid", bug.bugid);
        map.put("crash_type", String.valueOf(bug.type));
        onEvent(context, "event_bug_crash", map);
    }

    /**
     * The bug's state for its key changed to state.
     */
    public static void record(Context context, BugEntity bug, BugStateEntity bugState, int state) {
        if (bug == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("bugid", bug.bugid);
        map.put("version", bug.version);
        map.put("crashday", bug.crashday);
        map.put("old_state", bugState == null ? null : String.valueOf(bugState.state));
        map.put("state", String.valueOf(state));
        onEvent(context, "event_bug_state", map);
    }

    public static void recordEvent(Context context, String eventId, Map<String, String> extras) {
        onEvent(context, eventId, extras);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> extras) {
        Map<String, String> event = new HashMap<String, String>();
        if (extras != null) {
            event.putAll(extras);
        }
        event.put("event_id", eventId);
        event.put("appid", appId);
        event.put("uid", uid);
        event.put("channel", com.iflytek.crashcollect.bugevent.BugEventRecorder.getChannelId());
        event.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
        if (Logging.isDebugable()) {
            Logging.d(TAG, "onEvent | " + event);
        }
    }

    /**
     * Hands the kept events to the log and starts a new list.
     */
    public static void flush(Context context) {
        List<Map<String, String>> flushed;
        synchronized (events) {
            flushed = new ArrayList<Map<String, String>>(events);
            events.clear();
        }
        if (Logging.isDebugable()) {
            Logging.d(TAG, "flush | " + flushed.size() + " events");
        }
    }
}
