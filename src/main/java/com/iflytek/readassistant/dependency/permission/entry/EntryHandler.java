/*
 * Runs queued permission requests on the Looper of the thread that created it, since the
 * no-argument Handler constructor binds to that Looper. Only messages with code 1000 are handled:
 * the PermissionInterceptor in msg.obj is passed to the entry's handleAddRequest. Any exception is
 * logged and the request is destroyed, which unregisters it from the EventBus.
 */
package com.iflytek.readassistant.dependency.permission.entry;

import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionInterceptor;
import com.iflytek.ys.core.log.SdkLog;

class EntryHandler extends Handler {
    final PermissionEntry entry;

    EntryHandler(PermissionEntry entry) {
        super();
        this.entry = entry;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1000) {
            PermissionInterceptor request = null;
            try {
                // The cast sits inside the try, so a wrong object type is caught too. In that case
                // request stays null and nothing is destroyed.
                request = (PermissionInterceptor) msg.obj;
                this.entry.handleAddRequest(request);
            } catch (Exception e) {
                SdkLog.debugWithThrowable("PermissionEntry", "handleMessage error", e);
                if (request != null) {
                    request.destroy();
                }
            }
        }
    }
}
