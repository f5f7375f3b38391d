/*
 * Main-thread step of ArticleResultCallback.onError: passes the captured error code to the
 * activity's unsupported-page display.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

/**
 * runnable to post the analysis error
 */
class ErrorPostRunnable implements Runnable{

    final ArticleResultCallback owner;

    final String errorCode;

    ErrorPostRunnable(ArticleResultCallback owner, String errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.activity.showUnsupportedPage(errorCode);
    }

}
