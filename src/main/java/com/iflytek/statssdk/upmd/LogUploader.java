/*
 * Turns a list of event logs into an upload: prepareUpload groups the logs by event type, formats
 * each group into strings by its type category, and hands the result to the UploadHandler with
 * this object as the callback. When the handler accepts the upload, buildBatch records what was
 * sent per category, either as codes or as the latest time; a refused upload gives null. Results
 * come back through onUploadResult, which reports them to the MonitorListener.
 */
package com.iflytek.statssdk.upmd;

import android.text.TextUtils;

import com.iflytek.statssdk.control.LogTypeResolver;
import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.NamedEventLog;
import com.iflytek.statssdk.listener.MonitorListener;
import com.iflytek.statssdk.listener.UploadHandler;
import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader implements UploadCallback {
    private UploadHandler uploadHandler;
    private MonitorListener monitorListener;

    public LogUploader(UploadHandler uploadHandler, MonitorListener monitorListener) {
        this.uploadHandler = uploadHandler;
        this.monitorListener = monitorListener;
    }

    /**
     * Null logs are skipped; the list itself must not be null.
     */
    public final UploadBatch prepareUpload(int uploadType, List<EventLog> list) {
        Map<String, List<EventLog>> grouped = new HashMap<>();
        for (EventLog eventLog : list) {
            if (eventLog != null) {
                List<EventLog> typeLogs = grouped.get(eventLog.eventType);
                if (typeLogs == null) {
                    typeLogs = new ArrayList<>();
                    grouped.put(eventLog.eventType, typeLogs);
                }
                typeLogs.add(eventLog);
            }
        }
        Map<String, List<String>> uploadData = toUploadData(grouped);
        boolean upload = this.uploadHandler.upload(uploadType, uploadData, this);
        // The batch is built from the grouped logs, not from the formatted strings, so logs
        // dropped while formatting still appear in it.
        return upload ? buildBatch(grouped) : null;
    }

    /**
     * Works through each non-empty group, taking the category from the group's type config.
     */
    private static UploadBatch buildBatch(Map<String, List<EventLog>> map) {
        UploadBatch uploadBatch = new UploadBatch();
        for (Map.Entry<String, List<EventLog>> entry : map.entrySet()) {
            List<EventLog> list = entry.getValue();
            if (!(list == null || list.isEmpty())) {
                int category = LogTypeResolver.getTypeConfig(entry.getKey()).getCategory();
                if (2 == category) {
                    // Any group in category 2 sets the flag for the whole batch.
                    uploadBatch.hasDeviceLog = true;
                }
                long latest;
                // Example for one category: level-3 logs at times 100 and 250 leave 250 in
                // timesByType, while other logs with codes 7 and 9 give the list [7, 9] in
                // intsByType.
                for (EventLog eventLog : list) {
                    // such logs are tracked by their latest time instead of their ids
                    if (3 == LogTypeResolver.getControlConfig(eventLog.getCtrlCode()).getUploadLevel()) {
                        latest = 0;
                        if (uploadBatch.timesByType.containsKey(Integer.valueOf(category))) {
                            latest = uploadBatch.timesByType.get(Integer.valueOf(category)).longValue();
                        }
                        if (eventLog.timestamp > latest) {
                            latest = eventLog.timestamp;
                            uploadBatch.timesByType.put(Integer.valueOf(category), Long.valueOf(latest));
                        }
                    } else {
                        List<Integer> ids = uploadBatch.intsByType.get(Integer.valueOf(category));
                        if (ids == null) {
                            ids = new ArrayList<>();
                            uploadBatch.intsByType.put(Integer.valueOf(category), ids);
                        }
                        ids.add(Integer.valueOf(eventLog.code));
                    }
                }
            }
        }
        return uploadBatch;
    }

    /**
     * Groups that format to nothing are left out, so a map of only such groups is empty and
     * BaseLogUploader refuses to send it.
     */
    private static Map<String, List<String>> toUploadData(Map<String, List<EventLog>> map) {
        Map<String, List<String>> uploadData = new HashMap<>();
        for (String type : map.keySet()) {
            List<String> formatted = formatLogs(type, map.get(type));
            if (!(formatted == null || formatted.isEmpty())) {
                List<String> list = uploadData.get(type);
                if (list == null) {
                    uploadData.put(type, formatted);
                } else {
                    list.addAll(formatted);
                }
            }
        }
        return uploadData;
    }

    /**
     * Category 2 groups are rolled up per day, category 5 groups become one monitor object, and
     * every other log is formatted on its own.
     */
    private static List<String> formatLogs(String type, List<EventLog> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> formatted = new ArrayList<>();
        int category = LogTypeResolver.resolveTypeConfig(type, false).getCategory();
        if (2 == category) {
            formatted = formatCountLogs(list);
        } else if (5 == category) {
            formatted = formatMonitorLogs(list);
        } else {
            for (EventLog eventLog : list) {
                formatted.add(formatLog(eventLog));
            }
        }
        return formatted;
    }

    private static String formatLog(EventLog eventLog) {
        // Types configured as raw send logData unchanged.
        if (LogTypeResolver.getTypeConfig(eventLog.eventType).isRawLog()) {
            return eventLog.logData;
        }
        JSONObject logJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(eventLog.eventName)) {
                logJson.put("opcode", eventLog.eventName);
            }
            if (!TextUtils.isEmpty(eventLog.logData)) {
                // Every top-level key of logData is copied as a string, so {"n":5} adds "n":"5";
                // nested objects become their JSON text.
                JSONObject dataJson = new JSONObject(eventLog.logData);
                Iterator<String> keys = dataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    logJson.put(key, dataJson.optString(key));
                }
            }
            // Start and end time are both the log's single timestamp, formatted to milliseconds.
            logJson.put("starttime", DateFormatter.format("yyyy-MM-dd HH:mm:ss.SSS", eventLog.timestamp));
            logJson.put("endtime", DateFormatter.format("yyyy-MM-dd HH:mm:ss.SSS", eventLog.timestamp));
        } catch (JSONException e) {
        }
        // If logData is not valid JSON, the object built so far is returned, holding at most
        // opcode.
        return logJson.toString();
    }

    /**
     * Keeps only logs named minterface within 24 hours of now and mvoice within 72 hours; Math.abs
     * lets future timestamps pass too. Logs with null or unparseable data are skipped one by one.
     */
    private static List<String> formatMonitorLogs(List<EventLog> list) {
        List<String> formatted = new ArrayList<>();
        JSONArray interfaceArray = new JSONArray();
        JSONArray voiceArray = new JSONArray();
        long currentTimeMillis = System.currentTimeMillis();
        for (EventLog eventLog : list) {
            String name = eventLog.eventName;
            if (eventLog.logData != null) {
                try {
                    // interface logs are kept for one day, voice logs for three days
                    if (TextUtils.equals(name, "minterface")) {
                        if (Math.abs(currentTimeMillis - eventLog.timestamp) <= 86400000L) {
                            interfaceArray.put(new JSONObject(eventLog.logData));
                        }
                    } else if (TextUtils.equals(name, "mvoice")
                            && Math.abs(currentTimeMillis - eventLog.timestamp) <= 259200000L) {
                        voiceArray.put(new JSONObject(eventLog.logData));
                    }
                } catch (JSONException e) {
                }
            }
        }
        JSONObject monitorJson = new JSONObject();
        try {
            if (interfaceArray.length() > 0) {
                monitorJson.put("minterface", interfaceArray);
            }
            if (voiceArray.length() > 0) {
                monitorJson.put("mvoice", voiceArray);
            }
        } catch (JSONException e) {
        }
        // Returns one string like {"minterface":[...],"mvoice":[...]} with empty arrays left out,
        // or an empty list when nothing was kept.
        if (monitorJson.length() > 0) {
            formatted.add(monitorJson.toString());
        }
        return formatted;
    }

    /**
     * Rolls counting logs up per day: each yyyy-MM-dd string becomes one object mapping event
     * names to counts, plus date, version and df, in no set order of days. Every log here must be
     * a NamedEventLog or the cast fails.
     */
    private static List<String> formatCountLogs(List<EventLog> list) {
        Map<String, List<EventLog>> byDate = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            EventLog eventLog = list.get(i);
            String date = DateFormatter.format("yyyy-MM-dd", eventLog.timestamp);
            List<EventLog> dayLogs = byDate.get(date);
            if (dayLogs == null) {
                dayLogs = new ArrayList<>();
            }
            dayLogs.add(eventLog);
            byDate.put(date, dayLogs);
        }
        List<String> formatted = new ArrayList<>();
        for (Map.Entry<String, List<EventLog>> entry : byDate.entrySet()) {
            JSONObject dayJson = new JSONObject();
            try {
                String version = null;
                String extra = null;
                // version and df come from the first log of the day that has one; open with count
                // 3 and close with count 1 give {"open":3,"close":1,...}.
                for (EventLog eventLog : entry.getValue()) {
                    if (version == null) {
                        version = ((NamedEventLog) eventLog).version;
                    }
                    if (extra == null) {
                        extra = ((NamedEventLog) eventLog).extra;
                    }
                    dayJson.put(eventLog.eventName, eventLog.count);
                }
                dayJson.put("date", entry.getKey());
                dayJson.put("version", version);
                dayJson.put("df", extra);
            } catch (JSONException e) {
                // A JSON error drops only that day's object.
                dayJson = null;
            }
            if (dayJson != null) {
                formatted.add(dayJson.toString());
            }
        }
        return formatted;
    }

    @Override
    public final void onUploadResult(ErrorInfo errorInfo, InterfaceMonitorLog interfaceMonitorLog) {
        // Without error info only the monitor log is recorded; the success flag reaches the
        // listener only when error info is present.
        if (errorInfo != null) {
            Logger.debug("LogUpload", "onResponse(), isUploadSuccess is " + errorInfo.isUploadSuccess());
            this.monitorListener.onUploadFinished(errorInfo.isUploadSuccess());
        }
        this.monitorListener.recordMonitorLog(interfaceMonitorLog);
    }
}
