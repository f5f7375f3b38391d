/*
 * Sends fire-and-forget GET requests to a batch of ad reporting URLs, one task per URL on the
 * shared thread pool. The varargs entry wraps its array as a list and passes it to the list entry.
 * The list entry returns early on an empty list or when the network is unavailable. Otherwise each
 * task sets a User-Agent header and issues the GET, and no result is read back.
 */
package com.iflytek.readassistant.biz.news.utils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ads.utils.UaUtils;
import com.iflytek.ys.core.request.http.IHttpRequest;
import com.iflytek.ys.core.request.http.impl.VolleyHttpRequest;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 广告上报工具类
 */
public class AdsReportUtils {

    private static final String TAG = "AdsReportUtils";

    /**
     * Throwing here means the class cannot be instantiated even through reflection, so only its
     * static methods can be used.
     */
    private AdsReportUtils() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 上报Url
     *
     * @param urlList
     */
    public static void reportToUrls(String... urlList) {
        // A null array must stop here because Arrays.asList would throw on it.
        if (urlList == null) {
            return;
        }
        reportToUrls(Arrays.asList(urlList));
    }

    /**
     * 上报URL列表
     *
     * @param urlList
     */
    public static void reportToUrls(List<String> urlList){
        if (ArrayUtils.isEmpty(urlList)) {
            return;
        }
        // The network is checked once for the whole batch, so with no network every URL in the
        // list is dropped, not queued for later.
        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "reportToUrls()| no network, return");
            return;
        }

        for(final String url : urlList){
            // One task per URL lets the requests run concurrently and finish in no fixed order.
            ThreadPoolManager.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Logging.d(TAG, "run()| notify url " + url);
                    IHttpRequest httpRequest = new VolleyHttpRequest(0);
                    HashMap<String,String> headers = new HashMap<>();
                    // The User-Agent value is built inside the task, so it is computed on the pool
                    // thread once for every request.
                    headers.put("User-Agent", UaUtils.getUa(ReadAssistantApp.getAppContext()));
                    httpRequest.setHeaders(headers);
                    httpRequest.get(url);
                }
            });
        }

    }
}
