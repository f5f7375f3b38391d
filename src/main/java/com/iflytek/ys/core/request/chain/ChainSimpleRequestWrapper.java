/*
 * Adapts an IRequestConfig to the chain API. The url, type, custom param, GET/POST choice and
 * drip/volley choice are kept here, while headers, cmd, tag, encryption, listener and the other
 * settings are forwarded at once to the wrapped request. Nothing is sent until startRequest, which
 * hands the stored values to the request's IRequestAction side.
 */
package com.iflytek.ys.core.request.chain;

import com.iflytek.ys.core.request.chain.interfaces.IChainSimpleRequest;
import com.iflytek.ys.core.request.chain.interfaces.IRequestAction;
import com.iflytek.ys.core.request.chain.interfaces.IRequestConfig;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Map;

/**
 * 简化构建类 请求类包装，实现IChainSimpleRequest，通过调用mRequest的startRequest方法来进行请求。
 */
class ChainSimpleRequestWrapper<BASE, PARAM, REQUEST, RESULT> implements
		IChainSimpleRequest<BASE, PARAM, REQUEST, RESULT> {
	private static final String TAG = "ChainSimpleRequestWrapper";

	private String mUrl;
	/**
	 * Stays 0 unless type() is called.
	 */
	private int mType;
	/**
	 * Stays null when customParam is never called, and is passed on as it is.
	 */
	private PARAM mParam;
	/**
	 * Defaults to POST; get() and post() overwrite each other, so the last call wins.
	 */
	private boolean mIsGet = false;
	/**
	 * Shared by drip() and volley(): whichever was called last decides which start method runs,
	 * and volley is the default.
	 */
	private boolean mIsDrip = false;

	private final IRequestConfig<BASE, PARAM, REQUEST, RESULT> mRequest;

	/**
	 * 请求类构造函数
	 * 
	 * @param request
	 */
	ChainSimpleRequestWrapper(
			IRequestConfig<BASE, PARAM, REQUEST, RESULT> request) {
		mRequest = request;
	}

	@Override
	public void addHeader(String key, String value) {
		mRequest.addHeader(key, value);
	}

	@Override
	public void customParam(PARAM paraJson) {
		mParam = paraJson;
	}

	@Override
	public void drip() {
		mIsDrip = true;
	}

	@Override
	public void get() {
		mIsGet = true;

	}

	@Override
	public void post() {
		mIsGet = false;
	}

	@Override
	public void setBaseParam(BASE baseParam) {
		mRequest.setBaseParam(baseParam);
	}

	@Override
	public void setCmd(String cmd) {
		mRequest.setCmd(cmd);
	}

	@Override
	public void setDeliverResultOnMainThread(boolean deliver) {
		mRequest.setDeliverResultOnMainThread(deliver);
	}

	@Override
	public void setHeaderContentType(String type) {
		mRequest.setHeaderContentType(type);
	}

	@Override
	public void setHeaderHandler(SignatureProvider handler) {
		mRequest.setHeaderHandler(handler);
	}

	@Override
	public void setHeaders(Map<String, String> headers) {
		mRequest.setHeaders(headers);
	}

	@Override
	public void setNeedEncrypt(boolean needEncrypt) {
		mRequest.setNeedEncrypt(needEncrypt);
	}

	@Override
	public void setProtocolVersion(String version) {
		mRequest.setProtocolVersion(version);
	}

	@Override
	public void setRequestEncrypt(RequestEncrypt encrypt) {
		mRequest.setRequestEncrypt(encrypt);
	}

	@Override
	public void setRequestListener(IResultListener<RESULT> listener) {
		mRequest.setRequestListener(listener);
	}

	@Override
	public void setTag(String tag) {
		mRequest.setTag(tag);
	}

	@Override
	public void setUrlHandler(IUrlHandler handler) {
		mRequest.setUrlHandler(handler);
	}

	/**
	 * 调用IRequestAction的startRequest或者startDripRequest方法请求，并返回请求handler。 该方法在Request
	 * Chain的尽头，因此也是做请求/drip请求的决定点。
	 */
	@Override
	public long startRequest() {
		// A config object that cannot start requests sends nothing and returns -1 as the handle.
		if (mRequest instanceof IRequestAction) {
			// With drip set, startDripRequest receives the same four stored values instead of
			// startRequest.
			if (mIsDrip)
				return ((IRequestAction<PARAM>) mRequest).startDripRequest(
						mType, mUrl, mParam, mIsGet);
			return ((IRequestAction<PARAM>) mRequest).startRequest(mType, mUrl,
					mParam, mIsGet);
		}
		Logging.d(TAG,
				"startRequest()| request is not an instance of IRequestAction");
		return -1;
	}

	@Override
	public void type(int type) {
		mType = type;
	}

	@Override
	public void url(String url) {
		mUrl = url;
	}

	@Override
	public void volley() {
		mIsDrip = false;
	}
}
