/*
 * Public entry point for web page analysis. getWebAnalysisResult rejects an empty URL at once,
 * otherwise stores the caller's listener and starts the helper with a WrapperCallback.
 * WrapperCallback turns a null result into an error, and each result or error is posted to the
 * main handler as a ResultRunnable or ErrorRunnable. Those runnables read the stored listener when
 * they run.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 网页解析的入口类
 * 
 */
public class WebAnalysisWrapper {

    public interface WebAnalysisListener {
        void onResult(WebAnalysisInfo webAnalysisInfo);

        void onError(String url, String error);
    }

    /** 当前的回调 */
    WebAnalysisListener listener;
    private static final String TAG = "WebAnalysisWrapper";
    private WebAnalysisRequestHelper helper = new WebAnalysisRequestHelper();

    /**
     * 获取网页解析结果
     */
    public void getWebAnalysisResult(String url, WebAnalysisListener listener) {
        SdkLog.debug(TAG, "getWebAnalysisResult url = " + url);

        // An empty URL is reported at once on the calling thread, and the listener is not stored.
        if (TextUtils.isEmpty(url)) {
            SdkLog.debug(TAG, "getWebAnalysisResult param not legal");
            if (listener != null) {
                listener.onError(url, "300006");
            }

            return;
        }
        // 注册
        this.listener = listener;

        if (helper != null) {
            helper.startAnalysis(url, new WrapperCallback());
        }

    }

    private class WrapperCallback implements WebAnalysisRequestHelper.AnalysisListener {

        WrapperCallback() {
        }

        @Override
        public void onResult(String url, WebAnalysisInfo result) {
            SdkLog.debug(TAG, "onResult url = " + url);
            // A null result is reported as error "800002" rather than passed on.
            if (result != null) {
                SdkLog.debug(TAG, "onResult web info = " + result);
                sendResult(result);
            } else {
                sendError(url, "800002");
            }

        }

        @Override
        public void onError(String url, String error) {
            SdkLog.debug(TAG, "onError url = " + url + " error = " + error);
            sendError(url, error);
        }

    }

    /**
     * 发布网页解析的结果
     */
    private void sendResult(WebAnalysisInfo result) {
        // Nothing is posted when there is no listener, so the result is dropped.
        if (result != null && listener != null) {
            TaskRunner.getMainHandler().post(new ResultRunnable(this, result));
        }
    }

    /**
     * 发布网页解析错误
     */
    private void sendError(String url, String error) {
        // An empty error code is dropped instead of being reported.
        if (!TextUtils.isEmpty(error) && listener != null) {
            TaskRunner.getMainHandler().post(new ErrorRunnable(this, url, error));
        }
    }
}
