package com.iflytek.ys.common.browser.listener;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * js对话框监听
 */
public interface JsDialogListener extends WebListener {
	/**
	 * Tell the client to displays a alert dialog to the user so that it could
	 * show a message to user
	 * 
	 * @param view
	 *            WebViewEx
	 * @param url
	 *            显示对话框的页面的url
	 * @param message
	 *            消息内容.
	 * @param result
	 *            告诉 WebView 用户的响应，区分结果。
	 */
	public boolean onJsAlert(WebViewEx view, String url, String message, JsResult result);

	/**
	 * Tell the client to displays a confirm dialog to the user, tell the
	 * webview about the user choice, true is OK and false is CANCEL.
	 * 
	 * @param view
	 *            WebViewEx
	 * @param url
	 *            显示对话框的页面的url
	 * @param message
	 *            消息内容
	 * @param result
	 *            告诉 WebView 用户的响应，区分结果。
	 */
	public boolean onJsConfirm(WebViewEx view, String url, String message, JsResult result);

	/**
	 * Tell the client to displays a prompt dialog to the user, if user
	 * confirm,the client should call the confirm() and if cancel, it should
	 * call cancel().If the dialog has a edit text box,it should pass the
	 * content of it as the second parameter of the confirm()
	 * 
	 * @param view
	 *            WebViewEx
	 * @param url
	 * @param message
	 * @param defaultValue
	 * @param result
	 */
	public boolean onJsPrompt(WebViewEx view, String url, String message, String defaultValue, JsPromptResult result);

}
