/*
 * Reacts to WebView load events for a BrowserActivity by reading and changing that activity's
 * fields directly: its page-data map, webTitle, buttons and related-news helper. On page start it
 * caches the document for the URL, refreshes favorite, subscribe hint and share state, and applies
 * the web skin. On finish it may inject content, switches close and share buttons by back history,
 * and triggers related news. When a page first becomes visible it posts a MinHeightResetTask to
 * the main thread.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * WebView页面加载事件回调
 */
class BrowserPageListener2 implements PageLoadListener{

	final BrowserActivity activity;

	BrowserPageListener2(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onPageStarted(WebViewEx wv, String url, Bitmap favicon) {
		SdkLog.debug("BrowserActivity", "onPageStarted() url = " + url);
		activity.logPageUrls();
		activity.cacheDocumentForUrl(url);
		String curUrl = wv.getOriginalUrl();
		// While webTitle is empty, the new URL inherits the page data stored for the activity's
		// pageUrl unless it already has an entry, and webTitle is set to the original URL so this
		// copy runs only once.
		if (TextUtils.isEmpty(activity.webTitle) && !TextUtils.isEmpty(curUrl)){
			if (activity.pageDataMap.get(url) == null)
				activity.pageDataMap.put(url,activity.pageDataMap.get(activity.pageUrl));
			activity.webTitle = curUrl;
		}

		activity.stopLoading();
		activity.refreshFavoriteButton();
		activity.refreshSubscribeHint();
		activity.updateShareButton();

		// 设置皮肤
		WebAppearanceUtils.showSkinForWebView(activity.webView,
				activity.webViewShadow, url);
	}

	@Override
    public void onPageFinished(WebViewEx wv, String url) {
		SdkLog.debug("BrowserActivity", "onPageFinished() url = " + url);
		// The local template gets the title and content only for special sources whose data was not
		// loaded from cache.
		if (ContentTypeUtils.isSpecialSource(activity.browserData.getSource())
                && !activity.browserData.isFromCache()) {
			activity.injectContentToWebView(wv);
		}
		// 有后退记录时显示关闭按钮并隐藏分享按钮
		if (activity.webView.canGoBack()) {
			activity.closeButton.setVisibility(View.VISIBLE);
			activity.shareButton.setVisibility(View.GONE);
            SdkLog.debug("BrowserActivity", "onPageFinished() can go back");
		} else {
            SdkLog.debug("BrowserActivity", "onPageFinished() can't go back");
			// Same page-data copy as in onPageStarted, followed by the same refreshes, run only
			// when this URL had no entry yet.
			if (activity.pageDataMap.get(url) == null) {
                activity.pageDataMap.put(url, activity.pageDataMap.get(activity.pageUrl));
                activity.stopLoading();
                activity.refreshFavoriteButton();
                activity.updateShareButton();
                activity.refreshSubscribeHint();
			}
			// A non-empty URL here makes webTitle non-empty, so the page-data copy in
			// onPageStarted stops running for later loads.
			activity.webTitle = url;
		}

		activity.logPageUrls();
		// The helper may be null, in which case no related news is loaded.
		if(activity.recyclerAdHelper != null) {
			activity.recyclerAdHelper.loadRelativeNews();
		}
	}


	@Override
    public void onPageCommitVisible(WebViewEx wv, String url) {
		SdkLog.debug("BrowserActivity", "onPageCommitVisible() url = " + url);
		activity.logPageUrls();
		// Posting queues the reset on the main thread so it runs after this callback returns.
		TaskRunner.getMainHandler().post(new MinHeightResetTask(this));
	}
}
