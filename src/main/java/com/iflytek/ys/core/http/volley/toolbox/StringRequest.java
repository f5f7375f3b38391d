/*
 * Turns the collected body into a String and hands it, with the request's tag, to a
 * Response.Listener; the three-argument constructor makes a GET.
 */
package com.iflytek.ys.core.http.volley.toolbox;

import com.iflytek.ys.core.http.volley.Request;
import com.iflytek.ys.core.http.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request whose response is the body read as text (null when a ResultListener took the body).
 */
public class StringRequest extends Request<String> {

	private final Response.Listener<String> listener;

	public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(METHOD_GET, url, listener, errorListener);
	}

	public StringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected String parseResponse(byte[] data, String charset) {
		if (data == null) {
			return null;
		}
		try {
			// With no charset in the Content-Type, the body is read as UTF-8.
			return new String(data, charset == null ? "utf-8" : charset);
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset name falls back to the platform default charset.
			return new String(data);
		}
	}

	@Override
	protected void deliverResponse(String response) {
		// This runs on NetworkClient's pool thread, not on the main thread.
		if (listener != null) {
			listener.onResponse(getTag(), response);
		}
	}
}
