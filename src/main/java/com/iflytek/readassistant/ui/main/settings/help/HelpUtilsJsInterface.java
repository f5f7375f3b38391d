/*
 * Exposes startSuggest to page JavaScript, which forwards the call to the HelpActionListener given
 * at construction; with a null listener the call does nothing.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ui.browser.BaseJsInterface;

public class HelpUtilsJsInterface extends BaseJsInterface {

	private HelpActionListener mListener;
	
	public HelpUtilsJsInterface(Context context, WebView webView, HelpActionListener listener) {
		super(context, webView);
		mListener = listener;
	}
	
	@JavascriptInterface
	public void startSuggest(){
		if(mListener != null){
			mListener.onStartSuggest();
		}
	}

}
