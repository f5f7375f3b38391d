/*
 * Thin entry point to MdidSdkHelper. init hands the work to a new background thread, and
 * getDeviceIds makes the direct SDK call and returns its result code.
 */
package com.iflytek.readassistant.biz.common.miit;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;

/**
 * MSA SDK设备标识获取入口
 */
public class MiitHelper {

    /**
     * 在后台线程初始化MSA SDK，设备标识通过listener返回
     */
    public static void init(Context context, IIdentifierListener listener) {
        // No reference to the thread is kept, so it cannot be joined or interrupted from here.
        new Thread(new MiitInitTask(context, listener)).start();
    }

    /**
     * @return MSA SDK的结果码
     */
    static int getDeviceIds(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
