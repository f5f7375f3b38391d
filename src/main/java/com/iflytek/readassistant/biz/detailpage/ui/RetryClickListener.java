/*
 * Retry handler for the web error view. When the network is available and a web view is attached,
 * it hides the error view, makes the web view invisible and reloads it.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

import com.iflytek.ys.core.device.EnvironmentInfo;

class RetryClickListener implements View.OnClickListener {

    final WebErrorView webErrorView;

    RetryClickListener(WebErrorView webErrorView) {
        this.webErrorView = webErrorView;
    }

    @Override
    public void onClick(View v) {
        boolean networkConnected = EnvironmentInfo.isNetworkAvailable();
        if (networkConnected && webErrorView.webView != null) {
            webErrorView.setVisibility(View.GONE);
            webErrorView.webView.setVisibility(View.INVISIBLE);
            webErrorView.webView.reload();
            webErrorView.errorShown = true;
        }
    }

}
