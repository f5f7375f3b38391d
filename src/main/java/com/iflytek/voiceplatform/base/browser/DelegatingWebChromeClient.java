/*
 * Forwards each overridden WebChromeClient callback to an optional delegate client, and falls back
 * to the base behaviour when there is none, so the wrapper does not change what the wrapped client
 * does. The exception is onJsPrompt. It first offers the prompt to a JsPromptHandler and forwards
 * it only when the handler returns false or none is set. VPWebView installs this wrapper around
 * whatever client it is given, and WebViewComponentManager attaches the bridge prompt handler to
 * it.
 */
package com.iflytek.voiceplatform.base.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * This class is a web chrome client that delegates its work.
 *
 */
public class DelegatingWebChromeClient extends WebChromeClient {

	/**
	 * Null when built with the no-arg constructor, in which case each forwarding callback runs the
	 * base implementation; it cannot be changed after construction.
	 */
	private WebChromeClient delegate;
	/**
	 * Set after construction by WebViewComponentManager; while null, onJsPrompt behaves like the
	 * other forwarding methods.
	 */
	private JsPromptHandler promptHandler;

	/**
	 * Used by WebViewComponentManager when a VPWebView has no client yet, giving a wrapper with
	 * only base behaviour.
	 */
	public DelegatingWebChromeClient() {

	}

	public DelegatingWebChromeClient(WebChromeClient delegate) {
		this.delegate = delegate;
	}

	/**
	 * Replaces any earlier handler; only one handler is consulted per prompt.
	 */
	public void setPromptHandler(JsPromptHandler promptHandler) {
		this.promptHandler = promptHandler;
	}

	/**
	 * Each forwarding method follows the same rule: the delegate is called instead of the base
	 * implementation, not in addition to it.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (this.delegate != null) {
			this.delegate.onProgressChanged(view, newProgress);
		} else {
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (this.delegate != null) {
			this.delegate.onReceivedTitle(view, title);
		} else {
			super.onReceivedTitle(view, title);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (this.delegate != null) {
			this.delegate.onReceivedIcon(view, icon);
		} else {
			super.onReceivedIcon(view, icon);
		}
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		if (this.delegate != null) {
			this.delegate.onReceivedTouchIconUrl(view, url, precomposed);
		} else {
			super.onReceivedTouchIconUrl(view, url, precomposed);
		}
	}

	/**
	 * The two onShowCustomView overloads are forwarded separately, each to the delegate's matching
	 * overload.
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (this.delegate != null) {
			this.delegate.onShowCustomView(view, callback);
		} else {
			super.onShowCustomView(view, callback);
		}
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		if (this.delegate != null) {
			this.delegate.onShowCustomView(view, requestedOrientation, callback);
		} else {
			super.onShowCustomView(view, requestedOrientation, callback);
		}
	}

	@Override
	public void onHideCustomView() {
		if (this.delegate != null) {
			this.delegate.onHideCustomView();
		} else {
			super.onHideCustomView();
		}
	}

	/**
	 * The delegate's return value is passed back unchanged, so it alone decides whether the
	 * WebView expects a new window to be supplied through resultMsg.
	 */
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		if (this.delegate != null) {
			return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		} else {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}

	@Override
	public void onRequestFocus(WebView view) {
		if (this.delegate != null) {
			this.delegate.onRequestFocus(view);
		} else {
			super.onRequestFocus(view);
		}
	}

	@Override
	public void onCloseWindow(WebView window) {
		if (this.delegate != null) {
			this.delegate.onCloseWindow(window);
		} else {
			super.onCloseWindow(window);
		}
	}

	/**
	 * Returning the delegate's answer keeps its choice between showing its own dialog and letting
	 * the WebView show the default one.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if (this.delegate != null) {
			return delegate.onJsAlert(view, url, message, result);
		} else {
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if (this.delegate != null) {
			return delegate.onJsConfirm(view, url, message, result);
		} else {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// First handle the prompt if we have a handler instance.
		if (promptHandler != null) {
			// A true result ends the prompt here, so bridge messages never reach the delegate or
			// the base implementation.
			if (promptHandler.handleJsPrompt(view, url, message, defaultValue, result)) {
				return true;
			}
		}
		// Reached for prompts without the bridge prefix, or when no handler is set, so ordinary
		// page prompts behave as the wrapped client defines.
		if (delegate != null) {
			return delegate.onJsPrompt(view, url, message, defaultValue, result);
		} else {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		if (this.delegate != null) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		} else {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}

	/**
	 * The delegate receives the QuotaUpdater and is the one that reports a quota back to the
	 * WebView.
	 */
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
										WebStorage.QuotaUpdater quotaUpdater) {
		if (this.delegate != null) {
			this.delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		} else {
			super.onExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
		}
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
		if (this.delegate != null) {
			this.delegate.onReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
		} else {
			super.onReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		if (this.delegate != null) {
			this.delegate.onGeolocationPermissionsShowPrompt(origin, callback);
		} else {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		if (this.delegate != null) {
			this.delegate.onGeolocationPermissionsHidePrompt();
		} else {
			super.onGeolocationPermissionsHidePrompt();
		}
	}

	/**
	 * Permission requests go to the delegate, which must grant or deny them; without a delegate
	 * the base implementation handles the request.
	 */
	@Override
	public void onPermissionRequest(PermissionRequest request) {
		if (this.delegate != null) {
			this.delegate.onPermissionRequest(request);
		} else {
			super.onPermissionRequest(request);
		}
	}

	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		if (this.delegate != null) {
			this.delegate.onPermissionRequestCanceled(request);
		} else {
			super.onPermissionRequestCanceled(request);
		}
	}

	@Override
	public boolean onJsTimeout() {
		if (this.delegate != null) {
			return this.delegate.onJsTimeout();
		} else {
			return super.onJsTimeout();
		}
	}

	/**
	 * The three-argument console callback and the ConsoleMessage overload are forwarded
	 * independently of each other.
	 */
	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		if (this.delegate != null) {
			this.delegate.onConsoleMessage(message, lineNumber, sourceID);
		} else {
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (this.delegate != null) {
			return this.delegate.onConsoleMessage(consoleMessage);
		} else {
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		if (this.delegate != null) {
			return this.delegate.getDefaultVideoPoster();
		} else {
			return super.getDefaultVideoPoster();
		}
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (this.delegate != null) {
			return this.delegate.getVideoLoadingProgressView();
		} else {
			return super.getVideoLoadingProgressView();
		}
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		if (this.delegate != null) {
			this.delegate.getVisitedHistory(callback);
		} else {
			super.getVisitedHistory(callback);
		}
	}

	/**
	 * The delegate's boolean tells the WebView whether the delegate took ownership of
	 * filePathCallback.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		if (this.delegate != null) {
			return this.delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		} else {
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}
	}

	/**
	 * Lets an owner claim a JavaScript prompt before the delegate sees it; ComponentPromptHandler
	 * is the implementation used by WebViewComponentManager.
	 */
	public interface JsPromptHandler {
		/**
		 * To return a string, call result.confirm(reply).
		 * <p>
		 * Returns true if the prompt was handled.
		 */
		boolean handleJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
	}
}
