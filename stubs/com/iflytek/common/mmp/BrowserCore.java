/*
 * Stand-in for com.iflytek.common.mmp.BrowserCore, the web view of iFlytek's old common browser
 * library (served by no registry). It is the program's own web view, WebViewEx (settings, JS
 * components, page clients), whose events go to the one BrowserCoreListener set: url overrides,
 * page start and finish, progress, errors, titles and downloads. WebViewEx reports no resource
 * loads, so onLoadResource is not called. With no listener set, WebViewEx's own handling stays.
 */
package com.iflytek.common.mmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.DownloadListener2;
import com.iflytek.ys.common.browser.listener.PageLoadListener;
import com.iflytek.ys.common.browser.listener.ProgressListener;
import com.iflytek.ys.common.browser.listener.ReceivedErrorListener;
import com.iflytek.ys.common.browser.listener.TitleListener;
import com.iflytek.ys.common.browser.listener.UrlOverrideListener;

public class BrowserCore extends WebViewEx {

    private BrowserCoreListener browserCoreListener;

    public BrowserCore(Context context) {
        super(context);
        WebViewConfig.newBuilder().addHandler(new ListenerBridge()).apply(this);
    }

    public void setBrowserCoreListener(BrowserCoreListener listener) {
        browserCoreListener = listener;
    }

    /** Hands WebViewEx's events to the listener set, if any. */
    private class ListenerBridge implements UrlOverrideListener, PageLoadListener, ProgressListener,
            ReceivedErrorListener, TitleListener, DownloadListener2 {

        @Override
        public boolean shouldOverrideUrl(WebViewEx view, String url) {
            BrowserCoreListener listener = browserCoreListener;
            return listener != null && listener.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageCommitVisible(WebViewEx view, String url) {
        }

        @Override
        public void onPageStarted(WebViewEx view, String url, Bitmap favicon) {
            BrowserCoreListener listener = browserCoreListener;
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebViewEx view, String url) {
            BrowserCoreListener listener = browserCoreListener;
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        }

        @Override
        public void onProgressChanged(WebViewEx view, int newProgress) {
            BrowserCoreListener listener = browserCoreListener;
            if (listener != null) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedError(WebViewEx view, int errorCode, String description, String failingUrl) {
            BrowserCoreListener listener = browserCoreListener;
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedTitle(WebViewEx view, String title) {
            BrowserCoreListener listener = browserCoreListener;
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onDownloadStart(WebViewEx view, String downloadurl, String userAgent, String contentDisposition,
                                       String mimetype, long contentLength) {
            BrowserCoreListener listener = browserCoreListener;
            return listener != null
                    && listener.onDownloadStart(downloadurl, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}
