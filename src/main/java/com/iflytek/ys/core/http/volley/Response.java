package com.iflytek.ys.core.http.volley;

/**
 * The callbacks of a Request.
 */
public class Response {

	/**
	 * The body, once it has been read to the end.
	 */
	public interface Listener<T> {
		void onResponse(Object tag, T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}

	/**
	 * Streams the body as it arrives. Each method returns "000000" to go on; "-2" stops quietly
	 * (the request was cancelled) and any other code stops with that error.
	 */
	public interface ResultListener {
		String onStart(long contentLength, String contentType, String lastUrl, String eTag,
				String contentDisposition, String contentFilename);

		String onData(byte[] content, int length);
	}
}
