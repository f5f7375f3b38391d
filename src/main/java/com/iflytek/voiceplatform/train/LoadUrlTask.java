/*
 * When run, loads a prepared javascript: URL into the notifier's WebView, or does nothing if that
 * WebView is null. JsNotifier posts it to the main thread.
 */
package com.iflytek.voiceplatform.train;

class LoadUrlTask implements Runnable {
    final JsNotifier notifier;
    final String url;
    LoadUrlTask(JsNotifier jsNotifier, String url) {
        this.notifier = jsNotifier;
        this.url = url;
    }

    @Override
    public void run() {
        if (notifier.webView != null) {
            notifier.webView.loadUrl(this.url);
        }
    }
}
