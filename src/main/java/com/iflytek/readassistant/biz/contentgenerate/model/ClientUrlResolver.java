/*
 * Resolves a page's content by loading its URL in an off-screen WebView and receiving the result
 * from page script through a JavaScript interface named UrlResolveUtils. resolve checks the
 * ScriptInfo, stores it with the callback, posts a timeout task and loads the URL.
 * handleResolveResult URL-decodes the reported JSON, fills in a missing title or content, and
 * posts a ClientResolveInfo to the handler's thread. The volatile timedOut and resultHandled flags
 * are shared across those threads so that handleResolveResult delivers at most one result. release
 * destroys the WebView when the caller is done.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.BaseWebInterface;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.core.log.SdkLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用客户端来解析 url
 * 
 */
public class ClientUrlResolver {
	private final static String TAG = "ClientUrlResolver";

	// 解析超时设置为 10 秒
	private static final int TIMEOUT_MS = 10 * 1000;

	// url 解析结果中 json 字符串对应各字段 key
	public static final String TITLE_KEY = "title";
	public static final String CONTENT_KEY = "content";
	public static final String SUB_NAME_KEY = "subName";
	public static final String ENCODING = "utf8";
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the resolver, so
	 * results and the timeout run on that thread. Construction therefore needs a Looper thread,
	 * such as the main thread.
	 */
	Handler handler = new Handler();

	private WebViewEx2 webView;
	
	/**
	 * Kept from the latest resolve call. The notifiers read callback when they run, not when they
	 * are posted.
	 */
	ScriptInfo script;
	ResolveCallback callback;

	// 备选标题
	String fallbackTitle;

	// 解析是否已超时
	volatile boolean timedOut;
	// 解析结果是否已处理
	volatile boolean resultHandled;

	/**
	 * Invalid input never touches the WebView: a null script, or an empty URL or code, is answered
	 * synchronously with status 3, and nothing is stored or posted. Valid input needs the WebView,
	 * so call this before release.
	 */
	public void resolve(ScriptInfo script, ResolveCallback callback) {
		SdkLog.debug(TAG, "resolve() script = " + script);
		if (script == null || TextUtils.isEmpty(script.getUrl())
				|| TextUtils.isEmpty(script.getCode())) {
			SdkLog.debug(TAG, "resolve() script is invalid");
			if (callback != null) {
				ClientResolveInfo result = new ClientResolveInfo();
				result.setStatus(3);
				callback.onResolved(result);
			}
			return;
		}
		this.script = script;
		this.callback = callback;

		// 启动超时任务
		handler.postDelayed(new ResultTimeoutTask(this, callback), TIMEOUT_MS);
		// 加载 url
		webView.loadUrl(script.getUrl());
	}

	/**
	 * Loads about:blank before destroy and then nulls the field, so a second call does nothing.
	 */
	public void release() {
		if (webView != null) {
			webView.loadUrl("about:blank");
			webView.destroy();
			webView = null;
		}
	}

	public interface ResolveCallback {
		void onResolved(ClientResolveInfo result);
	}

	/**
	 * 用于接收解析结果的 JSInterface 对象
	 * 
	 */
	public abstract static class ResolveResultReceiverJsInterface extends BaseWebInterface {

		public ResolveResultReceiverJsInterface(Context context, WebView webView) {
			super(context, webView);
		}

		public abstract void handleResolveResult(String resultJSONStr);
	}

	/**
	 * Builds the WebView from the application context, attaches the title, page and error
	 * listeners, turns off automatic image loading and registers the result receiver under the
	 * name UrlResolveUtils.
	 */
	public ClientUrlResolver() {
		final Context context = ReadAssistantApp.getAppContext();
		// 创建 Webview
		this.webView = new WebViewEx2(context);
		
		// 配置 Webview
		WebViewConfig
				.newBuilder()
				.addHandler(new UrlResolverTitleListener(this))
				.addHandler(new UrlResolverPageListener(this))
				.addHandler(new UrlResolverErrorListener(this)).apply(webView);
		// 禁止图片加载，以节省流量
		webView.getSettings().setLoadsImagesAutomatically(false);

		// The anonymous receiver is an inner class of the resolver, so it reads timedOut,
		// resultHandled, fallbackTitle, callback and handler directly.
		webView.addJavascriptInterface(new ResolveResultReceiverJsInterface(context, webView) {

			@Override
			@JavascriptInterface
			public void handleResolveResult(String result) {
				// Methods annotated with JavascriptInterface are invoked off the UI thread. That
				// is why the flags are checked here and the outcome is posted to handler rather
				// than delivered directly.
				if (timedOut) {
					SdkLog.debug(TAG, "handleResolveResult() timeout, ignore resolve result");
					return;
				} else if (resultHandled) {
					SdkLog.debug(TAG, "handleResolveResult() result handle yet");
					return;
				}
				// Set before parsing, so a second report is ignored even if this one fails.
				resultHandled = true;

				// 对参数进行 URL decode
				String jsonParam = null;
				try {
					JSONObject jsonObject = new JSONObject();
					JSONObject originalParamObj = new JSONObject(result);
					// For an empty object, names() returns null, so the loop throws. The catch
					// logs it and jsonParam stays null.
					JSONArray keys = originalParamObj.names();
					for (int i = 0, count = keys.length(); i < count; i++) {
						String key = keys.optString(i);
						Object value = originalParamObj.opt(key);
						if (value instanceof String) {
							// Only string values are decoded, as UTF-8; numbers, arrays and nested
							// objects are copied as they are. For example, "a%20b+c" becomes "a b
							// c".
							value = URLDecoder.decode((String) value, ENCODING);
						}
						jsonObject.put(key, value);
					}
					jsonParam = jsonObject.toString();
				} catch (Exception e) {
					SdkLog.debugWithThrowable(TAG, "handleResolveResult()", e);
				}
				SdkLog.debug(TAG, "handleResolveResult() jsonParam = " + jsonParam);
				try {
					// If decoding failed, jsonParam is null and this parse throws, so the error
					// notifier is posted with a null original parameter.
					JSONObject paramObject = new JSONObject(jsonParam);
					// 取出 title
					String title = paramObject.optString(TITLE_KEY);
					// 取出 content
					String content = paramObject.optString(CONTENT_KEY);
					// 取出 subName
					String subName = paramObject.optString(SUB_NAME_KEY);

					// 如果 title、content、fallbackTitle 都为空，可能解析结果不对
					if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)
							&& TextUtils.isEmpty(fallbackTitle)) {
						SdkLog.debug(TAG, "handleResolveResult() all field is empty");
						// Throwing sends this case to the catch below, which reports a failure
						// with the decoded JSON attached.
						throw new IllegalArgumentException("all field is empty");
					}

					// 如果 title 为空但 fallbackTitle 不为空,
					// 则 title 使用 fallbackTitle。
					if (TextUtils.isEmpty(title)) {
						// fallbackTitle 不为空
						if (!TextUtils.isEmpty(fallbackTitle)) {
							// The title comes from the reported title first, then fallbackTitle,
							// then a title extracted from content. If content is also empty,
							// fallbackTitle must be non-empty here, since the all-empty case was
							// rejected above.
							title = fallbackTitle;
						} else {
							// 从 content 中提取 title
							title = IflyHelper.extractTitle(content);
						}
					}

					// 使用 title 作为 content
					if (TextUtils.isEmpty(content)) {
						// Content falls back to the final title, so a report with only a title
						// still yields non-empty content.
						content = title;
					}

					// 构造解析成功的结果
					ClientResolveInfo resolveInfo = new ClientResolveInfo();
					// Status 1 marks success. Invalid input and parse failures both report
					// STATUS_FAIL (3).
					resolveInfo.setStatus(1);
					resolveInfo.setTitle(title);
					resolveInfo.setContent(content);
					resolveInfo.setSubName(subName);
					resolveInfo.setOriginalParam(jsonParam);
					// Posted so the callback runs on the handler's thread, not the JavaScript
					// bridge thread.
					handler.post(new ResolvedResultNotifier(resolveInfo));
				} catch (Exception e) {
					SdkLog.debugWithThrowable(TAG, "handleResolveResult()", e);
					handler.post(new ErrorResultNotifier(jsonParam));
				}
			}

			/**
			 * 解析成功通知
			 * 
			 *
			 */
			private final class ResolvedResultNotifier implements Runnable {
				final ClientResolveInfo resolveInfo;

				ResolvedResultNotifier(ClientResolveInfo resolveInfo) {
					this.resolveInfo = resolveInfo;
				}

				@Override
				public void run() {
					// callback is null when resolve was given none, and the result is then
					// dropped.
					if (callback != null) {
						callback.onResolved(resolveInfo);
					}
				}
			}

			/**
			 * 解析失败通知
			 * 
			 *
			 */
			private final class ErrorResultNotifier implements Runnable {
				final String jsonParam;

				ErrorResultNotifier(String jsonParam) {
					this.jsonParam = jsonParam;
				}

				@Override
				public void run() {
					if (callback != null) {
						ClientResolveInfo resolveInfo = new ClientResolveInfo();
						// Failure results carry only the status and the decoded JSON, or null;
						// title and content stay unset.
						resolveInfo.setStatus(ClientResolveInfo.STATUS_FAIL);
						resolveInfo.setOriginalParam(jsonParam);
						callback.onResolved(resolveInfo);
					}
				}
			}

		}, "UrlResolveUtils");

	}

}
