/*
 * Requests a resource of a given type from the resource server with an XML body. requestResource
 * builds a param root holding restype, stamps requestTime and sends. The overridden hooks
 * buildUrl, wrapBody and unwrapBody all read requestTime, so it must be stamped before send. The
 * body is encoded and then ciphered on the way out, and deciphered and then decoded on the way
 * back.
 */
package com.iflytek.readassistant.biz.resource;

import com.iflytek.readassistant.biz.common.pbrequest.dispatch.BaseRequest;
import com.iflytek.ys.core.http.task.HttpTask;
import com.iflytek.ys.core.util.codec.CodecUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.crypto.CipherUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownResXmlRequest extends BaseRequest {

    public static final String VERSION = "2.0";
    private static final String TAG = "DownResXmlRequest";
    private static final String RESOURCE_NAME = "downres";

    public void requestResource(int type) {
        XmlDocument xmlDocument = new XmlDocument();
        putValue(xmlDocument.createRoot("param"), "restype", String.valueOf(type));
        // Set before send because the URL and both cipher keys use it; each call overwrites it, so
        // an instance holds one request's key at a time.
        requestTime = getTimestamp();
        send(26, "http://client.example/resource/do?c={0}&v={1}&t={2}", xmlDocument);
    }

    @Override
    protected String getCmd() {
        return RESOURCE_NAME;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String buildUrl(String url, HttpTask task) throws Exception {
        // Fills the template's three placeholders in order: {0} gets 1008, {1} the version and {2}
        // the request timestamp.
        return MessageFormat.format(url, "1008", VERSION, requestTime);
    }

    // request timestamp, also the prefix of the cipher key
    private String requestTime;

    @Override
    protected byte[] unwrapBody(byte[] data) throws Exception {
        if (data != null && data.length > 0) {
            byte[] retData;
            // The key is the timestamp followed by the decimal byte count of the received body, so
            // a 512-byte reply appends "512"; wrapBody builds its key the same way from the
            // encoded length.
            String key = requestTime + data.length;
            try {
                byte[] desData = CipherUtils.crypt(data, key.getBytes());
                retData = CodecUtils.decode(desData);
            } catch (Exception e) {
                SdkLog.errorWithThrowable(TAG, "decrypt failed", e);
                // If deciphering or decoding fails, the raw bytes are returned unchanged instead
                // of failing the request.
                retData = data;
            }
            return retData;
        }
        SdkLog.debug(TAG, "unwrapBody()| data is null");
        // Null or empty input yields null.
        return null;
    }

    @Override
    protected byte[] wrapBody(byte[] data) throws Exception {
        byte[] gzip = CodecUtils.encode(data);
        if (gzip == null) {
            // Returns null without ciphering when encoding produces nothing.
            return null;
        }
        String key = requestTime + gzip.length;
        return CipherUtils.crypt(gzip, StringUtils.toBytes(key, "utf-8"));
    }

    private String getTimestamp() {
        // A new formatter is made on each call, with one-second precision, so two requests in the
        // same second share a timestamp.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", DateTimeUtils.getLocale());
        return format.format(new Date());
    }
}
