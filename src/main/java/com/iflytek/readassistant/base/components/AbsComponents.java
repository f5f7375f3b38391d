/*
 * Base for JavaScript-callable components hosted in a WebViewEx. The framework's init and destroy
 * are final no-ops; the host must call initComponents, which stores the context and view, creates
 * the handler and then runs the subclass onInit, and destroyComponents, which runs onRelease and
 * logs any exception. invoke parses params as a JSON array and hands it to the subclass onExec.
 * Subclasses also get a handler that forwards messages to onHandleMessage, and a builder for
 * escaped JS callback strings.
 */
package com.iflytek.readassistant.base.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.component.BrowserComponent;
import com.iflytek.ys.common.browser.component.ExecResult;
import com.iflytek.ys.core.log.SdkLog;

import org.apache.commons.lang3.StringEscapeUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：js接口类的基类
 */
public abstract class AbsComponents implements BrowserComponent {
	/** 日志tag */
	private static final String TAG = "Business_Components";
	
	private Context mContext;
	private WebViewEx mWebViewEx;
	private ComponentHandler mHandler;
	
	/**
	 * 空实现，初始化由initComponents完成
	 */
	@Override
	public final void init(Context context, WebViewEx web) {
	}

	/**
	 * 作用：初始化接口
	 * @param context
	 * @param web
	 */
	public void initComponents(Context context, WebViewEx web) {
		// A null context keeps any previously stored one, and onInit receives the stored field
		// rather than the argument.
		if (context != null) {
			mContext = context;
		}
		mWebViewEx = web;
		// The no-argument Handler binds to the calling thread's Looper, so initComponents must run
		// on a thread that has one; messages are then handled on that thread.
		mHandler = new ComponentHandler();
		onInit(mContext, web);
	}
	
	/**
	 * 作用：接口实现类初始化操作，如注册广播等，供子类实现
	 */
	protected abstract void onInit(Context context, WebViewEx web);
	
	/**
	 * 空实现，销毁由destroyComponents完成
	 * @see com.iflytek.ys.common.browser.component.BrowserComponent#destroy()
	 */
	@Override
	public final void destroy() {
	}
	
	public final void destroyComponents(){
		try {
			// Exceptions from subclass cleanup are logged and swallowed so destruction never
			// throws to the host.
			onRelease();
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
	}
	
	/**
	 * 具体接口销毁操作 如注销广播
	 */
	protected void onRelease(){
	}
	
	/**
	 * JS脚本执行入口
	 * @see com.iflytek.ys.common.browser.component.BrowserComponent#invoke(java.lang.String, java.lang.String)
	 */
	@Override
	public final ExecResult invoke(String action, String params) {
		ExecResult plugResult = null;
		// An empty or null action is logged and yields a null result without calling onExec.
		if (TextUtils.isEmpty(action)) {
			SdkLog.warn(TAG, "exec action is empty");
		} else {
			try {
				// A null or non-array params string throws JSONException here; it and any onExec
				// failure are caught below, and the result stays null.
				JSONArray argus = new JSONArray(params);
				plugResult = onExec(action, argus);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
		return plugResult;
	}
	
	/**
	 * 各接口类实现JS调用接口
	 * @param action
	 * @param params
	 * @return 返回结果参数
	 * @throws JSONException
	 */
	protected abstract ExecResult onExec(String action, JSONArray params) throws JSONException;
	
	protected Context getContext() {
		return mContext;
	}
	
	protected WebViewEx getWebViewEx() {
		return mWebViewEx;
	}
	
	protected ComponentHandler getComponentHandler() {
		return mHandler;
	}
	
	protected void sendHandlerMessage(int what, Object obj) {
		// Before initComponents has run, mHandler is null and the message is dropped silently.
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			mHandler.sendMessage(msg);			
		}
	}
	
	protected String parseJsCallback(String method, String obj) {
		if (TextUtils.isEmpty(method)) {
			SdkLog.warn(TAG, "parseJsCallback jsMethod is empty");
			return null;
		}
		
		// Example: method "cb" and obj a'b give cb('a\'b'); an empty obj gives cb('').
		// escapeEcmaScript keeps quotes in obj from ending the single-quoted literal.
		StringBuilder sBuilder = new StringBuilder(method);
		sBuilder.append("('");
		if (!TextUtils.isEmpty(obj)) {
			sBuilder.append(StringEscapeUtils.escapeEcmaScript(obj));
		}
		sBuilder.append("')");
		return sBuilder.toString();
	}
	
	/**
	 * 消息处理函数 子类可复写
	 * @param msg
	 */
	protected void onHandleMessage(Message msg) {
	}
	
	/**
	 * Inner, non-static class, so each message reaches the owning component's onHandleMessage.
	 */
	protected class ComponentHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			onHandleMessage(msg);
		}
	}
}
