/*
 * Handles the copy-dialog broadcast: after app init, it ignores null intents, other actions
 * (compared ignoring case) and any from extra not in CommonConstants.PACKAGE_NAMES. Only for
 * action 0, which is also the default when the extra is absent, it clears
 * CopyReadPrefs.copyReadEnabled and posts ClipboardCopyRunnable on the main handler after 1000 ms.
 */
package com.iflytek.readassistant.biz.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.common.constant.CommonConstants;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

public class ClipboardPlayReceiver extends BroadcastReceiver {

    public static final String TAG = "ClipboardPlayReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLoader.getInstance().initApp();

        if (intent == null) {
            return;
        }
        SdkLog.debug(TAG, "ClipboardPlayReceiver onReceive set flag false");
        if (!"app.custom.action.SHOW_COPY_DIALOG".equalsIgnoreCase(intent.getAction())) {
            return;
        }
        String from = intent.getStringExtra("from");
        boolean legal = false;
        for (String pkg : CommonConstants.PACKAGE_NAMES) {
            if (TextUtils.equals(from, pkg)) {
                legal = true;
            }
        }
        if (!legal) {
            return;
        }
        int action = intent.getIntExtra("action", 0);
        if (action == 0) {
            CopyReadPrefs.copyReadEnabled = false;
            TaskRunner.getMainHandler().postDelayed(new ClipboardCopyRunnable(this), 1000L);
        }
    }
}
