/*
 * Builds GET requests by encoding the parameter map into the URL's query string before the Request
 * is created. Parameters come either as a whole map through params or one at a time through
 * addParams.
 */
package com.iflytek.drip.driphttpsdk.builder;

import android.net.Uri;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.interfaces.HasParamsable;
import com.iflytek.drip.driphttpsdk.request.Request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GetBuilder extends RequestBuilder<GetBuilder> implements HasParamsable
{

    public GetBuilder(DripLiteHttp dripLiteHttp, Request.RequestMethod method)
    {
        super(dripLiteHttp, method);
    }

    @Override
    public Request build()
    {
        // The same map is still passed to Request after it has been merged into the URL.
        if (params != null)
        {
            url = appendParams(url, params);
        }

        return new Request(dripLiteHttp, url, tag, params, headers, null, false, retryPolicy, onGlobalExceptionListener,
                method, protocol, maxRedirectTimes);
    }

    protected String appendParams(String url, Map<String, String> params)
    {
        if (url == null || params == null || params.isEmpty())
        {
            return url;
        }

        // Uri.Builder encodes each key and value and keeps any query the URL already has.
        Uri.Builder builder = Uri.parse(url).buildUpon();

        Set<String> keys = params.keySet();

        for (String key : keys)
        {
            builder.appendQueryParameter(key, params.get(key));
        }

        return builder.build().toString();
    }

    @Override
    public GetBuilder params(Map<String, String> params)
    {
        // Replaces any earlier parameters; later addParams calls write into the caller's map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val)
    {
        if (this.params == null)
        {
            // A LinkedHashMap keeps insertion order, so query parameters appear in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

}
