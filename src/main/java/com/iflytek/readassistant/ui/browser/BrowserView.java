/*
 * Wraps a BrowserWebView in a FrameLayout together with a hidden error page, and routes the web
 * core's callbacks to a progress helper and to an optional IBrowserViewCallBack. The constructor
 * creates only the progress helper. initView builds the web view and the error page, so it must
 * run before loading pages, showing errors or setting focus. MyBrowserCoreListener holds this view
 * weakly and handles each page event. It drives the progress bar (0 on start, 100 on finish or
 * error), switches between the web view and the error page, and forwards the event to the
 * callback. For navigation, URLs whose scheme is not recognised are opened in an external
 * activity. Other URLs are offered to the callback with a redirect flag and, if it does not take
 * them, are loaded in place.
 */
package com.iflytek.readassistant.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.common.mmp.BrowserCoreListener;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.skin.customView.XProgressView;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.IflyEnvironment;

import java.lang.ref.WeakReference;

/**
 * WebView封装类，使用过程中对于WebView的操作，请尽量使用该类提供的一系列接口。
 */
public class BrowserView extends FrameLayout {
	
	
	private static final String TAG = "BrowserView";
	private BrowserWebView mWebView;
	private XProgressView mProgressView;

	/**
	 * Shared with the listener; destroy sets it to null, so every listener callback checks it
	 * before use.
	 */
	VitualWebViewProgressHelper mViewProgressHelper;

	private View mExceptionView;
	private TextView mLoadErrorTip;
	/**
	 * Optional; every listener callback checks it for null before forwarding.
	 */
	IBrowserViewCallBack mCallBack;

	/**
	 * 当前WebView被TouchEvent点击过后为true，不被点击为false
	 * 不排除有些网页是动态加载，不是手动触发的或者是javascript触发的，这种情况暂时不做处理
	 */
	protected boolean mHasTouch;

	public BrowserView(Context context) {
		this(context, null);
	}

	/**
	 * The progress helper is created here, so setProgressView may be called before initView.
	 */
	public BrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.color.bg_web_view_color);
		mViewProgressHelper = new VitualWebViewProgressHelper();
	}
	
	/**
	 * Both the web view and the error page are built with the application context, so they keep no
	 * reference to the passed context. The web view is added first, so the error page lies above
	 * it in the frame.
	 */
	public void initView(Context context, boolean hasForeColor) {
		Context applicationContext = context.getApplicationContext();
		mWebView = new BrowserWebView(applicationContext);
		if(hasForeColor) {
			setCoverLayer();
		}
		mWebView.setBackgroundColor(getResources().getColor(R.color.bg_web_view_color));
		mWebView.setBackgroundResource(R.color.bg_web_view_color);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mWebView, layoutParams);
		setWebview();

		// Inflated with a null root, so the layout params given to addView below decide its size.
		mExceptionView = LayoutInflater.from(applicationContext).inflate(R.layout.layout_webview_err_page, null);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Minimum height is screen height minus 44dp; for example, a 1920px screen at density 3
		// gives 1920 - 132 = 1788px.
		mExceptionView.setMinimumHeight(IflyEnvironment.getScreenHeight() - DisplayUtils.dpToPx(applicationContext, 44.0));
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.bottomMargin = DisplayUtils.dpToPx(applicationContext, 40.0);
		addView(mExceptionView, layoutParams);
		// Stays hidden until a load error or setLoadErrorTip shows it.
		mExceptionView.setVisibility(View.GONE);
		mLoadErrorTip = (TextView) mExceptionView.findViewById(R.id.tv_error_tip);
		mLoadErrorTip.setVisibility(View.VISIBLE);
		mLoadErrorTip.setText("网页加载失败");
	}
	
	public void setEventCallBack(IBrowserViewCallBack callBack) {
		mCallBack = callBack;
	}
	
	/**
	 * Must be set before any page loads, because the helper, showWebview and showExceptionView use
	 * the progress view without a null check.
	 */
	public void setProgressView(XProgressView progressView) {
		mProgressView = progressView;
		if(mViewProgressHelper != null) {
			mViewProgressHelper.setProgressView(mProgressView);
		}
	}
	
	/**
	 * A null tip hides the error page. Any other text shows the error page with that text, but
	 * unlike showExceptionView it leaves the web view visible.
	 */
	public void setLoadErrorTip(String errorTip) {
		if(errorTip == null) {
			mExceptionView.setVisibility(GONE);
		} else {
			mExceptionView.setVisibility(View.VISIBLE);
			mLoadErrorTip.setVisibility(View.VISIBLE);
			mLoadErrorTip.setText(errorTip);
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setWebview() {
		SdkLog.debug(TAG, "setWebview()");
		mWebView.setBrowserCoreListener(new MyBrowserCoreListener(this));
		// Records that the user touched the page, for the redirect check in
		// shouldOverrideUrlLoading. It returns false so the web view still handles the touch
		// itself.
		mWebView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					mHasTouch = true;
				} catch (Exception e) {
					SdkLog.warnWithThrowable(TAG, "onTouch error", e);
				}
				return false;
			}
		});
	}

	
	public void setCoverLayer() {
		Drawable drawable = getResources().getDrawable(R.drawable.img_bg_web_cover);
		// 89 out of 255 is about 35% opacity.
		drawable.setAlpha(89);
		setForeground(drawable);
	}

	public void resetCoverLayer() {
		Drawable drawable = getResources().getDrawable(R.drawable.forecolor);
		setForeground(drawable);
	}
	
	/**
	 * When hasForeColor is true, the foreground is replaced by the plain forecolor drawable rather
	 * than the cover image.
	 */
	public void refeshSkin(boolean hasForeColor) {
		if(mWebView != null) {
			mWebView.setBackgroundColor(getResources().getColor(R.color.bg_web_view_color));
		}
		
		if(hasForeColor) {
			resetCoverLayer();
		}
	}
	
	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
		// Forwards to the inner web view, so it needs initView to have run first.
		mWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
	}
	
	/**
	 * Called by loadUrl so that a new load recovers from an earlier error page. It does nothing if
	 * the web view is already shown.
	 */
	private void showWebview() {	
		if(mWebView == null || mWebView.isShown()) {
			return;
		}
		mExceptionView.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
		mProgressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Called by the listener on load and SSL errors; it swaps the web view and progress bar for
	 * the error page.
	 */
	final void showExceptionView() {
		if (mExceptionView == null || mExceptionView.isShown()) {
		    return;
		}
		mExceptionView.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.GONE);
		mProgressView.setVisibility(View.GONE);
	}
	
	/**
	 * 网页回退
	 * @return 如果网页可回退，则回退并返回true；否则返回false。
	 */
	public boolean tryGoBack() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}
	
	public boolean canGoBack() {
		return mWebView == null ? false : mWebView.canGoBack();
	}
	
	/**
	 * 加载网页url
	 */
	public void loadUrl(String url) {
		if(mWebView != null && !StringUtils.isEmpty(url)) {
			showWebview();
			mWebView.loadUrl(url);
		}
	}
	
	/**
	 * 执行javascript
	 */
	public void loadJavascript(String jsStr) {
		if(mWebView != null && !StringUtils.isEmpty(jsStr)) {
			// The string goes through loadUrl, so it needs the "javascript:" form.
			mWebView.loadUrl(jsStr);
		}
	}
	
	public void setChildFocusable(boolean focusable) {
		mWebView.setFocusable(focusable);
		mExceptionView.setFocusable(focusable);
	}
	
	/**
	 * The listener is cleared before the web view is destroyed, so no further events reach this
	 * view. Afterwards getWebView returns null, and the methods that check mWebView do nothing.
	 */
	public void destroy() {
		removeAllViews();
		if (mWebView != null) {
			mWebView.setBrowserCoreListener(null);
			mWebView.destroy();
			mWebView = null;
		}
		if (mViewProgressHelper != null) {
			mViewProgressHelper.setProgressView(null);
			mViewProgressHelper = null;
		}
		mExceptionView = null;
	}

	/**
	 * 获取内部包含的WebView，一般用于获取WebView进行设置注册、滑动体验优化等操作
	 */
	public BrowserWebView getWebView() {
		return mWebView;
	}

	public interface IBrowserViewCallBack {

		/**
		 * 处理是否拦截此次url跳转
		 * @param view 此次改变所在的webView
		 * @param url 此次改变的url
		 * @return return true 表示拦截此次改变，return false 允许此次改变
		 */
		boolean handleOverideUrl(WebView view, String url, boolean isRedirect);

		/**
		 * 页面开始时通知
		 * @param loadedUrl 页面加载url
		 */
		void onPageStart(String loadedUrl);
		
		/**
		 * 页面完成时通知
		 * @param loadedUrl 页面加载完成url
		 */
		void onPageFinish(String loadedUrl);
		
		/**
		 * 页面出错时通知
		 * @param errorUrl 页面加载出错时的url
		 * @param errorCode 错误码
		 */
		void onPageError(String errorUrl, int errorCode);
		
		/**
		 * 页面加载进度通知
		 */
		void onProgressChanged(String url, int newProgress);
		
		/**
		 * 页面标题变化通知
		 */
		void onReceivedTitle(String url, String title);
		
		/**
		 * 开始下载时通知
		 * @param url 下载地址
		 * @param fileName 文件名称（可能为null）
		 */
		void onDownloadStart(String url, String fileName);
	}

	/**
	 * Static, and holds the view through a weak reference, so the web core keeping this listener
	 * does not keep the BrowserView alive. Each callback returns early once the view has been
	 * collected.
	 */
	static class MyBrowserCoreListener implements BrowserCoreListener {
		private final WeakReference<BrowserView> mBrowserViewRef;

		MyBrowserCoreListener(BrowserView browserView) {
			mBrowserViewRef = new WeakReference<>(browserView);
		}

		/**
		 * check url
		 */
		private boolean checkUrl(String url) {
			if(mBrowserViewRef.get() == null) {
				return false;
			}
			if (url.startsWith("http") || url.startsWith("https")// http link
					|| url.startsWith("file")
					|| url.startsWith("about")
					|| url.startsWith("dubao")) {
				return true;
			}
			SdkLog.debug(TAG, "checkUrl is false");
			return false;
	    }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(mBrowserViewRef.get() == null) {
				return false;
			}
			if(view == null || StringUtils.isEmpty(url)) {
				SdkLog.debug(TAG, "shouldOverrideUrlLoading() param is null");
				return false;
			}
			
			boolean isRedirect = false;
			Context context = view.getContext();
			if(!checkUrl(url)) {
				// NEW_TASK is needed because the web view's context is the application context,
				// not an activity. A failure such as no matching app is only logged.
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					SdkLog.error(TAG, "startActivity error, url = " + url, e);
				}
				SdkLog.debug(TAG, "shouldOverrideUrlLoading() go to other app");
			} else {
				int type = -1;
				String extra = "undefined";
				// No hit result, or an unknown hit with empty extra and no recorded touch, is
				// treated as a redirect; anything else counts as a user-initiated navigation.
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				if (hitTestResult != null){
					type = hitTestResult.getType();
					extra = hitTestResult.getExtra();
				}
				//由于该函数总是在主动触发或重定向后触发，所以这里通过判断target是否为null，
				//主动触发时非null，重定向时为null（但如果是js触发，则无法区分主动触发和重定向）来判断此次触发是主动的还是重定向
				if (hitTestResult == null) {
					isRedirect = true;
				} else if (type == WebView.HitTestResult.UNKNOWN_TYPE && TextUtils.isEmpty(extra) && !mBrowserViewRef.get().mHasTouch) {
					/**
					 * 测试发现有些手机通过javascript触发的，hitTestResult不为null
					 * 所以此处增加一个判断，当{@link #mHasTouch}为true时，表示此次是主动点击触发的，
					 * 非true时，认为是动态网页加载出来的，认为是需要拦截重定向的
					 */
					mBrowserViewRef.get().mHasTouch = false;
					isRedirect = true;
				}

				SdkLog.verbose(TAG, "shouldOverrideUrlLoading begin, url is " + url + " ,type is " + type + " ,extra is " + extra + " isRedirect= " + isRedirect);
				// If the callback claims the URL nothing is loaded; otherwise the URL is loaded
				// into the same web view.
				if (mBrowserViewRef.get().mCallBack != null && mBrowserViewRef.get().mCallBack.handleOverideUrl(view, url, isRedirect)) {
					SdkLog.debug(TAG, "shouldOverrideUrlLoading() bisiness handled, do nothing");
					return true;
				} else {
					view.loadUrl(url);
					return true;
				}
			}
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(mBrowserViewRef.get() == null) {
				return;
			}
			SdkLog.debug(TAG, "onPageStarted() | url=" + url);
			if(mBrowserViewRef.get().mViewProgressHelper != null) {
				// Progress 0 with status 1 starts the bar animation and its 20-second timeout.
				mBrowserViewRef.get().mViewProgressHelper.handleProgress(0, 1);
			}
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onPageStart(url);
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(mBrowserViewRef.get() == null) {
				return;
			}
			if(mBrowserViewRef.get().mViewProgressHelper != null) {
				// Every intermediate value is passed on, but the helper acts only on 0 and 100.
				mBrowserViewRef.get().mViewProgressHelper.handleProgress(newProgress, 1);
			}
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onProgressChanged(view.getUrl(), newProgress);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(mBrowserViewRef.get() == null) {
				return;
			}
			SdkLog.debug(TAG, "onPageFinished() | url=" + url);
			if(mBrowserViewRef.get().mViewProgressHelper != null) {
				mBrowserViewRef.get().mViewProgressHelper.handleProgress(100, 1);
			}
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onPageFinish(url);
			}
		}

		@Override
		public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if(mBrowserViewRef.get() == null) {
				return false;
			}
			SdkLog.debug(TAG, "onReceivedError() code=" + errorCode +
					"| url=" + failingUrl + "| descript=" + description);
			if(mBrowserViewRef.get().mViewProgressHelper != null) {
				// Status 0 makes the helper end the bar as an error. Returning true reports the
				// error as handled.
				mBrowserViewRef.get().mViewProgressHelper.handleProgress(100, 0);
			}
			mBrowserViewRef.get().showExceptionView();
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onPageError(failingUrl, errorCode);
			}
			return true;
		}

		@Override
		public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			if(mBrowserViewRef.get() == null) {
				return false;
			}
			SdkLog.info(TAG, "onDownloadStart begin, url is " + url + ", contentDisposition is " + contentDisposition);
			// The guessed file name goes only to the callback; the downloader receives just the
			// URL.
			String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
			DownloadController.getInstance(mBrowserViewRef.get().getContext()).startDownload(DownloadInfo.create().setUrl(url));
			ToastUtils.showToast(mBrowserViewRef.get().getContext(), "已开始为您下载...");
			
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onDownloadStart(url, fileName);
			}
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if(mBrowserViewRef.get() == null) {
				return;
			}
			SdkLog.debug(TAG, "onReceivedTitle() | title=" + title);
			if(mBrowserViewRef.get().mCallBack != null) {
				mBrowserViewRef.get().mCallBack.onReceivedTitle(view.getUrl(), title);
			}
		}
		
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			if(mBrowserViewRef.get() == null) {
				return;
			}
			SdkLog.debug(TAG, "onReceivedSslError()");
			if(mBrowserViewRef.get().mViewProgressHelper != null) {
				mBrowserViewRef.get().mViewProgressHelper.handleProgress(100, 0);
			}
			mBrowserViewRef.get().showExceptionView();
			if(mBrowserViewRef.get().mCallBack != null) {
				// Reports the original URL and the SSL primary error as the error code.
				mBrowserViewRef.get().mCallBack.onPageError(view.getOriginalUrl(), error.getPrimaryError());
			}
		}

	}

}
