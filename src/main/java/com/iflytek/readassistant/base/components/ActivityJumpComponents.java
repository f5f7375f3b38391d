/*
 * Lets a web page open an app screen by class name. Only the "startActivity" action is handled:
 * params[0] is the class name, resolved against the component's context, and the activity starts
 * only when it resolves and is exported. The result is always null.
 */
package com.iflytek.readassistant.base.components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.component.ExecResult;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：网页跳转Java页面的接口
 */
public class ActivityJumpComponents extends AbsComponents {
	/** 日志tag */
	private static final String TAG = "ActivityJumpComponents";
	
	/** 常量：跳转activity */
	private static final String ACTION_START = "startActivity";

	/**
	 * 作用：初始化接口
	 */
	@Override
	protected void onInit(Context context, WebViewEx web) {
		
	}
	
	/**
	 * 作用：调用入口
	 */
	@Override
	protected ExecResult onExec(String action, JSONArray params) throws JSONException {
		if (SdkLog.isDebugEnabled()) {
			SdkLog.debug(TAG, "action: " + action + ", params: " + params);
		}
		if (ACTION_START.equals(action)) {
			// A missing first element throws JSONException, which invoke catches and logs.
			String activityName = params.getString(0);
			Context context = getContext();
			Intent intent = new Intent();
			// setClassName with a Context uses that context's package, so only activities in this
			// app's package can match.
			intent.setClassName(context, activityName);
			// 网页只能打开对外开放（exported）的页面，内部页面不由网页打开
			ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
			if (info != null && info.exported) {
				ActivityUtil.startActivity(context, intent);
			}
		}
		// Null is returned even when the activity starts, so the page gets no confirmation.
		return null;
	}

}
