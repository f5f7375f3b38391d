/*
 * HTTP task that sends a caller-supplied byte array as the body. It adds app, token, time, package
 * and signature headers and parses the reply as UTF-8 JSON. The timestamp is fixed at
 * construction, so X-Cur-Time and the signature input always use the same value.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.base.util.SignUtils;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.net.request.HttpTask;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadRequest extends HttpTask {

    private static final String TAG = "FileUploadRequest";

    private String appId;
    private String appKey;
    private String token;
    private long timestamp;

    public FileUploadRequest(String appId,
                             String appKey,
                             String token,
                             long timestamp) {
        this.appId = appId;
        this.appKey = appKey;
        this.token = token;
        this.timestamp = timestamp;
    }

    /**
     * Invalid JSON throws JSONException out of this method to its caller.
     */
    protected JSONObject parseResponse(byte[] response, HttpRequest httpParams) throws Exception {
        JSONObject result = new JSONObject(new String(response, "utf-8"));
        if (SdkLog.isEnabled()) {
            SdkLog.debug(getTag(), "result = " + result);
        }
        return result;
    }

    @Override
    protected Map<String, String> getExtraHeaders(String url, byte[] reqBody, HttpRequest httpParams) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-App-Info", "appid=" + appId + ";portal=android");
        headers.put("X-Token", token);
        headers.put("X-Cur-Time", String.valueOf(timestamp));
        headers.put("X-Pkg-Info", buildPkgInfo());
        headers.put("X-Sign", SignUtils.sign(appKey, timestamp, reqBody));
        return headers;
    }

    /**
     * Needs AppContext to hold a context. Joins the package name with the app signature hash
     * requested in its "md5" form.
     */
    private String buildPkgInfo() {
        return "pkgname=" + AppContext.getContext().getPackageName() +
                ";pkgsign=" +
                EnvironmentInfo.getAppSignatureHash(AppContext.getContext(), "md5");
    }

    /**
     * Returns the body unchanged; overriding it is how a subclass would alter the bytes before
     * they are sent.
     */
    protected byte[] requestBody(byte[] requestBody, HttpRequest httpParams) throws Exception {
        return requestBody;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected byte[] buildRequestBody(Object o, HttpRequest httpRequest) throws Exception {
        return requestBody((byte[]) o, httpRequest);
    }

    @Override
    protected Object parseResult(byte[] response, HttpRequest httpParams) throws Exception {
        return parseResponse(response, httpParams);
    }
}
