/*
 * Stands in for a WebViewEx that reported a load error, and reacts to that view's error and
 * page-load callbacks. onReceivedError hides the web view, shows this overlay and remembers the
 * web view. The message depends on whether the network is available. onPageStarted swaps the two
 * views back. The commit and finish callbacks re-show the remembered web view, but only when
 * errorShown is true.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;
import com.iflytek.ys.common.browser.listener.ReceivedErrorListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class WebErrorView extends FrameLayout implements ReceivedErrorListener, PageLoadListener  {
    private static final String TAG = "WebErrorView";
    private ErrorView errorView;

    /**
     * Set on each error. The commit and finish handlers make this stored view visible, not the
     * view passed to them.
     */
    WebViewEx webView;

    //网页是否需要在错误后重新显示
    boolean errorShown;

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the error layout into this frame, and the view starts hidden until an error
        // arrives.
        LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);
        errorView = (ErrorView) findViewById(R.id.error_view);
        setVisibility(GONE);
    }

    @Override
    public void onReceivedError(WebViewEx webView, int errorCode, String description, String failingUrl) {
        SdkLog.debug(TAG, "onReceivedError() ");

        webView.setVisibility(GONE);
        setVisibility(VISIBLE);

        this.webView = webView;
        this.errorShown = false;
        // With a network, the user sees a plain retry prompt; without one, the "network not
        // connected" message adds a settings option. Both use the same retry listener.
        if (EnvironmentInfo.isNetworkAvailable()) {
            errorView.setErrorText("加载失败，请点击页面重试").showError(retryClickListener);
        } else {
            errorView.setErrorText("网络未连接")
                    .showErrorWithSettings(retryClickListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so the listener exists before any error
     * callback can use it.
     */
    private OnClickListener retryClickListener = new RetryClickListener(this);


    @Override
    public void onPageStarted(WebViewEx webView, String url, Bitmap favicon) {
        SdkLog.debug(TAG, "onPageStarted() ");

        // A new load hides the overlay and shows the web view, whether or not an error was shown
        // before.
        setVisibility(GONE);
        webView.setVisibility(VISIBLE);
    }

    @Override
    public void onPageCommitVisible(WebViewEx webView, String url) {
        //错误页面再次出现; 否则不显示
        if(errorShown){
            errorShown = false;
            this.webView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebViewEx webView, String url) {
        SdkLog.debug(TAG, "onPageCommitVisible() ");

        //错误页面再次出现; 否则不显示
        if(errorShown){
            errorShown = false;
            this.webView.setVisibility(VISIBLE);
        }
    }

}
