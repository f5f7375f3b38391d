/*
 * Adds only a body to the settings RequestBuilder collects, and build() passes all of them into
 * one Request.
 */
package com.iflytek.drip.driphttpsdk.builder;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.request.Request;
import com.iflytek.drip.driphttpsdk.request.body.RequestBody;

public class PostBuilder extends RequestBuilder<PostBuilder> {
    /**
     * Stays null until body() is called; a null body makes HttpConnectionOpener write no output.
     */
    private RequestBody body;

    public PostBuilder(DripLiteHttp dripLiteHttp, Request.RequestMethod method) {
        super(dripLiteHttp, method);
    }

    public PostBuilder body(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    public Request build() {
        return new Request(dripLiteHttp, url, tag, params, headers, body, false, retryPolicy, onGlobalExceptionListener,
                method, protocol, maxRedirectTimes);
    }
}
