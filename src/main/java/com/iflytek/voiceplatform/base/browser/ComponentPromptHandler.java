/*
 * Handles JavaScript prompt messages that carry the bridge prefix. It turns them into calls on
 * WebViewComponentManager.invoke and returns the result to the page through JsPromptResult; other
 * messages are left to the next handler.
 */
package com.iflytek.voiceplatform.base.browser;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONArray;
import org.json.JSONException;

class ComponentPromptHandler implements DelegatingWebChromeClient.JsPromptHandler {

		final WebViewComponentManager manager;
        ComponentPromptHandler(WebViewComponentManager manager) {
            this.manager = manager;
        }

		@Override
		public boolean handleJsPrompt(WebView view, String url, String message,
									  String defaultValue, JsPromptResult result) {

			SdkLog.info("WebViewComponentManager", "onJsPrompt()| message= " + message + ", defaultValue= " + defaultValue);

			String handledRet = null;
			String bridgePrefix = manager.dispatcher.getPrefix();
			if (message.startsWith(bridgePrefix)) {
				// 只处理与加载页面同源的页面发来的调用
				if (!isSameOrigin(url, manager.pageUrl)) {
					// Cancelling the prompt and returning true keeps a rejected call from falling
					// through to the delegate client; a null pageUrl rejects every call.
					result.cancel();
					return true;
				}
				// message is the prefix followed by a JSON array: [service, action]
				try {
					// For example, the message ysvp_sdk_js_callback:["tts","speak"] gives service
					// tts and action speak, with defaultValue carrying the arguments. A missing
					// element throws JSONException, and the page then gets the error object.
					JSONArray jsonArray = new JSONArray(
							message.substring(bridgePrefix.length()));
					String service = jsonArray.getString(0);
					String action = jsonArray.getString(1);
					handledRet = manager.invoke(service, action, defaultValue);

					// 为了统一，这里所有的值都回调给JS
					SdkLog.info("WebViewComponentManager", "web request end, result is " + handledRet);
					result.confirm(handledRet);
				} catch(JSONException e) {
					result.confirm("{ code: 'Error', message: 'Error' }");
					SdkLog.errorWithThrowable("WebViewComponentManager", "onJsPrompt error", e);
				}

				return true;
			}

			return false;
		}

		private static boolean isSameOrigin(String url, String pageUrl) {
			if (url == null || pageUrl == null) {
				return false;
			}
			Uri from = Uri.parse(url);
			Uri page = Uri.parse(pageUrl);
			return from.getScheme() != null && from.getScheme().equals(page.getScheme())
					&& TextUtils.equals(from.getHost(), page.getHost()) && from.getPort() == page.getPort();
		}
}
