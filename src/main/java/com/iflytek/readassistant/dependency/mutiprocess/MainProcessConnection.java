/*
 * Watches the binding from MainProcessKeepService to BackgroundKeepService and rebinds whenever
 * the background service drops off, mirroring BackgroundKeepConnection so each keep-alive service
 * keeps pulling the other back.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.ys.core.log.SdkLog;

class MainProcessConnection implements ServiceConnection {

    final MainProcessKeepService context;

    MainProcessConnection(MainProcessKeepService context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        SdkLog.info("MainProcessKeepService",
                "onServiceConnected +++");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        SdkLog.info("MainProcessKeepService",
                "onServiceDisconnected ---");

        // The same connection object is reused, so the next disconnect comes back here and binds
        // again with BIND_IMPORTANT.
        context.bindService(new Intent(context, BackgroundKeepService.class),
                context.connection, Context.BIND_IMPORTANT);
    }
}
