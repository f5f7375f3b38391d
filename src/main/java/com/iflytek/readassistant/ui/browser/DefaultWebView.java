package com.iflytek.readassistant.ui.browser;

import android.content.Context;

import com.iflytek.common.mmp.BrowserCore;
import com.iflytek.common.utils.device.DeviceUtils;

public class DefaultWebView extends BrowserCore {
	private static final String TAG = "DefaultWebView";
	public DefaultWebView(Context context) {
		super(context);
		if(!DeviceUtils.isLowEndDevice()) {
			getSettings().setUseWideViewPort(true);
			getSettings().setLoadWithOverviewMode(true);
		}
	}
}
