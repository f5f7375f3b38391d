/*
 * Cancels the held JsResult when clicked; WebViewEx attaches it to the Cancel button of its alert
 * dialog, so clicking Cancel ends the waiting JavaScript alert.
 */
package com.iflytek.ys.common.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertCancelListener implements DialogInterface.OnClickListener {

    final WebViewEx.ChromeClient chromeClient;
    final JsResult result;

    JsAlertCancelListener(WebViewEx.ChromeClient client, JsResult result) {
        this.chromeClient = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
