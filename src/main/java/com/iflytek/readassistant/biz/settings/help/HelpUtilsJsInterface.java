/*
 * Exposes two methods, startSuggest and startHelp, to page JavaScript through @JavascriptInterface
 * and forwards each to the listener given at construction. When that listener is null, both calls
 * are ignored.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.detailpage.ui.BaseWebInterface;

public class HelpUtilsJsInterface extends BaseWebInterface {

    private HelpUtilsJsInterface.HelpActionListener mListener;

    public HelpUtilsJsInterface(Context context, WebView webView,
                                HelpUtilsJsInterface.HelpActionListener listener) {
        super(context, webView);
        this.mListener = listener;
    }

    public static abstract interface HelpActionListener {
        public abstract void onSuggest();

        public abstract void onHelp();
    }

    /**
     * WebView runs JavascriptInterface methods on its own bridge thread rather than the main
     * thread, so the listener callbacks run there too.
     */
    @JavascriptInterface
    public void startSuggest() {
        if (mListener != null) {
            mListener.onSuggest();
        }
    }

    @JavascriptInterface
    public void startHelp() {
        if (mListener != null) {
            mListener.onHelp();
        }
    }
}
