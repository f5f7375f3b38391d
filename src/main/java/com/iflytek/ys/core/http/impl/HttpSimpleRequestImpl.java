/*
 * Runs one-shot GET or POST requests through NetworkClient and gathers the response body into a
 * byte array sized from the Content-Length. get and post build a StringRequest that reads headers
 * from the shared headers map, takes its timeout from mTimeoutMillis, and reports back to this
 * object. onStart allocates the buffer, onBuffer copies each chunk into it, and the success
 * listener's onFinish delivers the array, or an error if it came up short. Headers and timeout
 * must be set before get or post, because both are read when the request is built; cancel
 * suppresses every later listener call.
 */
package com.iflytek.ys.core.http.impl;

import com.iflytek.ys.core.http.interfaces.DataReader;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;
import com.iflytek.ys.core.http.volley.AuthFailureError;
import com.iflytek.ys.core.http.volley.NetworkClient;
import com.iflytek.ys.core.http.volley.Request;
import com.iflytek.ys.core.http.volley.Response;
import com.iflytek.ys.core.http.volley.VolleyError;
import com.iflytek.ys.core.http.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HttpSimpleRequestImpl implements HttpSimpleRequest, Response.ResultListener {
	static final String TAG = "HttpRequest";

	private OnHttpRequestListener mListener;
	private byte[] mKey;
	private long mId;
	private int mType;
	private boolean mCancel;
	private byte[] mContentData;
	private int mBytesRead;
	private String mLastErrorDetail;
	private NetworkClient mNetwork;
	private StringRequest mRequest;
	private boolean mReadBufferFirst;
	private int mTimeoutMillis;
	/**
	 * One map shared by every request; the POST getHeaders adds Accept-Encoding into it, so later
	 * GETs send it too.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(Object tag, String response) {
			onFinish();
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			// Failures prefix the error text with "请求失败,error:"; without an error object the text
			// ends in "null".
			if (volleyError != null)
				onError(volleyError.getErrorCode(), "请求失败,error:" + volleyError.toString());
			else
				onError("-1", "请求失败,error:" + volleyError);
		}
	};
	private byte[] data;

	public HttpSimpleRequestImpl(int type, HttpContext httpContext) {
		// The id comes from the clock, so two objects built in the same millisecond share an id.
		this(System.currentTimeMillis(), type, httpContext, true);
	}

	public HttpSimpleRequestImpl(long id, int type, HttpContext httpContext, boolean useDefaultUrlConnectionFactory) {
		mId = id;
		mType = type;
		mNetwork = new NetworkClient();
	}

	@Override
	public void get(String url) {
		// Cleared so an object can be reused after cancel.
		mCancel = false;
		mRequest = new StringRequest(url, listener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return HttpSimpleRequestImpl.this.headers;
			}
		};
		mRequest.setResultListener(this);
		mRequest.setTimeoutMillis(mTimeoutMillis);
		mNetwork.doSimpleHttpRequest(mRequest);
	}

	@Override
	public void post(String url, byte[] data) {

		mCancel = false;
		this.data = data;

		openPostRequest(url);
		mNetwork.doSimpleHttpRequest(mRequest);
	}

	private void openPostRequest(String url) {
		mRequest = new StringRequest(Request.METHOD_POST, url, listener, errorListener) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				return HttpSimpleRequestImpl.this.data;
			}

			@Override
			public String getBodyContentType() {
				// A Content-Type set through setHeaderContentType or setHeaders wins; otherwise
				// binary/octet-stream.
				String bodyContentType = HttpSimpleRequestImpl.this.headers.get("Content-Type");
				if (bodyContentType != null && bodyContentType.length() > 0) {
					return bodyContentType;
				} else {
					return "binary/octet-stream";
				}
			}

			@Override
			public Map<String, String> getHeaders() {
				if(HttpSimpleRequestImpl.this.headers!=null){
					HttpSimpleRequestImpl.this.headers.put("Accept-Encoding","identity");
				}
				return HttpSimpleRequestImpl.this.headers;
			}
		};
		mRequest.setResultListener(this);
		mRequest.setTimeoutMillis(mTimeoutMillis);
	}

	@Override
	public void post(final String url, final DataReader reader) {
		mCancel = false;
		// The reader is read on the calling thread before the request is queued.
		this.data = reader.read();

		openPostRequest(url);
		mNetwork.doSimpleHttpRequest(mRequest);
	}

	@Override
	public synchronized void cancel() {
		mCancel = true;
		if (mRequest != null) {
			mRequest.cancel();
		}
	}

	public void onCancel() {
		mContentData = null;
	}

	@Override
	public long getId() {
		return mId;
	}

	public byte[] getKey() {
		return mKey;
	}

	public String getLastErrorDetail() {
		return mLastErrorDetail;
	}

	@Override
	public int getType() {
		return mType;
	}

	/**
	 * Connect and read timeout of the requests opened after this call; 0 or less keeps the
	 * network client's own.
	 */
	public void setTimeout(int timeoutMillis) {
		mTimeoutMillis = timeoutMillis;
	}

	@Override
	public void setHeaderContentType(String contentType) {
		if(contentType!=null){
			headers.put("Content-Type", contentType);
		}
	}

	@Override
	public void setHeaders(Map<String, String> headers) {
		if(this.headers!=null){
			this.headers.putAll(headers);
		}
	}

	@Override
	public void setOnHttpRequestListener(OnHttpRequestListener listener) {
		this.mListener = listener;
	}

	public void onError(String errorCode, String message) {
		if (!mCancel) {
			if (mListener != null) {
				mListener.onError(errorCode, message, this);
			}
		}
	}

	/**
	 * Nothing is delivered, and no error raised, when no buffer was allocated. With a 100-byte
	 * buffer and 90 bytes received, an error is reported instead of a result.
	 */
	public void onFinish() {
		if (!mCancel) {
			if (mListener != null && mContentData != null) {
				if (mBytesRead < mContentData.length) {
					mLastErrorDetail = "http content is shorter than content length";
					onError("801703", mLastErrorDetail);
					return;
				}
				mListener.onResult(mContentData, this);
			}
		}
	}

	@Override
	public String onData(byte[] content, int length) {
		return onBuffer(content, length);
	}

	@Override
	public String onStart(long contentLength, String contentType, String lastUrl, String eTag, String contentDisposition, String contentFilename) {
		mReadBufferFirst = false;
		// The body goes into one array, so lengths above Integer.MAX_VALUE cannot be held.
		if (contentLength > Integer.MAX_VALUE) {
			mLastErrorDetail = "http content length is too large";
			return "801703";
		}
		// Zero or negative lengths are rejected, so only responses with a positive Content-Length
		// can succeed.
		if (contentLength > 0) {
			mContentData = new byte[(int) contentLength];
			mBytesRead = 0;
			if (!mCancel) {
				if (mListener != null) {
					// Fired once the headers are accepted, before any body bytes arrive.
					mListener.onRequestEnd(this);
				}
			}
			return "000000";
		} else {
			mLastErrorDetail = "http content length is not positive";
			return "801703";
		}
	}

	public String onBuffer(byte[] content, int len) {
		// onResponseStart fires only on the first chunk; onStart resets the flag for the next
		// request.
		if (!mReadBufferFirst) {
			mReadBufferFirst = true;
			if (!mCancel) {
				if (mListener != null) {
					mListener.onResponseStart(this);
				}
			}
		}
		if (mCancel) {
			return "-2";
		}
		if (mContentData != null) {
			// Prevents an overrun: with 100 bytes allocated and 90 read, a 20-byte chunk is
			// rejected before arraycopy could throw.
			if (len < 0 || len > mContentData.length - mBytesRead) {
				mLastErrorDetail = "http content exceeds content length";
				return "801703";
			}
			System.arraycopy(content, 0, mContentData, mBytesRead, len);
			mBytesRead += len;
		} else {
			mLastErrorDetail = "http content length is not positive";
			return "801703";
		}
		return "000000";
	}
}
