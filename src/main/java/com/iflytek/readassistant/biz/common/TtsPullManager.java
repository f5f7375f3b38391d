/*
 * A lazily built, process-wide holder of the current content id and session id that announces
 * playback state to other apps by broadcast. Callers set both ids; sendStateChanged then
 * broadcasts the content as active (state 1), and sendStateFinished broadcasts state 0 and clears
 * both ids. Either send does nothing while either id is empty, so after a finish further sends
 * stay silent until both ids are set again.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.StringUtils2;

public class TtsPullManager {
    public static final String TAG = "TtsPullManager";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TtsPullManager instance = null;

    private Context context;
    private String contentId;
    private String sessionId;

    public static TtsPullManager getInstance() {
        if (instance == null) {
            synchronized (TtsPullManager.class) {
                if (instance == null) {
                    // Built with the application context, so the singleton holds no activity.
                    instance = new TtsPullManager(ReadAssistantApp.getAppContext());
                }
            }
        }
        return instance;
    }

    private TtsPullManager(Context context) {
        this.context = context;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void sendStateChanged() {
        // Without a session id nothing is sent, even when a content id is set.
        if (StringUtils2.isEmpty(sessionId) || StringUtils2.isEmpty(contentId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.iflytek.readassistant.state.change");
        intent.putExtra("contentId", contentId);
        intent.putExtra("from", "com.iflytek.readassist");
        intent.putExtra("contentState",1);
        context.sendBroadcast(intent);
    }

    public void sendStateFinished() {
        if (StringUtils2.isEmpty(sessionId) || StringUtils2.isEmpty(contentId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.iflytek.readassistant.state.change");
        intent.putExtra("from", "com.iflytek.readassist");
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentState",0);
        context.sendBroadcast(intent);
        // Clearing here makes any later send a no-op until new ids are set.
        clearState();
    }

    public void clearState() {
        setContentId(null);
        setSessionId(null);
    }

}
