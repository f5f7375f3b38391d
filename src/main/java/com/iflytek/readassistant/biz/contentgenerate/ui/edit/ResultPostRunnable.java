/*
 * Main-thread step of ArticleResultCallback.onResult: hands the result captured at post time to
 * the activity's handleWebAnalysis.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;

/**
 * runnable to post for result analysis
 */
class ResultPostRunnable implements Runnable{
    final ArticleResultCallback owner;

    final WebAnalysisInfo result;

    ResultPostRunnable(ArticleResultCallback owner, WebAnalysisInfo result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.handleWebAnalysis(result);
    }
}
