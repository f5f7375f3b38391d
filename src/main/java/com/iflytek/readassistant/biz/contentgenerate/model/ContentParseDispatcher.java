/*
 * Serialises parse requests for one ContentParser on a dedicated HandlerThread. parseContent
 * copies the caller's list into a ParseTask and posts it. ParseDispatchHandler stores that task as
 * the single pendingTask and starts it at once only when the parser is idle. When a running batch
 * reports, ParseResultCallback checks pendingTask. If another task is waiting, the finished
 * batch's listener gets onSuccess on a result and nothing on an error, and an execute message
 * starts the waiting task. Otherwise that listener gets the final onResult or onError.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.ys.core.callback.SimpleResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载内容分发类.
 */
public class ContentParseDispatcher<PARAM, ITEM> {

    private static final String TAG = "ContentParseDispatcher";

    private static final int MSG_ADD_PARAM = 0;
    private static final int MSG_EXECUTE = 1;

    private Handler handler;

    /**
     * Holds at most one waiting task. A newer task posted before it starts replaces it, and the
     * replaced task's listener is not called.
     */
    ParseTask<PARAM, ITEM> pendingTask;

    ContentParser<PARAM, ITEM> parser;

    public ContentParseDispatcher(ContentParser<PARAM, ITEM> parser) {
        this.parser = parser;
        startWorkerThread();
    }

    /**
     * 启动下载内容
     * @param listener 下载内容的结果监听器
     */
    public void parseContent(List<PARAM> paramList, ContentParseListener<List<ITEM>> listener) {
        if(null == listener) {
            SdkLog.debug(TAG, "parseContent()| listener is null");
            return;
        }

        if (CollectionUtils.isEmpty(paramList)) {
            SdkLog.debug(TAG, "parseContent()| param is null");
            listener.onError("300006", "param is null", 0L);
            return;
        }

        // Copied so that later changes to the caller's list do not affect the queued task.
        List<PARAM> parseItemList = new ArrayList<>(paramList);
        SdkLog.debug(TAG, "parseContent()| parseItemList= " + parseItemList);
        ParseTask<PARAM, ITEM> task = new ParseTask<>(parseItemList, listener);
        // Nothing is reported from this method after posting; results arrive later through
        // ParseResultCallback.
        handler.obtainMessage(MSG_ADD_PARAM, task).sendToTarget();
    }

    private void startWorkerThread() {
        HandlerThread parseThread = new HandlerThread("ContentParser");
        parseThread.start();
        // The thread is started before its looper is read, because getLooper waits for a started
        // thread to prepare its looper.
        handler = new ParseDispatchHandler(this, parseThread.getLooper());
    }

    static class ParseTask<PARAM, ITEM> {
        List<PARAM> paramList;
        ContentParseListener<List<ITEM>> listener;
        ParseTask(List<PARAM> paramList, ContentParseListener<List<ITEM>> listener){
            this.paramList = paramList;
            this.listener = listener;
        }
    }

    class ParseResultCallback extends SimpleResultCallback<List<ITEM>> {

        private ContentParseListener<List<ITEM>> listener;
        ParseResultCallback(ContentParseListener<List<ITEM>> listener) {
            this.listener =listener;
        }

        @Override
        public void onResult(List<ITEM> parseItemList, long sessionId) {
            SdkLog.debug(TAG, "onResult()| parseItemList.len= "
                    + (parseItemList != null ? parseItemList.size() : 0));
            // A non-null pendingTask means a newer batch is waiting, so this result is passed on
            // as intermediate through onSuccess rather than as final.
            if (null != pendingTask) {
                if (null != listener) {
                    listener.onSuccess(parseItemList, sessionId);
                }
                // Starts the waiting task on the worker thread. The parser is idle by then only if
                // it clears its busy state before calling back, as BaseContentDownload does.
                handler.obtainMessage(MSG_EXECUTE).sendToTarget();
            } else {
                SdkLog.debug(TAG, "onResult()| has no more param to execute");
                if (null != listener) {
                    listener.onResult(parseItemList,sessionId);
                }
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc, long sessionId) {
            SdkLog.debug(TAG, "onError()| errorCode= "
                    + errorCode + " errorDesc= " + errorDesc);
            // While another task waits, this batch's error is only logged and its listener hears
            // nothing.
            if (null != pendingTask) {
                handler.obtainMessage(MSG_EXECUTE).sendToTarget();
            } else {
                SdkLog.debug(TAG, "onError()| has no more param to execute");
                if (null != listener) {
                    listener.onError(errorCode, errorDesc, sessionId);
                }
            }
        }
    }

}
