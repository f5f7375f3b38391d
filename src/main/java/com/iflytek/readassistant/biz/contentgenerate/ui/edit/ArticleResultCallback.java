/*
 * Receives web-analysis outcomes, logs them and hands each one to the edit activity by posting to
 * the main handler. A result goes through ResultPostRunnable to handleWebAnalysis. An error code
 * goes through ErrorPostRunnable to showUnsupportedPage. Posting keeps the view work on the UI
 * thread, whatever thread calls back.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * callback to web analysis
 */
class ArticleResultCallback implements WebAnalysisWrapper.WebAnalysisListener{

    final ArticleEditActivity activity;

    ArticleResultCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WebAnalysisInfo result) {
        SdkLog.debug("ArticleEditActivity", "onResult");
        TaskRunner.getMainHandler().post(new ResultPostRunnable(this, result));
    }

    @Override
    public void onError(String sid, String errorCode) {
        SdkLog.debug("ArticleEditActivity", "onError errorCode = " + errorCode);
        // The sid is not passed on; only the error code reaches the activity.
        TaskRunner.getMainHandler().post(new ErrorPostRunnable(this, errorCode));
    }
}
