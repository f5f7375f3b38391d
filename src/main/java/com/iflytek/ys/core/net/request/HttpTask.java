/*
 * Runs one HTTP exchange and reports its outcome to a ResultCallback2 through a ResultDispatcher.
 * doStartRequest checks the request, creates a Drip or Volley transport and builds the body, URL
 * and signed headers through overridable hooks. It then transforms the body and sends it by GET or
 * POST. The transport calls back into this object as its HttpRequestListener, and onResult passes
 * the bytes to parseResult, then dispatches either the object or an error code. Headers collect in
 * one map that is never cleared, so they carry over to later requests from the same task.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.net.ResultDispatcher;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;
import com.iflytek.ys.core.request.http.impl.DripHttpRequest;
import com.iflytek.ys.core.request.http.impl.VolleyHttpRequest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: HttpTask
 * @Description: 网络访问任务基类，具体和业务相关的封装需要通过继承本类来进行。基类定义了任务的运行流程。
 *               支持自定义http request和beans类
 * @param <PARAM>  请求参数类
 * @param <RESULT> 返回结果类
 */
public abstract class HttpTask<PARAM, RESULT> implements HttpRequestListener {
	protected static final String ENCODING = "utf-8";
	/**
	 * Set once at construction; the encryption timestamp and the header signature both use this
	 * value.
	 */
	protected long startTime = System.currentTimeMillis();

	private ResultCallback2<RESULT> listener;

	private HttpRequest httpRequest = null;

	/**
	 * Returned and dispatched when the check fails before any transport exists. ERROR_ID is
	 * returned instead when building or sending throws.
	 */
	private static final long NO_REQUEST_ID = -1;
	private static final long ERROR_ID = -10000;

	private boolean canceled = false;

	// 请求头
	private Map<String, String> headers = new HashMap<String, String>();

	// 回调分发器
	private final ResultDispatcher<RESULT> dispatcher = new ResultDispatcher<RESULT>();
	
	/**
	 * 设置请求的回调处理器
	 */
	public void setListener(ResultCallback2<RESULT> listener) {
		this.listener = listener;
	}

	/**
	 * 设置是否在主线程分发回调
	 */
	public void setDeliverOnMainThread(boolean onMainThread) {
		dispatcher.setOnMainThread(onMainThread);
	}

	/**
	 * 设置Content-Type的请求头
	 */
	public void setContentType(String contentType) {
		if (contentType != null) {
			headers.put("Content-Type", contentType);
		}
	}

	/**
	 * 添加请求头
	 */
	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	/**
	 * 添加一个请求头
	 */
	public void addHeader(String key, String value) {
		// Null or empty keys and values are skipped silently, whereas addHeaders copies every
		// entry of the given map.
		if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(value)) {
			return;
		}

		headers.put(key, value);
	}

	/**
	 * 开始请求，默认为post请求
	 */
	public long startRequest(int requestType, String baseUrl,
			PARAM customParam) {
		return startRequestWithGet(requestType, baseUrl, customParam, false);
	}

	/**
	 * 开始请求
	 */
	public long startRequestWithGet(int requestType, String requestUrl,
			PARAM customParam, boolean isGet) {
		return doStartRequest(requestType, requestUrl, customParam,
				isGet, false);
	}

	public long startDripRequest(int requestType, String requestUrl,
			PARAM customParam, boolean isGet) {
		return doStartRequest(requestType, requestUrl, customParam,
				isGet, true);
	}

	private long doStartRequest(int requestType, String requestUrl,
			PARAM customParam, boolean isGet, boolean isDrip) {
		// Any result other than "000000" aborts the request, and that string reaches the listener
		// as the error code.
		String checkResult = checkRequest(requestType, requestUrl, customParam,
				isGet);
		if (!"000000".equals(checkResult)) {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(),
						"startRequest()| check failed, not begin request");
			}

			dispatcher.dispatchError(listener, checkResult,
					"check failed, not begin request", NO_REQUEST_ID);
			return NO_REQUEST_ID;
		}

		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "type= " + requestType + " url = '"
					+ requestUrl + "' custom customParam = " + customParam
					+ " isGet= " + isGet);
		}

		// Only the Volley transport receives requestType. Each start creates a new transport and
		// replaces the one that cancel targets.
		if (isDrip) {
			SdkLog.debug(getTag(), "startRequest()| DripHttpRequest");
			httpRequest = new DripHttpRequest();
		} else {
			SdkLog.debug(getTag(), "startRequest()| VolleyHttpRequest");
			httpRequest = new VolleyHttpRequest(requestType);
		}
		httpRequest.setListener(this);

		try {
			// Order matters here. The raw body is built first, and the URL and signed headers are
			// derived from it. The body is then transformed (encrypted, for example), and the URL
			// is rebuilt against the transformed bytes.
			byte[] requestData = buildRequestBody(customParam, httpRequest);

			String realUrl = buildUrl(requestUrl, requestData, httpRequest);

			// 添加签名的请求头
			Map<String, String> requestHeaders = getExtraHeaders(realUrl,
					requestData, httpRequest);
			if (requestHeaders != null) {
				// Signed headers overwrite caller-set headers with the same name.
				headers.putAll(requestHeaders);
			}

			requestData = processRequestBytes(requestData);

			realUrl = rebuildUrl(realUrl, requestUrl, requestData, httpRequest);

			// 添加头部信息
			httpRequest.setHeaders(headers);

			// The id is read before sending so that it can be returned to the caller and logged.
			long id = httpRequest.getRequestId();

			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(), "startRequest()| url = " + realUrl
						+ " request id= " + id + " data.len= "
						+ (requestData == null ? 0 : requestData.length)
						+ "headers= " + headers);
			}

			// When isGet is true, the request is sent with get and the built body is not
			// sent.
			if (isGet) {
				httpRequest.get(realUrl);
			} else {
				httpRequest.post(realUrl, requestData);
			}

			return id;
		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debugWithThrowable(getTag(),
						"startRequest()| error happened", e);
			}
			// httpRequest was assigned before the try, so its id is available even when building
			// the body throws.
			dispatcher.dispatchError(listener, "801701",
					e.toString(), httpRequest.getRequestId());

			return ERROR_ID;
		}
	}

	/**
	 * Cancels the current transport if there is one. A cancel is always dispatched, carrying
	 * NO_REQUEST_ID when no request was ever started.
	 */
	public void cancel() {
		canceled = true;
		long id = NO_REQUEST_ID;
		if (httpRequest != null) {
			id = httpRequest.getRequestId();
			httpRequest.cancel();
		}

		dispatcher.dispatchCancel(listener, id);
	}

	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public void onError(String errorCode, String errorDetail,
			HttpRequest request) {
		// A failed check before any request was made comes with no request.
		long requestId = request == null ? NO_REQUEST_ID : request.getRequestId();
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "onError()| errorCode = " + errorCode
					+ ", errorDetail = " + errorDetail + ", requestId = "
					+ requestId);
		}
		
		// A null code or the success code arriving on the error path becomes "-1", so the listener
		// never gets "000000" as an error.
		if ("000000".equals(errorCode) || errorCode == null) {
			errorCode = "-1";
		}
		
		dispatcher.dispatchError(listener, errorCode, errorDetail, requestId);
	}

	@Override
	public void onRequestEnd(HttpRequest request) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "onRequestEnd");
		}
	}

	@Override
	public void onResponseStart(HttpRequest request) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "onResponseStart");
		}
	}

	/**
	 * 处理服务端返回的数据，解析后分发给回调处理器
	 */
	@Override
	public void onResult(byte[] result, HttpRequest httpRequest) {
		// Without a listener the response is dropped unparsed.
		if (listener == null) {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(getTag(), "onResult()| mListener is null");
			}
			return;
		}

		// A null or empty body is reported without calling parseResult, using the same code as a
		// null parse result below.
		if (result == null || result.length == 0) {
			dispatcher.dispatchError(listener, "801706",
					"data is emty", httpRequest.getRequestId());
			return;
		}

		RESULT resultObject = null;
		try {
			resultObject = parseResult(result, httpRequest);
			
			if (resultObject == null) {
				dispatcher.dispatchError(listener, "801706",
						"data is null", httpRequest.getRequestId());
			} else {
				dispatcher.dispatchResult(listener, resultObject, httpRequest.getRequestId());
			}

		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debugWithThrowable(getTag(),
						"onResult() error happened", e);
			}
			// Exceptions from parsing, including decryption or decoding in subclasses, become an
			// error dispatch instead of propagating to the transport.
			dispatcher.dispatchError(listener, "801710",
					e.toString(), httpRequest.getRequestId());
		}

	}

	/**
	 * The default lets every request pass. Subclasses return any other code to abort before a
	 * transport is created.
	 */
	protected String checkRequest(int requestType, String requestUrl,
			PARAM customParam, boolean isGet) {
		return "000000";
	}

	/**
	 * 构建请求URL，此过程可能向URL中添加一些未加密的字段
	 */
	protected String buildUrl(String baseUrl, byte[] requestData,
			HttpRequest request) throws Exception {
		return baseUrl;
	}

	/**
	 * Runs after processRequestBytes, so it sees the transformed body. The default keeps the URL
	 * produced by buildUrl.
	 */
	protected String rebuildUrl(String realUrl, String baseUrl,
			byte[] requestData, HttpRequest request) throws Exception {
		return realUrl;
	}

	/**
	 * 根据参数构建请求内容
	 */
	protected abstract byte[] buildRequestBody(PARAM param,
			HttpRequest httpRequest) throws Exception;

	/**
	 * 对请求内容进行后处理，比如加密处理等
	 */
	protected byte[] processRequestBytes(byte[] requestData) throws Exception {
		return requestData;
	}

	/**
	 * 获取额外的签名后的请求头
	 */
	protected Map<String, String> getExtraHeaders(String realUrl,
			byte[] requestData, HttpRequest request) {
		return null;
	}

	/**
	 * 解析二进制服务端返回结果
	 */
	protected abstract RESULT parseResult(byte[] result, HttpRequest request)
			throws Exception;

	public abstract String getTag();

}
