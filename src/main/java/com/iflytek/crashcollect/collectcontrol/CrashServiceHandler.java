/*
 * Handler on the looper that CrashHandler.start creates; it passes every message to
 * CrashHandler.handleMessage, so all queued crash work runs on that background thread.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在后台线程中将消息交给 CrashHandler 处理
 **/
final class CrashServiceHandler extends Handler
{
    final CrashHandler crashHandler;

    public CrashServiceHandler(CrashHandler crashhandler, Looper looper)
    {
        super(looper);
        this.crashHandler = crashhandler;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        crashHandler.handleMessage(msg);
    }
}
