/*
 * Static forwarder to the UMengStatsHelper singleton. init stores the application context that
 * every record call passes on, so calls made before init pass a null context. Events with empty
 * names are dropped. recordEventWithParams also drops null maps, while recordEventByCount passes
 * its map through even when it is null.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

/**
 * 事件统计
 *
 */
public final class UmengEventHelper {
    private static final String TAG = "DefaultUmengEventHelper";
    private static Context appContext;

    public static void init(Context appContext) {
        // A null context throws here, because getApplicationContext is called on it.
        UmengEventHelper.appContext = appContext.getApplicationContext();
    }

    /**
     * 记录 u-meng 事件 无参数
     */
    public static void recordEvent(String event) {
        SdkLog.debug(TAG, "recordEvent()| event = " + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        UMengStatsHelper.getInstance().recordEvent(appContext, event);
    }

    /**
     * 记录u-meng 带自定义参数的事件
     */
    public static void recordEventWithParams(String event, HashMap<String, String> param) {
        SdkLog.debug(TAG, "recordEvent()| event = " + event + " param=" + param);
        if (TextUtils.isEmpty(event) || param==null) {
            return;
        }
        UMengStatsHelper.getInstance().recordEventValue(appContext, event, param);
    }


    /**
     * 记录 u-meng 带数量的事件
     *
     * @param count 事件数量
     */
    public static void recordEventByCount(String event, HashMap<String, String> param, int count) {
        // Only the name and count are logged; the parameter map is not.
        SdkLog.debug(TAG, "recordEventByCount()| event = " + event + " count = " + count);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        UMengStatsHelper.getInstance().recordEventValue(appContext, event, param, count);
    }
}
