package com.iflytek.drip.driphttpsdk.interfaces;

import com.iflytek.drip.driphttpsdk.builder.RequestBuilder;

import java.util.Map;

/**
 * A builder that takes query parameters.
 */
public interface HasParamsable {
    RequestBuilder params(Map<String, String> params);

    RequestBuilder addParams(String key, String val);
}
