/*
 * Receives the package-scoped broadcasts that CrashHandler sends and turns each into a message on
 * CrashHandler's handler thread, using the same numeric codes as its MSG constants. A uid change
 * sent by this same process is dropped by comparing pids. Any error is swallowed and logged only
 * when debugging is on.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.text.StringUtils2;

class CrashActionReceiver extends BroadcastReceiver
{

    private static final String LOG_TAG = "CrashHandler";

    final CrashHandler crashHandler;

    CrashActionReceiver(CrashHandler crashhandler)
    {
        this.crashHandler = crashhandler;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (context == null || intent == null)
            {
                Logging.d(LOG_TAG, "onReceive | context or intent is null");
                return;
            }

            String action = intent.getAction();
            // Action names are rebuilt with the package prefix on each call, so they match the
            // filter used at registration.
            if (StringUtils2.equals(action, crashHandler.buildAction(".action_new_crash")))
            {
                // The whole intent is the payload; handleReceiveCrash only checks that it is
                // non-null and does not read its extras.
                crashHandler.sendMsgWithPayload(10003, 0, intent);
            }
            else if (StringUtils2.equals(action, crashHandler.buildAction(".action_uid_change")))
            {
                int pid = intent.getIntExtra("extra_pid", 0);
                int myPid = Process.myPid();

                Logging.d(LOG_TAG, "onReceive | pid = " + pid + ", myPid = " + myPid);

                // setUid in this process already applied the uid before broadcasting, so its own
                // copy is dropped; a missing pid extra reads as 0.
                if (pid == myPid)
                {
                    Logging.d(LOG_TAG, "onReceive | discard which send self");
                    return;
                }

                String uid = intent.getStringExtra("extra_uid");

                // An empty uid is ignored here, and again in handleUpdateUid.
                if (StringUtils2.isNotEmpty(uid))
                {
                    crashHandler.sendMsgWithPayload(1009, 0, uid);
                }
            }
            else if (StringUtils2.equals(action, crashHandler.buildAction(".action_trigger_upload_change")))
            {
                crashHandler.sendMsgWithPayload(1004, 0, intent);
            }
            else if (StringUtils2.equals(action, crashHandler.buildAction(".action_get_crash_list")))
            {
                crashHandler.sendMsgWithPayload(1006, 0, intent);
            }
            else if (StringUtils2.equals(action, crashHandler.buildAction(".action_flush_crashlog")))
            {
                crashHandler.sendMsgWithPayload(1007, 0, intent);
            }
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "onReceive error", e);
            }
        }
    }

}
