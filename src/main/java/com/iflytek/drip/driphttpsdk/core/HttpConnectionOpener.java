/*
 * Turns a Request into an HttpURLConnection that is ready to read. The url must pass
 * URLUtil.isNetworkUrl first; then the connection is configured, any body is written, and
 * checkIfCancelled runs before opening, before the body stream and at the end. IO failures become
 * SDKException: InterruptedIOException, which covers socket timeouts, becomes TIMEOUT, and any
 * other IOException becomes SERVER.
 */
package com.iflytek.drip.driphttpsdk.core;

import android.webkit.URLUtil;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.log.LiteHttpLog;
import com.iflytek.drip.driphttpsdk.request.Request;
import com.iflytek.drip.driphttpsdk.request.body.RequestBody;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens the connection of a request: method, the client's timeouts, the request's headers and,
 * for a request with a body, the body. Cancellation is checked between the steps.
 */
public class HttpConnectionOpener {

    public static HttpURLConnection open(Request request) throws SDKException {
        String url = request.getUrl();
        // Only http and https urls pass; a null, empty or ftp url fails with a MANUAL error before
        // any connection is made.
        if (!URLUtil.isNetworkUrl(url)) {
            throw new SDKException(SDKException.ErrorType.MANUAL, "the url :" + url + " is not valid");
        }
        try {
            request.checkIfCancelled();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.getMethod().name());
            DripLiteHttp client = request.getDripLiteHttp();
            // Without a client, the connection keeps HttpURLConnection's own default timeouts.
            if (client != null) {
                connection.setConnectTimeout(client.getConnectTimeout());
                connection.setReadTimeout(client.getReadTimeout());
            }
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Entries with a null name or value are skipped, since setRequestProperty
                    // throws NullPointerException on a null name.
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            RequestBody body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the header loop, so the body's content type replaces any Content-Type
                // given in the headers.
                if (body.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", body.getContentType());
                }
                request.checkIfCancelled();
                OutputStream os = connection.getOutputStream();
                body.writeTo(os);
                os.close();
            }
            request.checkIfCancelled();
            return connection;
        } catch (InterruptedIOException e) {
            LiteHttpLog.d(LiteHttpLog.Tag, "connect timed out");
            throw new SDKException(SDKException.ErrorType.TIMEOUT, e.getMessage());
        } catch (IOException e) {
            LiteHttpLog.d(LiteHttpLog.Tag, "Can not connect to the server");
            throw new SDKException(SDKException.ErrorType.SERVER, e.getMessage());
        }
    }
}
