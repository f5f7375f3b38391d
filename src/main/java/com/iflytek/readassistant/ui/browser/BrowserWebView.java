/*
 * Web view used by BrowserView. It fits pages to the screen width, registers three named
 * components, each initialised with the context and this view, and exposes an
 * EnvironmentJsInterface to page scripts under the name "JSEnvironment".
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;

import com.iflytek.common.mmp.BrowserCore;
import com.iflytek.readassistant.base.components.ActivityJumpComponents;
import com.iflytek.readassistant.base.components.EnvironmentJsInterface;
import com.iflytek.readassistant.base.components.SharedPreferencesComponents;
import com.iflytek.readassistant.base.components.SystemComponents;

public class BrowserWebView extends BrowserCore {
	public BrowserWebView(Context context) {
		super(context);
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		
		SharedPreferencesComponents sharedPreferencesComponents = new SharedPreferencesComponents();
		sharedPreferencesComponents.initComponents(context, this);
		registerComponent("SharedPreferencesComponents", sharedPreferencesComponents);
		SystemComponents systemComponents= new SystemComponents();
		systemComponents.initComponents(context, this);
		registerComponent("SystemComponents", systemComponents);
		ActivityJumpComponents activityJumpComponents = new ActivityJumpComponents();
		activityJumpComponents.initComponents(context, this);
		registerComponent("ActivityJumpComponents", activityJumpComponents);
		
		//加js环境提供支持
        addJavascriptInterface(new EnvironmentJsInterface(), "JSEnvironment");
	}
}
