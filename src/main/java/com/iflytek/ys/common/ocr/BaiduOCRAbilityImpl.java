/*
 * Wraps the Baidu OCR SDK singleton. init trades an API key and secret key for an access token,
 * and ocrGeneral sends an image file for basic general text recognition and returns the joined
 * text. Token requests are deduplicated: callers that arrive while a request is in flight are
 * queued in mListeners and all notified when the SDK answers, and later callers get the cached
 * token at once. destroy drops the token, the queue and the SDK's resources, so isInited turns
 * false and the next init requests a new token.
 */
package com.iflytek.ys.common.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.iflytek.ys.common.ocr.interfaces.OCRAbility;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class BaiduOCRAbilityImpl implements OCRAbility
{			
	private static final String TAG = "BaiduOCRAbilityImpl";
	
	/**
	 * volatile so a write made on one thread is seen by init on another.
	 */
	volatile boolean mIsIniting;
	
	/**
	 * A copy-on-write list lets the SDK callbacks iterate and clear it while cancelInitListener
	 * removes entries, without ConcurrentModificationException.
	 */
	List<IActionResultListener<String>> mListeners = new CopyOnWriteArrayList<IActionResultListener<String>>();
	String mToken;
	
	@Override
	public void init(Context context, String apiKey, String secretKey, IActionResultListener<String> listener)
	{
		// A cached token short-circuits the call: the listener is answered synchronously and is
		// never queued.
		if (mToken != null)
		{
			if (listener != null)
			{			
				listener.onResult(mToken);
			}
			return;
		}
		
		// The listener is queued before the in-flight check, so a caller that arrives mid-request
		// is still notified when the pending request finishes.
		if (listener != null)
		{
			mListeners.add(listener);
		}
		if (mIsIniting)
		{
			Logging.d(TAG, "init()| is initing, return");
			return;
		}
		mIsIniting = true;
		
		OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>()
		{
			@Override
			public void onResult(AccessToken result)
			{
				Logging.d(TAG, "onResult()| result= " + result);
				mIsIniting = false;		
				// The token is stored before the loop, so every queued listener and any later init
				// see the same value.
				mToken = result.getAccessToken();			
				
				for (IActionResultListener<String> listener: mListeners)
				{
					if (listener != null)
					{
						listener.onResult(mToken);
					}
				}
				// Clearing after notifying stops a later token request from calling these
				// listeners a second time.
				mListeners.clear();
			}

			@Override
			public void onError(OCRError error)
			{
				Logging.d(TAG, "onError()| error happened", error);
				// Only the flag is reset on error; mToken stays null, so the next init issues a
				// fresh request.
				mIsIniting = false;
				
				for (IActionResultListener<String> listener: mListeners)
				{
					if (listener != null)
					{
						// Every token failure uses code "-1" and passes the SDK's own message
						// along.
						listener.onError("-1", error.getMessage());
					}
				}
				mListeners.clear();
			}
		}, context, apiKey, secretKey);
	}

	@Override
	public void cancelInitListener(IActionResultListener<String> listener)
	{
		// A removed listener gets neither the result nor the error of the pending token request,
		// but the request itself keeps running.
		if (listener != null)
		{
			mListeners.remove(listener);
		}
	}

	@Override
	public boolean isInited()
	{
		return mToken != null;
	}

	@Override
	public void ocrGeneral(String filePath, final IActionResultListener<String> listener)
	{
		try
		{
			GeneralBasicParams request = new GeneralBasicParams();
			request.setDetectDirection(true);
			request.setImageFile(new File(filePath));
			
			OCR.getInstance().recognizeGeneralBasic(request, new OnResultListener<GeneralResult>()
			{
				@Override
				public void onError(OCRError error)
				{
					if (listener != null)
					{
						listener.onError("" + error.getErrorCode(), error.getMessage());
					}
				}

				@Override
				public void onResult(GeneralResult response)
				{
					if (response == null)
					{
						if (listener != null)
						{
							listener.onError("-1", "result empty");
						}
						return;
					}
					
					// Words are joined with no separator and null entries are skipped, so entries
					// "ab" and "cd" yield "abcd". An empty list or all-empty words fall through to
					// onError("-1", "result empty").
					List<WordSimple> result = response.getWordList();
					
					if (!ArrayUtils.isEmpty(result))
					{
						StringBuilder sb = new StringBuilder();
						for (WordSimple wordSimple : result)
						{
							if (wordSimple != null)
							{
								sb.append(wordSimple.getWords());
							}
						}
						
						String resultString = sb.toString();
						if (!TextUtils.isEmpty(resultString))
						{
							handleResultBack(resultString, listener);
							return;
						}
					}
					
					if (listener != null)
					{
						listener.onError("-1", "result empty");
					}					
				}
			});
		}
		catch(Exception e)
		{
			// Exceptions thrown while building or sending the request, such as from a null
			// filePath in new File, are reported with code "-100000".
			Logging.d(TAG, "ocrGeneral()| error happened", e);
			
			if (listener != null)
			{
				listener.onError("-100000", e.getMessage());
			}
		}
	}
	
	/**
	 * Checks the joined text a final time; because ocrGeneral already passes only non-empty text,
	 * the usual path forwards it to onResult.
	 */
	final void handleResultBack(String resString, IActionResultListener<String> listener)
	{	
		if (StringUtils.isEmpty(resString))
		{
			if (listener != null)
			{
				listener.onError("-1", "无结果");
			}
			return;
		}
		
		if (listener != null)
		{
			listener.onResult(resString);
		}
	}

	@Override
	public void destroy()
	{
		// Local state is cleared before the SDK is released, so isInited reports false at once.
		mToken = null;
		mIsIniting = false;
		mListeners.clear();
		OCR.getInstance().release();
	}
}
