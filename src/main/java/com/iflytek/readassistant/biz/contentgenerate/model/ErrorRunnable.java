/*
 * Runs on the main handler to deliver an analysis error. It reads the wrapper's listener when it
 * runs, so whichever listener is registered at that moment receives the error.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

class ErrorRunnable implements Runnable {
    
    final WebAnalysisWrapper wrapper;
    final String url;
    final String error;

    ErrorRunnable(WebAnalysisWrapper wrapperIn,String urlIn,String errorIn) {
        this.wrapper = wrapperIn;
        this.url = urlIn;
        this.error = errorIn;
    }

    @Override
    public void run() {
        wrapper.listener.onError(url, error);
    }

}
