/*
 * Runnable that initializes the device-identifier library with the given context, then asks
 * MiitHelper for device ids, passing the listener on, and logs the call's duration and return
 * code.
 */
package com.iflytek.readassistant.biz.common.miit;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.supplier.IIdentifierListener;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 初始化MSA SDK并获取设备标识
 */
final class MiitInitTask implements Runnable {
    final Context context;
    final IIdentifierListener listener;

    MiitInitTask(Context context, IIdentifierListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An exception here is only printed; the id request below still runs.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taken just before the call, so the logged time covers only getDeviceIds.
        long startTime = System.currentTimeMillis();
        int errCode = MiitHelper.getDeviceIds(context,listener);
        SdkLog.debug("MiitHelper","getDeviceIds waste time: " + (System.currentTimeMillis() - startTime));
        SdkLog.debug("MiitHelper","getDeviceIds return code: " + errCode );
    }
}
