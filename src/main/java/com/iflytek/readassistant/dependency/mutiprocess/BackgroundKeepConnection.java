/*
 * Watches the binding from BackgroundKeepService to MainProcessKeepService and rebinds whenever
 * that link drops, so each keep-alive service keeps asking the system to bring the other one back;
 * MainProcessConnection does the same in the other direction.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.ys.core.log.SdkLog;

class BackgroundKeepConnection implements ServiceConnection {
    final BackgroundKeepService context;

    BackgroundKeepConnection(BackgroundKeepService context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        SdkLog.info("BackgroundKeepService",
                "onServiceConnected ++++");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        SdkLog.info("BackgroundKeepService",
                "onServiceDisconnected ----");

        // Rebinding reuses the service's own connection field, so the next drop lands here again,
        // and BIND_IMPORTANT raises the bound process's importance.
        context.bindService(new Intent(context, MainProcessKeepService.class),
                context.connection, Context.BIND_IMPORTANT);
    }
}
