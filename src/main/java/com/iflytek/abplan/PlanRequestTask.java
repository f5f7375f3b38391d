/*
 * Builds a signed JSON request for the A/B test plan on the caller's thread, then sends it from a
 * new thread and passes the parsed reply to the listener. request puts the non-empty parameters
 * into a sorted map and signs them in key order with the api key. send does the POST and chooses
 * between onSuccess and onError. The listener is called on that worker thread, not on the thread
 * that called request.
 */
package com.iflytek.abplan;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.abplan.inter.IReqeuestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request for the A/B test plan, sent on a thread of its own. The body is JSON of the
 * parameters plus "sign": the MD5 (uppercase hex) of the parameters as key=value in key order,
 * joined by "&", followed by "&key=" and the api key. The id, app version and channel go as
 * headers. A reply with ret_code "000000" goes to onSuccess; any other reply to onError, and
 * onError(null) when there is no readable reply.
 */
final class PlanRequestTask
{
    private static final String TAG = "ABTEST_SDK";

    private final Object sender;
    private final IReqeuestListener listener;

    /**
     * @param sender not used; requests always go over HTTP
     */
    PlanRequestTask(Object sender, IReqeuestListener listener)
    {
        this.sender = sender;
        this.listener = listener;
    }

    public void request(final String url, final String id, String apiKey, String appId, String uid, String osId,
            final String appChannel, final String appVer, String deviceType, boolean isNewUser, String abType,
            String groupId)
    {
        // Plan type "1" needs a group id; without one nothing is sent.
        if ("1".equals(abType) && TextUtils.isEmpty(groupId))
        {
            return;
        }
        // A TreeMap keeps keys in sorted order, which the sign string relies on; for example
        // app_channel comes before app_version, which comes before appid, because '_' sorts before
        // 'i'.
        Map<String, String> params = new TreeMap<String, String>();
        put(params, "appid", appId);
        put(params, "uid", uid);
        put(params, "os", osId);
        put(params, "os_version", Build.VERSION.RELEASE);
        put(params, "app_version", appVer);
        put(params, "app_channel", appChannel);
        if (deviceType != null)
        {
            // The split is on a literal "|", and only the first three parts are kept: "a|b|c|d"
            // becomes "a|b|c". With fewer than three parts, device_type is left out of both the
            // body and the sign.
            String[] deviceInfo = deviceType.split("\\|");
            if (deviceInfo.length >= 3)
            {
                put(params, "device_type", deviceInfo[0] + "|" + deviceInfo[1] + "|" + deviceInfo[2]);
            }
        }
        put(params, "type", abType);
        if ("1".equals(abType))
        {
            put(params, "group_id", groupId);
        }
        // This goes in directly rather than through put, because "0" or "1" is never empty, so
        // user_type is always signed and sent.
        params.put("user_type", isNewUser ? "1" : "0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // With only appid=A, type=0 and user_type=0 set and api key K, the signed text is
        // "appid=A&type=0&user_type=0&key=K".
        sb.append("key=").append(apiKey);
        // sign is added only after the text is built, so it is never part of its own input.
        params.put("sign", md5Upper(sb.toString()));
        final String body = new JSONObject(params).toString();
        // Each call starts one new thread, which keeps the network work off the caller's thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                send(url, id, appVer, appChannel, body);
            }
        }, "ABTestPlanRequest").start();
    }

    private void send(String url, String id, String appVer, String appChannel, String body)
    {
        HttpURLConnection conn = null;
        JSONObject reply = null;
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 5 seconds; a timeout is caught below and
            // ends in onError(null).
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            setHeader(conn, "id", id);
            setHeader(conn, "version", appVer);
            setHeader(conn, "channel", appChannel);
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            // For any status other than 200, reply stays null. A body that is not valid JSON
            // throws, is caught, and also leaves reply null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1)
                {
                    out.write(buffer, 0, len);
                }
                is.close();
                reply = new JSONObject(out.toString("UTF-8"));
            }
        } catch (Exception e)
        {
            Log.e(TAG, "ABTest 请求异常" + e.getMessage());
        } finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        // Without a listener the request is still sent, but its result is dropped.
        if (listener == null)
        {
            return;
        }
        // A missing ret_code reads as "", so a reply without it goes to onError with the reply
        // itself.
        if (reply != null && "000000".equals(reply.optString("ret_code")))
        {
            listener.onSuccess(reply);
        } else
        {
            listener.onError(reply);
        }
    }

    private static void put(Map<String, String> params, String key, String value)
    {
        // Null and "" values are skipped, so they reach neither the body nor the sign text.
        if (!TextUtils.isEmpty(value))
        {
            params.put(key, value);
        }
    }

    private static void setHeader(HttpURLConnection conn, String name, String value)
    {
        // Only null is skipped here; unlike put, an empty value is still sent as an empty header.
        if (value != null)
        {
            conn.setRequestProperty(name, value);
        }
    }

    private static String md5Upper(String text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                // b & 0xff turns the signed byte into 0–255, and %02X writes it as two uppercase
                // hex digits, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e)
        {
            // If hashing fails, the body carries an empty sign.
            return "";
        }
    }
}
