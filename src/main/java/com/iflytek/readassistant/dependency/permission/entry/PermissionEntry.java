/*
 * Queues permission interceptors. addRequest wraps a non-null request in a message with code 1000
 * and posts it to EntryHandler. On the handler's thread, EntryHandler calls handleAddRequest,
 * which runs init and then start. Posting the message defers the work to a later turn of the
 * message loop instead of running it inside the caller.
 */
package com.iflytek.readassistant.dependency.permission.entry;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionInterceptor;
import com.iflytek.ys.core.log.SdkLog;

/**
 * <pre>
 * Description: 权限申请的入口类
 * </pre>
 */
public class PermissionEntry {

    private static final String TAG = "PermissionEntry";

    private Handler handler;
    private Context context;

    /**
     * This value must match the literal 1000 that EntryHandler checks, or posted requests are
     * silently dropped.
     */
    private final int MSG_ADD_REQUEST = 1000;

    public PermissionEntry(Context context) {
        handler = new EntryHandler(this);
        this.context = context;
    }


    public void addRequest(PermissionInterceptor request) {

        SdkLog.debug(TAG, "addRequest");
        if (request == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_ADD_REQUEST;
        msg.obj = request;
        handler.sendMessage(msg);
    }


    final void handleAddRequest(PermissionInterceptor request) {
        SdkLog.debug(TAG, "handleAddRequest");
        if (request == null) {
            return;
        }

        // init registers the interceptor with the EventBus before start issues the request, so
        // result events sent back for that request can reach it.
        request.init();
        request.start();
    }
}
