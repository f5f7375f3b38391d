/*
 * Sends ad tracking pings. Each URL is handed to the shared bounded executor as its own
 * UrlNotifyTask, so the requests run in parallel off the calling thread and nothing here waits for
 * them.
 */
package com.iflytek.readassistant.biz.news.stats;

import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Arrays;
import java.util.List;

/**
 * Ads打点上报工具类
 */
public class AdsReportUtils {
    private static final String TAG = "AdsReportUtils";

    /**
     * Throws so that the helper is never instantiated, even through reflection.
     */
    private AdsReportUtils() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 同时触发多个请求,向打点地址发起请求，触发相应的打点
     */
    public static void reportToUrls(String... urls) {
        if(urls == null) {
            return;
        }
        reportToUrls(Arrays.asList(urls));
    }

    /**
     * 同时触发多个请求,向打点地址发起请求，触发相应的打点
     */
    public static void reportToUrls(List<String> urls) {
        if(CollectionUtils.isEmpty(urls)) {
            return;
        }
        // With no network the URLs are dropped, not kept for a later try.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "reportToUrls()| no network, return");
            return;
        }
        for (String s : urls) {
            BoundedExecutor.EXECUTOR.execute(new UrlNotifyTask(s));
        }
    }
}
