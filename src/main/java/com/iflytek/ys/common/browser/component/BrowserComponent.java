package com.iflytek.ys.common.browser.component;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * WebView插件接口
 */
public interface BrowserComponent {

	/**
	 * 执行成功
	 */
	public final static String STATUS_OK = "OK";
	/**
	 * 执行错误
	 */
	public final static String STATUS_ERROR = "Error";

	/**
	 * 执行一个action，是否成功通过返回结果来进行识别
	 * 
	 * @param action
	 *            对应插件定义的action;
	 * @param args
	 *            json格式的参数
	 * @return 返回结果类，在调用js端时成为该返回值的最外层包装
	 */
	public ExecResult invoke(String action, String args);

	/**
	 * 初始化插件
	 * 
	 * @param context
	 * @param view
	 *            插件对应的WebViewEx
	 */
	public void init(Context context, WebViewEx view);

	/**
	 * 销毁插件
	 */
	public void destroy();
}
