package com.iflytek.ys.core.http.volley;

/**
 * Raised while a request's headers or body are being made.
 */
public class AuthFailureError extends VolleyError {

	public AuthFailureError(String message) {
		super("-1", message);
	}
}
