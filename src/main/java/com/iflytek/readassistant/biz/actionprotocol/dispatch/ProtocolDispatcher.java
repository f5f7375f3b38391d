/*
 * Queues protocol requests, each either a full protocol URL or an action name with parameters, and
 * hands them one at a time to ProtocolHandlerFactory. Each enqueue call stores an entry and then
 * launches the activity registered for the protocol intent action. dispatchNext takes the oldest
 * entry, so entries are handled in the order they were added, one per call. The singleton owns the
 * queue, so entries persist between the enqueue and the later dispatch.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class ProtocolDispatcher {

    /**
     * Volatile so the double-checked lazy initialisation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ProtocolDispatcher sInstance;

    /**
     * No locking guards this queue, so all enqueue and dispatchNext calls should stay on one thread.
     */
    private Queue<ProtocolEntry> mQueue = new LinkedList<>();

    private ProtocolDispatcher() {}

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

    /**
     * This is the action-plus-params form. The entry's URL stays null, so dispatchNext routes it
     * to ProtocolHandlerFactory.handle. The map is stored by reference, not copied.
     */
    public void enqueueWithParams(String protocolAction, Map<String, String> paramMap) {
        ProtocolEntry protocolEntry = new ProtocolEntry();
        protocolEntry.setProtocolAction(protocolAction);
        protocolEntry.setParamMap(paramMap);
        mQueue.offer(protocolEntry);

        Intent intent = new Intent("com.iflytek.readassistant.PROTOCOL_INTENT");
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReadAssistantApp.getAppContext().startActivity(intent);
    }

    public void enqueueProtocolUrl(String protocolUrl) {
        ProtocolEntry protocolEntry = new ProtocolEntry();
        protocolEntry.setProtocolUrl(protocolUrl);
        mQueue.offer(protocolEntry);

        Intent intent = new Intent("com.iflytek.readassistant.PROTOCOL_INTENT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReadAssistantApp.getAppContext().startActivity(intent);
    }

    /**
     * Handles at most one entry per call, and an empty queue does nothing. A non-empty URL takes
     * precedence over the action, so only an entry with an empty URL goes through handle.
     */
    public void dispatchNext() {
        if (!mQueue.isEmpty()) {
            ProtocolEntry protocolEntry = mQueue.poll();
            if (protocolEntry != null) {
                String protocolUrl = protocolEntry.getProtocolUrl();
                if (!TextUtils.isEmpty(protocolUrl)) {
                    ProtocolHandlerFactory.handleUrl(protocolUrl);
                } else {
                    ProtocolHandlerFactory.handle(protocolEntry.getProtocolAction(),
                            protocolEntry.getParamMap());
                }
            }
        }
    }


    /**
     * Holds either a URL or an action with its parameter map; which one is set depends on the
     * enqueue method that built it.
     */
    private static class ProtocolEntry {
        private String mProtocolUrl;
        private String mProtocolAction;
        private Map<String, String> mParamMap;

        public String getProtocolUrl() {
            return mProtocolUrl;
        }

        public void setProtocolUrl(String protocolUrl) {
            mProtocolUrl = protocolUrl;
        }

        public String getProtocolAction() {
            return mProtocolAction;
        }

        public void setProtocolAction(String protocolAction) {
            mProtocolAction = protocolAction;
        }

        public Map<String, String> getParamMap() {
            return mParamMap;
        }

        public void setParamMap(Map<String, String> paramMap) {
            mParamMap = paramMap;
        }
    }
}
