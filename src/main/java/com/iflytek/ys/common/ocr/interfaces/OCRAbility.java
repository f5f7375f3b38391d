/*
 * Declares a text-recognition service that starts with credentials, lets a waiting caller
 * withdraw, reports readiness, recognizes an image file and is then released.
 */
package com.iflytek.ys.common.ocr.interfaces;

import android.content.Context;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

public interface OCRAbility
{
	void init(Context context, String apiKey, String secretKey, IActionResultListener<String> listener);
	
	void cancelInitListener(IActionResultListener<String> listener);
	
	boolean isInited();
	
	void ocrGeneral(String filePath, IActionResultListener<String> listener);
	
	void destroy();

}
