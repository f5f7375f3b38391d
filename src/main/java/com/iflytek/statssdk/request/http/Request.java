/*
 * Runs one stats HTTP POST on a new thread and reports its stages to a RequestCallback in a fixed
 * order. The order is onPrepare, a timed DNS lookup, onStart, a timed connect, the body write,
 * onFirstByte once a status arrives, then onStageComplete, onFinish, and either onResponse or
 * onErrorResponse. Host, ip, dnsTime and connectTime are written on that thread before the
 * callbacks that follow them, so those callbacks can read them through the getters. Connect and
 * read timeouts come from HttpConfig.
 */
package com.iflytek.statssdk.request.http;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * One stats request: post sends the body on a thread of its own and reports each stage to the
 * callback. It is not retried.
 */
public class Request {
    private final String cmd;
    private final String traceId;
    private final RequestCallback callback;
    private InterfaceMonitorLog monitorLog;
    private String timestamp;
    private String host;
    private String ip;
    private long dnsTime;
    private long connectTime;

    public Request(String cmd, String traceId, RequestCallback callback) {
        this.cmd = cmd;
        this.traceId = traceId;
        this.callback = callback;
    }

    public String getCmd() {
        return cmd;
    }

    public String getTraceId() {
        return traceId;
    }

    public InterfaceMonitorLog getMonitorLog() {
        return monitorLog;
    }

    public void setMonitorLog(InterfaceMonitorLog monitorLog) {
        this.monitorLog = monitorLog;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0 on every call, since a request is sent once.
     */
    public int getRetryCount() {
        return 0;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    /**
     * ms spent resolving the host.
     */
    public long getDnsTime() {
        return dnsTime;
    }

    /**
     * ms spent connecting.
     */
    public long getConnectTime() {
        return connectTime;
    }

    /**
     * Returns at once. Each call starts its own thread named after the cmd, so two posts on one
     * Request share and overwrite its timing fields.
     */
    public void post(final String url, final byte[] body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                perform(url, body);
            }
        }, "StatsRequest-" + cmd).start();
    }

    private void perform(String url, byte[] body) {
        callback.onPrepare(this);
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            host = target.getHost();
            long start = System.currentTimeMillis();
            // The lookup only records the address and its duration. A failure leaves ip empty and
            // the request goes on, with the connection resolving the host itself.
            try {
                ip = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                ip = "";
            }
            dnsTime = System.currentTimeMillis() - start;
            callback.onStart(this);
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(HttpConfig.connectTimeout);
            conn.setReadTimeout(HttpConfig.readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            start = System.currentTimeMillis();
            conn.connect();
            connectTime = System.currentTimeMillis() - start;
            OutputStream os = conn.getOutputStream();
            // A null body is sent as an empty POST.
            os.write(body == null ? new byte[0] : body);
            os.close();
            int status = conn.getResponseCode();
            callback.onFirstByte(this);
            // Any status other than 200 ends the request as error type 2, with the status as both
            // stage id and error id, and the body is not read. For example, 404 gives
            // onStageComplete("404") and onErrorResponse(404, 2, "http status 404").
            if (status != HttpURLConnection.HTTP_OK) {
                callback.onStageComplete(this, String.valueOf(status));
                callback.onFinish(this);
                callback.onErrorResponse(this, status, 2, "http status " + status);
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
            callback.onStageComplete(this, "0");
            callback.onFinish(this);
            callback.onResponse(this, out.toByteArray());
        } catch (Exception e) {
            callback.onFinish(this);
            callback.onErrorResponse(this, -1, 1, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
