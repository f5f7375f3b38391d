/*
 * Each execute call starts a new thread that runs perform once, so the listener is called on that
 * thread, not on the caller's. perform writes the UTF-8 body, reads the status, and on a 200 reads
 * the whole answer into memory before parsing it. Any exception along the way ends in
 * notifyError(-1), including a connect or read that runs past 20 seconds.
 */
package com.iflytek.crashcollect.network;

import com.iflytek.crashcollect.util.Logging;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON body to the log server on a thread of its own and hands the parsed answer to the
 * listener: onResponse for an HTTP 200 (a body that is not the server's JSON gives null), else
 * onErrorResponse with the HTTP status or -1.
 */
public class NetworkRequest {
    private static final String TAG = "NetworkRequest";
    private static final int TIMEOUT = 20 * 1000;

    private final String url;
    private final String body;
    private final ResponseListener<NetworkResponse> listener;

    public NetworkRequest(String url, String body, ResponseListener<NetworkResponse> listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        }, "crashcollect-upload").start();
    }

    private void perform() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body is sent as an empty POST instead of failing.
            byte[] data = body == null ? new byte[0] : body.getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();
            int status = conn.getResponseCode();
            // Only 200 counts as an answer. Other 2xx codes also go to onErrorResponse with their
            // status.
            if (status != HttpURLConnection.HTTP_OK) {
                Logging.d(TAG, "perform | http status = " + status);
                notifyError(status);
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
            NetworkResponse response = NetworkResponse.parse(out.toString("UTF-8"));
            if (listener != null) {
                listener.onResponse(response);
            }
        } catch (Exception e) {
            Logging.e(TAG, "perform error", e);
            notifyError(-1);
        } finally {
            // disconnect runs on every path: after success, after an HTTP error and after an
            // exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void notifyError(int code) {
        if (listener != null) {
            listener.onErrorResponse(code);
        }
    }
}
