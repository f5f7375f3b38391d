/*
 * Builds requests carrying a ContentBody, as HttpClient does for POST, PUT and PATCH.
 */
package com.iflytek.drip.client.request;

import com.iflytek.drip.client.HttpClient;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.request.body.ContentBody;

public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {
    private ContentBody body; //请求的内容

    public BodyRequestBuilder(HttpClient client, Request.Method method) {
        super(client, method);
    }

    @Override
    public Request build() {
        // Query parameters are passed to Request as a map, not appended to the URL; body is null
        // if setBody was never called.
        return new Request(client, url, tag, queryParams, headers, body, false, dispatcher, callback, method, protocol, retryCount);
    }

    public BodyRequestBuilder setBody(ContentBody body) {
        this.body = body;
        return this;
    }
}
