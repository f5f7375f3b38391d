/*
 * Runs one batch of parameters at a time. startParse stores the batch and passes each parameter to
 * the subclass's parseParam with its own ItemResultCallback, and every result, error or cancel for
 * an item calls onItemFinished. When the finished count equals the batch size, the stored results
 * go through bindResult and are delivered in input order as one list, with items that have no
 * result left out. The busy flag, batch list, result map and counter are shared state guarded by
 * the instance monitor. Each parseParam call must end in exactly one callback, or the batch never
 * completes and every later batch is refused.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 异步下载内容基类.
 */
public abstract class BaseContentDownload<PARAM, RESULT> implements ContentParser<PARAM, RESULT> {

    /**
     * Set during base construction, before any subclass instance field is assigned, so getTag has
     * to return something that does not depend on subclass fields.
     */
    protected String tag = getTag();

    protected abstract String getTag();

    protected abstract void parseParam(PARAM param, ResultCallback<RESULT> listener);

    protected abstract void bindResult(RESULT result, PARAM param);

    private boolean requesting = false;

    private ResultCallback2<List<RESULT>> listener;

    private List<PARAM> params = new ArrayList<>();

    private HashMap<PARAM, RESULT> resultMap = new HashMap<>();

    private int completedCount;

    /**
     * @param paramList 待解析的原始参数列表
     * @param listener  下载内容的回调
     */
    @Override
    public synchronized void startParse(List<PARAM> paramList, ResultCallback2<List<RESULT>> listener) {
        SdkLog.debug(tag, "downloadContent()| init");
        if (listener == null) {
            return;
        }

        if (CollectionUtils.isEmpty(paramList)) {
            listener.onError("300006", "param is null", 0L);
            return;
        }

        // A second batch is refused while the first has not delivered, and the first batch keeps
        // its own listener.
        if (requesting) {
            SdkLog.debug(tag, "parseContent()| is requesting return");
            listener.onError("100002", "", 0L);
            return;
        }

        requesting = true;
        completedCount = 0;
        params.clear();
        resultMap.clear();

        this.listener = listener;
        // Filled before any parseParam call, so a callback that fires synchronously inside the
        // loop already compares against the full batch size.
        params.addAll(paramList);

        for (PARAM param : paramList) {
            SdkLog.debug(tag, "parseContent()| parse item for: " + param);
            parseParam(param, new ItemResultCallback(param));
        }
    }

    @Override
    public boolean isRequesting() {
        return requesting;
    }

    private class ItemResultCallback implements ResultCallback<RESULT> {

        private PARAM param;

        private ItemResultCallback(PARAM param) {
            this.param = param;
        }

        @Override
        public void onResult(RESULT result, long requestId) {
            synchronized (BaseContentDownload.this) {
                // A null result still counts as finished, but nothing is stored for it, so that
                // parameter is missing from the delivered list.
                if (result != null) {
                    resultMap.put(param, result);
                }
            }
            onItemFinished();
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            onItemFinished();
        }

        @Override
        public void onCancel(long requestId) {
            onItemFinished();
        }
    }

    private synchronized void onItemFinished() {
        completedCount++;
        // For example, with 3 parameters where two succeed and one fails, the count reaches 1, 2
        // and 3 in whatever order the callbacks arrive, and only the third call builds a
        // two-element list.
        if (completedCount == params.size()) {
            SdkLog.debug(tag, "sendResult()| onResult");
            completedCount = 0;
            // Cleared before the listener is called, so a listener that starts the next batch from
            // onResult is not refused as busy.
            requesting = false;
            List<RESULT> resultList = new ArrayList<>();
            // Walking params instead of the map keeps the input order. A parameter that appears
            // twice shares one map entry, so its last stored result is added once for each
            // occurrence.
            for (PARAM param : params) {
                RESULT resultEntity = resultMap.get(param);
                if (resultEntity != null) {
                    bindResult(resultEntity, param);
                    resultList.add(resultEntity);
                }
            }
            if (listener != null) {
                listener.onResult(resultList, 0L);
            }
        }
    }

}
