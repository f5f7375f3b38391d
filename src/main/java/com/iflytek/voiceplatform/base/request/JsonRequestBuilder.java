/*
 * Configures and starts one signed JSON request and routes its reply through a caller-supplied
 * parser. create fixes the parser and the chained setters fill in the rest. execute builds a
 * SignedRequest from the app credentials, the token and a fresh timestamp. It then attaches a
 * ParsingCallback that runs the common result checks before parsing. The timestamp doubles as the
 * id that execute returns.
 */
package com.iflytek.voiceplatform.base.request;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

/**
 * DESC: 通用带参数请求
 */
public class JsonRequestBuilder<Response> {

    public static <T> JsonRequestBuilder<T> create(ResponseParser<T> parser) {
        JsonRequestBuilder<T> builder = new JsonRequestBuilder<>();
        builder.parser = parser;
        return builder;
    }

    public interface ResponseParser<RESPONSE> {
        RESPONSE parse(JSONObject object);
    }

    private String tag;
    private IActionResultListener<Response> callback;
    private String baseUrl;
    private String path;
    private String token;
    private JsonParamBuilder params;
    private long startTime;

    private ResponseParser<Response> parser;

    private JsonRequestBuilder() {
        tag = "JsonRequestHelper";
        // The base URL is read from ApiConfig once, here; later ApiConfig changes don't reach this
        // builder unless setBaseUrl is called.
        baseUrl = ApiConfig.getBaseUrl();
        startTime = -1;
    }

    public JsonRequestBuilder<Response> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public JsonRequestBuilder<Response> setCallback(IActionResultListener<Response> callback) {
        this.callback = callback;
        return this;
    }

    public JsonRequestBuilder<Response> setParams(JsonParamBuilder params) {
        this.params = params;
        return this;
    }

    public JsonRequestBuilder<Response> setPath(String path) {
        this.path = path;
        return this;
    }

    public JsonRequestBuilder<Response> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public JsonRequestBuilder<Response> setToken(String token) {
        this.token = token;
        return this;
    }

    public long execute() {
        // Without a network the callback gets error 600103 synchronously and -1 is returned; no
        // request object is built.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(tag, "startTrain()| no network");
            if (callback != null) {
                callback.onError("600103", "no network");
            }
            return -1;
        }
        // This value becomes the X-Cur-Time header, feeds the signature and is the return value,
        // so all three match.
        startTime = System.currentTimeMillis();

        SignedRequest request = new SignedRequest(AppContext.getAppId(),
                AppContext.getAppSecret(), token, startTime);
        request.setRequestId(tag);
        request.setNeedHeaders(true);
        request.setContentType("application/json");

        request.setListener(new ParsingCallback<>(startTime, parser, callback));

        // baseUrl and path are joined as-is, so the separator must come from one of them. With no
        // params builder, a null body is passed.
        request.startRequestWithGet(0, baseUrl + path, params != null ? params.getParams() : null, false);
        return startTime;
    }

    private static class ParsingCallback<Response> extends ResponseCallback<Response> {
        private final long startTime;
        private ResponseParser<Response> parser;

        ParsingCallback(long id, ResponseParser<Response> parser, IActionResultListener<Response> callback) {
            super(callback);
            startTime = id;
            this.parser = parser;
        }

        @Override
        protected Response parseResult(JSONObject object) {
            // With no parser, the listener still gets a success call, carrying null.
            if (parser != null) {
                return parser.parse(object);
            }
            return null;
        }
    }
}
