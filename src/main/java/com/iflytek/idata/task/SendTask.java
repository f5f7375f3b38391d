/*
 * A Runnable that does blocking network I/O, so it belongs off the main thread. It reads the four
 * DataStorage caches, wraps each one in a JSON array and POSTs all four in a single body. Any
 * exception, including malformed cache text, is logged and leaves the caches in place. The
 * connection is disconnected in finally whether the send worked or not.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.idata.DataStorage;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.Logging;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the cached boot, event, error and close records to CollectorConfig.SERVER_URL as one JSON
 * object of arrays ({"boot":[..],"event":[..],"error":[..],"close":[..]}). After HTTP 200 the
 * caches are deleted and the send time stored; otherwise they stay for the next try.
 */
public class SendTask implements Runnable {
    private static final String TAG = "Collector";
    private final Context context;

    public SendTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // This is checked first, so no cache is read and no connection is opened while the URL is
        // unset.
        if (TextUtils.isEmpty(CollectorConfig.SERVER_URL)) {
            Logging.d(TAG, "send | no server url");
            return;
        }
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("boot", toArray(DataStorage.readFile(context, DataStorage.getBootCacheFileName())));
            body.put("event", toArray(DataStorage.readFile(context, DataStorage.getEventCacheFileName())));
            body.put("error", toArray(DataStorage.readFile(context, DataStorage.getErrorCacheFileName())));
            body.put("close", toArray(DataStorage.readFile(context, DataStorage.getCloseCacheFileName())));
            conn = (HttpURLConnection) new URL(CollectorConfig.SERVER_URL).openConnection();
            // The 15 s connect and read timeouts bound how long the worker thread blocks on a
            // server that does not answer.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = conn.getOutputStream();
            // The body is encoded as UTF-8, matching the charset given in the Content-Type header.
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            // Only exactly 200 counts as success. A 204 or a redirect, for example, keeps the
            // caches for the next run.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                DataStorage.deleteCache(context);
                SharedPreferences.Editor editor = DataStorage.getStateSp(context).edit();
                // The send time is stored only after the caches are deleted; apply writes it to
                // disk asynchronously.
                editor.putLong(DataStorage.LAST_SEND_TIME, System.currentTimeMillis());
                editor.apply();
                Logging.d(TAG, "send | success");
            } else {
                Logging.d(TAG, "send | http " + conn.getResponseCode());
            }
        } catch (Exception e) {
            Logging.e(TAG, "send error", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The cache holds comma-prefixed objects: ",{..},{..}" becomes "[{..},{..}]".
     */
    private static org.json.JSONArray toArray(String cache) throws org.json.JSONException {
        if (TextUtils.isEmpty(cache)) {
            return new org.json.JSONArray();
        }
        // Only one leading comma is stripped: ",{a},{b}" becomes "{a},{b}" and then "[{a},{b}]". A
        // cache without the comma is wrapped as it is.
        String trimmed = cache.startsWith(",") ? cache.substring(1) : cache;
        // Broken cache text makes this throw JSONException. run catches it, so nothing is sent and
        // nothing is deleted.
        return new org.json.JSONArray("[" + trimmed + "]");
    }
}
