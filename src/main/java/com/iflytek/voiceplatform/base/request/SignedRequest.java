/*
 * Adds the platform's identification and signature headers to a JSON request. The app id, secret,
 * token and timestamp are fixed at construction. getExtraHeaders turns them into headers only when
 * setNeedHeaders(true) was called, and getTag reports the value given to setRequestId.
 */
package com.iflytek.voiceplatform.base.request;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.base.util.SignUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.net.request.JsonRequest;
import com.iflytek.ys.core.request.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 带签名信息的请求，封装了每个请求的http请求头的签名信息
 */
public class SignedRequest extends JsonRequest {

    private String appId;
    private String secret;
    private String tag;
    private String token;
    private long timestamp;
    private boolean needHeaders;

    public SignedRequest(String appId, String secret, String token, long timestamp) {
        this.appId = appId;
        this.secret = secret;
        this.token = token;
        this.timestamp = timestamp;
    }

    public void setRequestId(String tag) {
        this.tag = tag;
    }

    /**
     * Whether the signed headers are built and sent with this request.
     */
    public void setNeedHeaders(boolean needHeaders) {
        this.needHeaders = needHeaders;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    protected Map<String, String> getExtraHeaders(String url, byte[] data, HttpRequest httpRequest) {
        if (!needHeaders) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Info", "appid=" + appId + ";portal=android");
        headers.put("X-Token", token);
        headers.put("X-Cur-Time", String.valueOf(timestamp));
        headers.put("X-Pkg-Info", buildPkgInfo());
        // The signature is computed from the secret, the same timestamp sent in X-Cur-Time and the
        // body bytes passed in, so it is tied to this exact payload.
        headers.put("X-Sign", SignUtils.sign(secret, timestamp, data));
        return headers;
    }

    private String buildPkgInfo() {
        String pkgName = AppContext.getContext().getPackageName();
        // The package name and the hash that EnvironmentInfo returns for the md5 type are joined
        // into one semicolon-separated value.
        String md5 = EnvironmentInfo.getAppSignatureHash(AppContext.getContext(), "md5");
        return "pkgname=" + pkgName + ";" + "pkgsign=" + md5;
    }
}
