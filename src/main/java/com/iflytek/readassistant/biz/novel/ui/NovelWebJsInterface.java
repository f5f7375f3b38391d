/*
 * Exposes one JavaScript-callable method that lets page scripts stop the WebView's parents from
 * intercepting the current touch gesture.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.detailpage.ui.BaseWebInterface;

/**
 * 小说网页的JS接口实现
 * 
 *
 */
public class NovelWebJsInterface extends BaseWebInterface {

	public NovelWebJsInterface(Context context, WebView webView) {
		super(context, webView);
	}
	
	/**
	 * 拦截父view的触摸事件所必须提供的js接口
	 * 
	 * 本方法可由js直接调用
	 */
	@JavascriptInterface
    public void requestTouch() {
        // Passing true asks every ancestor view not to intercept the touch events.
        mWebView.requestDisallowInterceptTouchEvent(true);
    }
}
