/*
 * Contract for a pluggable component: ComponentsManager instantiates it by class name, calls init,
 * routes each exec(action, args) to it, and calls onDestroy at shutdown.
 */
package com.iflytek.ys.common.browser.componentsmanager;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;

public interface Components {

    /**
     * Status codes that ComponentsResult wraps in quotes; the default ComponentsResult constructor
     * uses OK for both fields.
     */
    public static final String OK = "OK";
    public static final String ERROR = "Error";

    public void init(Context context, WebViewEx webViewEx);

    public ComponentsResult exec(String action, String args);

    public void onDestroy();
}
