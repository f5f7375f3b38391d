package com.iflytek.ys.core.request.urlhandle;

/**
 * Rewrites the address a request is sent to, after the request has built it.
 */
public interface IUrlHandler {

	String handleUrl(String url);
}
