package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Holds protocol requests that need the main screen. A queued request opens the main screen
 * with the PROTOCOL_INTENT action, and the main screen then calls {@link #dispatchNext()}.
 */
public class ProtocolDispatcher {

    private static final String PROTOCOL_INTENT = "com.iflytek.readassistant.PROTOCOL_INTENT";

    private static volatile ProtocolDispatcher sInstance;

    private final Queue<ProtocolEntry> mQueue = new LinkedList<>();

    private ProtocolDispatcher() {
    }

    public static ProtocolDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (ProtocolDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new ProtocolDispatcher();
                }
            }
        }
        return sInstance;
    }

    public void enqueueWithParams(String action, Map<String, String> paramMap) {
        ProtocolEntry entry = new ProtocolEntry();
        entry.action = action;
        entry.paramMap = paramMap;
        synchronized (mQueue) {
            mQueue.offer(entry);
        }
        Intent intent = new Intent(PROTOCOL_INTENT);
        // startActivity is called on the application context, not on an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReadAssistantApp.getAppContext().startActivity(intent);
    }

    /**
     * Handles the oldest queued request, if any.
     */
    public void dispatchNext() {
        ProtocolEntry entry;
        synchronized (mQueue) {
            entry = mQueue.poll();
        }
        if (entry == null) {
            return;
        }
        ProtocolHandlerFactory.handle2(entry.action, entry.paramMap);
    }

    private static class ProtocolEntry {
        String action;
        Map<String, String> paramMap;
    }
}
