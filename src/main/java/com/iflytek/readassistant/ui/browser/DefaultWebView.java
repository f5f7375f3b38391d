/*
 * Web view that fits pages to the screen width, except on devices that report low RAM, where the
 * default viewport settings are kept.
 */
package com.iflytek.readassistant.ui.browser;

import android.app.ActivityManager;
import android.content.Context;

import com.iflytek.common.mmp.BrowserCore;

public class DefaultWebView extends BrowserCore {
	private static final String TAG = "DefaultWebView";
	public DefaultWebView(Context context) {
		super(context);
		if(!((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice()) {
			getSettings().setUseWideViewPort(true);
			getSettings().setLoadWithOverviewMode(true);
		}
	}
}
