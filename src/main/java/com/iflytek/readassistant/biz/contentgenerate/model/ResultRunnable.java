/*
 * Posted to the main handler by WebAnalysisWrapper.sendResult. It gives a finished analysis to the
 * listener registered when it runs, then logs the article's detail URL, or null when the result
 * has no article info.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.ys.core.log.SdkLog;

class ResultRunnable implements Runnable {
    
    final WebAnalysisWrapper wrapper;
    final WebAnalysisInfo result;

    ResultRunnable(WebAnalysisWrapper wrapperIn,WebAnalysisInfo resultIn) {
        this.wrapper = wrapperIn;
        this.result = resultIn;
    }

    @Override
    public void run() {
        wrapper.listener.onResult(result);
        SdkLog.debug("WebAnalysisWrapper", "sendResult() sourceUrl = " + 
                (result.getArticleInfo() != null ? DetailPageUtils.getDetailUrl(result.getArticleInfo()) : null));
    }

}
