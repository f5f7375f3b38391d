/*
 * Bridges the tip dialog's buttons to the request: OK continues into doRequest with the same
 * context and callback, while closing reports a denial.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionDialog2;

class TipDialogListener implements PermissionDialog2.ActionListener {
    final PermissionRequest2 request;
    final Context context;
    final PermissionRequest2.PermissionCallback callback;

    TipDialogListener(PermissionRequest2 request, Context context, PermissionRequest2.PermissionCallback callback) {
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onOk() {
        request.doRequest(context, callback);
    }

    @Override
    public void onClose() {
        // Both lists are null here, and no count or tip flag is written.
        if (callback != null) {
            callback.onDenied(null, null);
        }
    }
}
