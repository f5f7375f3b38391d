/*
 * Sends one GET request to a tracking URL with the app's User-Agent header; AdsReportUtils runs
 * one of these per URL on its executor.
 */
package com.iflytek.readassistant.biz.news.stats;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ads.util.UaUtils;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.impl.VolleyHttpRequest;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

/**
 * 打点上报地址请求任务
 */

final class UrlNotifyTask implements Runnable {
    final String url;


    UrlNotifyTask(String url) {
        this.url = url;
    }


    @Override
    public void run() {
        SdkLog.debug("AdsReportUtils", "run()| notify url " + url);
        HttpRequest request = new VolleyHttpRequest(0);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", UaUtils.getUserAgent(ReadAssistantApp.getAppContext()));
        request.setHeaders(headers);
        // Nothing here reads the response or an error, so a failed ping is neither retried nor
        // reported.
        request.get(url);
    }
}
