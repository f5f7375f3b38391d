package com.iflytek.ys.core.http.interfaces;

/**
 * Error codes of the http layer; each user adds its own codes in a sub-type.
 */
public interface HttpErrorCode {
}
