/*
 * Serializes a map of log type to JSON log strings into one JSON object and passes it, with the
 * number of entries and the subclass's isRealtime flag, to a new RequestHelper bound to the given
 * callback. Subclasses only choose that flag; upload returns the helper's answer, or false when
 * there is nothing to send.
 */
package com.iflytek.statssdk.upmd;

import com.iflytek.statssdk.listener.UploadHandler;
import com.iflytek.statssdk.request.RequestHelper;
import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.StringUtils2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLogUploader implements UploadHandler {
    protected abstract boolean isRealtime();

    /**
     * Sums the list sizes, skipping null lists; {a: [s1, s2], b: [s3]} gives 3.
     */
    protected static int countItems(Map<String, List<String>> map) {
        int total = 0;
        if (!(map == null || map.isEmpty())) {
            for (List<String> list : map.values()) {
                if (list != null) {
                    total += list.size();
                }
            }
        }
        return total;
    }

    @Override
    public boolean upload(int uploadType, Map<String, List<String>> map, UploadCallback uploadCallback) {
        if (map == null || map.isEmpty()) {
            return false;
        }
        String text = buildUploadText(map);
        if (StringUtils2.isEmpty(text)) {
            return false;
        }
        return new RequestHelper(uploadCallback).uploadLog(uploadType, countItems(map), text, isRealtime());
    }

    private static String buildUploadText(Map<String, List<String>> map) {
        if (map == null || map.isEmpty()) {
            Logger.debug("BaseLogUploadImpl", "uploadLog(), uploadLogData is empty!");
            return null;
        }
        // Each log string is parsed into a JSON object under its type, giving a shape like
        // {"a":[{...},{...}]}; null strings are skipped.
        try {
            JSONObject uploadJson = new JSONObject();
            StringBuilder typeBuilder = null;
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String type = entry.getKey();
                List<String> list = entry.getValue();
                JSONArray logArray = new JSONArray();
                for (String log : list) {
                    if (log != null) {
                        logArray.put(new JSONObject(log));
                    }
                }
                uploadJson.put(type, logArray);
                // The type list is built only when debug logging is on, so the line below prints
                // null otherwise.
                if (Logger.isDebugEnabled()) {
                    if (typeBuilder == null) {
                        typeBuilder = new StringBuilder();
                        typeBuilder.append(type);
                    } else {
                        typeBuilder.append(",");
                        typeBuilder.append(type);
                    }
                }
            }
            String text = uploadJson.toString();
            Logger.debug("BaseLogUploadImpl", "uploadLog, text log type is " + typeBuilder);
            Logger.debug("BaseLogUploadImpl", "uploadLog, text log is " + text);
            return text;
        } catch (JSONException e) {
            return null;
        }
    }
}
