/*
 * request posts perform to BackTaskRunner's handler, so it returns at once and the listener is
 * called on that background thread. perform signs the url if asked, sends the request, reads the
 * whole body into memory and reports to the listener. The connection is always disconnected in
 * finally. connectTimeout also serves as the read timeout.
 */
package com.iflytek.drippaysdk.network;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.DripPayConfig;
import com.iflytek.drippaysdk.utils.BackTaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * One call to the pay server, run on BackTaskRunner's thread: a POST of the JSON params, or a GET
 * when there are none. HTTP 200 hands the body to onResponse; anything else, or a failure to
 * connect, goes to onErrorResponse. A signed call adds the query parameters appid, timestamp,
 * nonce_str and sign, where sign is the MD5 (uppercase hex) of
 * "appid=..&nonce_str=..&timestamp=..&key=<sign key of the config>".
 */
public class OsspRequest {
    private static final String TAG = "OsspRequest";

    /**
     * In milliseconds, as HttpURLConnection takes it; used for both connecting and reading.
     */
    private final int connectTimeout;
    private final ResponseListener listener;

    public OsspRequest(int connectTimeout, ResponseListener listener) {
        this.connectTimeout = connectTimeout;
        this.listener = listener;
    }

    public void request(String url, JSONObject params) {
        // Unsigned by default.
        request(url, params, false);
    }

    public void request(final String url, final JSONObject params, final boolean sign) {
        BackTaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                perform(url, params, sign);
            }
        });
    }

    private void perform(String url, JSONObject params, boolean sign) {
        HttpURLConnection conn = null;
        try {
            // Signing runs on the background thread, so the timestamp and nonce are taken when the
            // request runs, not when it is queued.
            String realUrl = sign ? signUrl(url) : url;
            LogUtils.d(TAG, "request() url = " + realUrl);
            conn = (HttpURLConnection) new URL(realUrl).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(connectTimeout);
            if (params != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream os = conn.getOutputStream();
                os.write(params.toString().getBytes("UTF-8"));
                // The body is written and closed before getResponseCode, which sends the request
                // and waits for the status.
                os.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            // Any status other than 200, including 201 or 204, is reported with only its code, and
            // the response body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                notifyError("http error " + status);
                return;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            if (listener != null) {
                // The whole body is decoded as UTF-8, whatever charset the response declares.
                listener.onResponse(this, out.toString("UTF-8"));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "request() error: " + e);
            notifyError(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void notifyError(String msg) {
        if (listener != null) {
            listener.onErrorResponse(this, msg);
        }
    }

    private static String signUrl(String url) throws Exception {
        DripPayConfig config = DripPayImpl.getConfig();
        String appid = config == null ? "" : config.getOsspAppid();
        String key = config == null ? "" : config.getSign();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A random non-negative int below Integer.MAX_VALUE, written in decimal.
        String nonce = Integer.toString(new SecureRandom().nextInt(Integer.MAX_VALUE));
        // Inside the hashed text the names come in ascending order, with key last; the query
        // string lists them in a different order.
        String plain = "appid=" + appid + "&nonce_str=" + nonce + "&timestamp=" + timestamp + "&key=" + key;
        byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02X", b & 0xff));
        }
        // Uses "&" when the url already has a "?" and "?" otherwise. Only appid is URL-encoded,
        // because the timestamp, the nonce and the hex sign hold only digits and the letters A to
        // F.
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "appid=" + URLEncoder.encode(String.valueOf(appid), "UTF-8")
                + "&timestamp=" + timestamp + "&nonce_str=" + nonce + "&sign=" + sign;
    }
}
