/*
 * Builds requests without a body, as HttpClient does for GET, DELETE and HEAD. On build, query
 * parameters are appended to the URL. newCall also lets RequestFactory callers add parameters.
 */
package com.iflytek.drip.client.request;

import android.net.Uri;

import com.iflytek.drip.api.RequestFactory;
import com.iflytek.drip.client.HttpClient;
import com.iflytek.drip.request.Request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class QueryRequestBuilder extends RequestBuilder<QueryRequestBuilder> implements RequestFactory{
    @Override
    public RequestBuilder newCall(String name, String value) {
        return putQueryParam(name,value);
    }

    @Override
    public RequestBuilder newCall(Map pairs) {
        return setQueryParams(pairs);
    }

    public QueryRequestBuilder(HttpClient client, Request.Method method) {
        super(client, method);
    }

    @Override
    public Request build() {
        if (queryParams != null) {
            url = buildUrl(url, queryParams);
        }
        return new Request(client, url, tag, queryParams, headers, null, false, dispatcher, callback, method, protocol, retryCount);
    }

    protected String buildUrl(String url, Map<String, String> cachedParams) {
        if (url == null || cachedParams == null || cachedParams.isEmpty()) {
            return url;
        }
        // appendQueryParameter encodes names and values and keeps any query already in the URL.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<String> set = cachedParams.keySet();
        for (String name : set) {
            builder.appendQueryParameter(name, cachedParams.get(name));
        }
        return builder.build().toString();
    }


    /**
     * Keeps the caller's map rather than copying it, so a later putQueryParam writes into that
     * map.
     */
    public QueryRequestBuilder setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public QueryRequestBuilder putQueryParam(String name, String value) {
        if (queryParams == null) {
            // Insertion order is kept, so parameters appear in the URL in the order they were put;
            // repeating a name replaces its value.
            queryParams = new LinkedHashMap<>();
        }
        queryParams.put(name, value);
        return this;
    }
}
