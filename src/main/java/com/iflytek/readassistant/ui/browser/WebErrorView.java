/*
 * Replaces a web view with an error panel when loading fails, and puts the web view back after a
 * later load once a retry has been requested. showError hides the given web view, shows this panel
 * and stores the web view. It also clears shouldShowOnCommit. Whichever of onPageCommitVisible or
 * onPageLoaded runs first while the flag is true makes the stored web view visible again and
 * clears the flag, so the restore happens once per retry.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.listener.WebLoadListener;
import com.iflytek.common.browser.listener.WebStateListener;
import com.iflytek.core.base.utils.Logger;
import com.iflytek.readassistant.R;

/**
 * 普通网页的网络出错视图（例如找不到网页等）
 */
public class WebErrorView extends FrameLayout implements WebStateListener, WebLoadListener {

    WebViewEx webView;
    // 点击重试后置为true，页面再次可见时重新显示网页
    boolean shouldShowOnCommit;

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_web_err, this);

        // The panel starts hidden, and only showError makes it visible.
        setVisibility(GONE);
        // A tap anywhere on the panel goes to the retry listener, which is given this view.
        setOnClickListener(new WebErrorRetryListener(this));
    }

    @Override
    public final void showError(WebViewEx webView) {
        Logger.d("WebErrorView", "onReceivedError() ");
        webView.setVisibility(GONE);
        setVisibility(VISIBLE);
        this.webView = webView;
        // Clearing the flag here means a load that ends after a fresh error does not bring the web
        // view back until a retry sets the flag again.
        shouldShowOnCommit = false;
    }

    @Override
    public final void onPageStarted() {
        Logger.d("WebErrorView", "onPageStarted() ");
    }

    @Override
    public final void onPageLoaded(WebViewEx webView) {
        if (shouldShowOnCommit) {
            shouldShowOnCommit = false;
            // This uses the web view stored by showError, not the parameter passed to this
            // callback.
            this.webView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onPageCommitVisible() {
        Logger.d("WebErrorView", "onPageCommitVisible() ");
        if (shouldShowOnCommit) {
            shouldShowOnCommit = false;
            webView.setVisibility(VISIBLE);
        }
    }
}
