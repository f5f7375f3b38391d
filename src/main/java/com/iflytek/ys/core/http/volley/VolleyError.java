package com.iflytek.ys.core.http.volley;

/**
 * A failed http exchange, with the error code the http layer reports it under: the response
 * status for a refused request, "-1" when no response arrived, or the code a ResultListener
 * returned.
 */
public class VolleyError extends Exception {

	private final String errorCode;

	public VolleyError(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public VolleyError(String errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "VolleyError{errorCode=" + errorCode + ", message=" + getMessage() + "}";
	}
}
