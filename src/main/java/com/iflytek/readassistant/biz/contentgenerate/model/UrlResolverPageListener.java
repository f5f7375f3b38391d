/*
 * Page-load listener for the resolver's WebViewEx. It only logs page start and commit events. When
 * a page finishes and the timeout has not fired, it schedules JsInjectTask to run the resolver's
 * script in that view.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.graphics.Bitmap;
import android.os.Looper;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

class UrlResolverPageListener implements PageLoadListener {

    final ClientUrlResolver resolver;

    UrlResolverPageListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onPageStarted(WebViewEx view, String url, Bitmap bitmap) {
        SdkLog.debug("ClientUrlResolver", "onPageStarted() url = " + url);
    }

    @Override
    public void onPageFinished(WebViewEx webview, String url) {
        SdkLog.debug("ClientUrlResolver", "onPageFinished() url = " + url);
        // timedOut is checked only here, not again when the delayed injection runs.
        if (resolver.timedOut) {
            SdkLog.debug("ClientUrlResolver", "onPageFinished() timeout, retun");
            return;
        }
        SdkLog.debug("ClientUrlResolver", "onPageFinished() inject js , is main looper " + (Looper.myLooper() == Looper.getMainLooper()));
        // Posted to the main handler, so loadUrl runs on the main thread 500 ms after the finish
        // event. A page that finishes several times schedules one injection per event.
        TaskRunner.getMainHandler().postDelayed(new JsInjectTask(this, webview), 500);
    }

    @Override
    public void onPageCommitVisible(WebViewEx view, String url) {
        SdkLog.debug("ClientUrlResolver", "onPageCommitVisible() url = " + url);
    }
}
