/*
 * Persists collected analytics records in app-private storage and decides when to start an upload.
 * Errors, events, boots and closes are each turned into JSON and appended, with a leading comma,
 * to their own cache file in the files directory. Errors and events also take the next value of
 * the shared CollectorConfig.INDEX counter and save it to the state preferences. Events that were
 * not finished are kept in a separate temp file: updateTempEvent rewrites it and mergeTempEvent
 * later appends it back into the event cache.
 */
package com.iflytek.idata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.SendTask;
import com.iflytek.idata.util.FucUtil;
import com.iflytek.idata.util.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DataStorage {
    public static final String LAST_SEND_TIME = "last_send_time";
    public static final String CURRENT_INDEX = "current_index";
    private static final String TAG = "Collector";

    private static String getTempEventCacheFileName() {
        return "iFlyCollectorTempEventCache";
    }

    public static String getEventCacheFileName() {
        return "iFlyCollectorEventCache";
    }

    public static String getBootCacheFileName() {
        return "iFlyCollectorBootCache";
    }

    public static String getErrorCacheFileName() {
        return "iFlyCollectorErrorCache";
    }

    public static String getCloseCacheFileName() {
        return "iFlyCollectorCloseCache";
    }

    public static String getLogCacheName() {
        return "iFlyCollectorFreeLogCache";
    }

    /**
     * Clears only the four record caches; the temp event cache and the log cache are left in
     * place.
     */
    public static void deleteCache(Context context) {
        deleteFile(context, getBootCacheFileName());
        deleteFile(context, getEventCacheFileName());
        deleteFile(context, getErrorCacheFileName());
        deleteFile(context, getCloseCacheFileName());
    }

    public static void deleteFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        context.deleteFile(fileName);
    }

    public static long getFileLength(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file counts as zero bytes, so the size check in isNeedSend treats it as below
        // any positive threshold.
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    public static SharedPreferences getOnlineParamtersSp(Context context) {
        return context.getSharedPreferences("iFlyCollectorOnlineConfig", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSysConfigSp(Context context) {
        return context.getSharedPreferences("iFlyCollectorSystemConfig", Context.MODE_PRIVATE);
    }

    /**
     * 用来保存当前的累加的index以及上一次成功发送至服务器的时间
     */
    public static SharedPreferences getStateSp(Context context) {
        return context.getSharedPreferences("iFlyCollectorState", Context.MODE_PRIVATE);
    }

    /**
     * 从文件中读取已经缓存的数据
     */
    public static String readFile(Context context, String fileName) {
        // Returns the whole file as text, or null when the file does not exist or reading fails;
        // the finally block closes all three streams.
        FileInputStream in = null;
        InputStreamReader reader = null;
        StringWriter writer = null;
        try {
            in = context.openFileInput(fileName);
            // Decodes with the platform default charset, the same one FileWriter uses in
            // writeFile.
            reader = new InputStreamReader(in);
            char[] buffer = new char[1024];
            writer = new StringWriter();

            int n;
            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } catch (FileNotFoundException e) {
            // ignore
        } catch (Throwable e) {
            Logging.e(TAG, "read from local file error. ", e);
        } finally {
            FucUtil.closeQuietly(in);
            FucUtil.closeQuietly(reader);
            FucUtil.closeQuietly(writer);
        }

        return null;
    }

    public static void addError(final Context context, final ErrorEntity data) {
        // Stamps the error with session id, time, app version, memory and storage sizes,
        // foreground state, network state, OS release and process name before it is stored.
        data.sid = CollectorConfig.SID;
        data.startTp = System.currentTimeMillis();
        data.appver = FucUtil.getAppVersion(context);
        data.appVerCode = FucUtil.getAppVersionCode(context);
        data.ramSize = FucUtil.getMemorySize(context);
        data.romSize = FucUtil.getRomSize();
        data.foreground = FucUtil.isForeground(context);
        data.networkState = FucUtil.getNetworkState(context);
        data.apiLevel = Build.VERSION.RELEASE;
        data.processName = FucUtil.getProcessName(context);
        // The user id is attached only when binding is on and a current uid is set.
        if (CollectorConfig.BIND && !TextUtils.isEmpty(CollectorConfig.CurrentUid)) {
            data.uid = CollectorConfig.CurrentUid;
        }
        // Errors and events share this pre-incremented counter, so their indexes interleave; for
        // example, an error after event 7 gets 8.
        data.index = ++CollectorConfig.INDEX;

        JSONObject json = JsonHelper.convertErrorToJson(data);
        Logging.i(TAG, "add error :" + json);
        if (json != null) {
            // The leading comma lets records be appended without rewriting the file; two errors
            // produce ",{...},{...}".
            writeToFile(context, "," + json.toString(), getErrorCacheFileName(), true);
        }

        // Persists the counter after every record so the stored value matches the last index
        // handed out; apply() writes asynchronously.
        SharedPreferences sp = getStateSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CURRENT_INDEX, CollectorConfig.INDEX);
        editor.apply();
    }

    public static void addEvent(Context context, EventEntity data) {
        data.index = ++CollectorConfig.INDEX;

        JSONObject json = JsonHelper.converEventToJson(data);
        Logging.i(TAG, "add event :" + json);
        if (json != null) {
            writeToFile(context, "," + json.toString(), getEventCacheFileName(), true);
        }

        SharedPreferences sp = getStateSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CURRENT_INDEX, CollectorConfig.INDEX);
        editor.apply();

        // The event is already written to the cache before this check. run() is called directly on
        // the calling thread rather than scheduled.
        if (isNeedSend(context, data)) {
            SendTask task = new SendTask(context);
            task.run();
        }
    }

    public static void addBoot(Context context, BootEntity data) {
        // Boots and closes get no index and never trigger a send.
        JSONObject json = JsonHelper.converBootToJson(data);
        Logging.i(TAG, "add boot :" + json);
        if (json != null) {
            writeToFile(context, "," + json.toString(), getBootCacheFileName(), true);
        }
    }

    public static void addClose(Context context, CloseEntity data) {
        JSONObject json = JsonHelper.converCloseToJson(data);
        Logging.i(TAG, "add close :" + json);
        if (json != null) {
            writeToFile(context, "," + json.toString(), getCloseCacheFileName(), true);
        }
    }

    /**
     * Checks run in order and the first match wins: time since the last send, an account login, an
     * id in the realtime list, then cache size.
     */
    private static boolean isNeedSend(Context context, EventEntity data) {
        // 准实时发送
        if (CollectorConfig.SEND_INTERVAL > 0) {

            SharedPreferences sp = getStateSp(context);
            // With no stored send time the default 0 makes the elapsed time huge, so the first
            // event sends at once. An interval of 60000 ms with a last send 90 s ago also returns
            // true.
            long lastSendTs = sp.getLong(LAST_SEND_TIME, 0);
            if (System.currentTimeMillis() - lastSendTs > CollectorConfig.SEND_INTERVAL) {
                return true;
            }
        }

        //登录事件
        if ("user_login".equals(data.idString)
                && "account".equals(data.type)) {
            // An account login triggers a send whatever the interval or cache size.
            return true;
        }

        //实时发送
        if (CollectorConfig.REALTIME_EVENT_LIST != null && !CollectorConfig.REALTIME_EVENT_LIST.isEmpty()) {
            for (String id : CollectorConfig.REALTIME_EVENT_LIST) {
                if (data.idString.equals(id)) {
                    return true;
                }
            }
        }


        // 正常流程, 基于产品上限阈值限制, 达到该值时, 立即上传
        if (getFileLength(context, getEventCacheFileName()) >= CollectorConfig.SEND_THRESHOLD_SIZE) {
            return true;
        } else {
            return false;
        }
    }

    public static void mergeTempEvent(Context context) {
        // A missing or empty temp file does nothing. Otherwise the leftover events are appended to
        // the event cache and the temp file is deleted so they are not merged twice.
        String tempEventCache = readFile(context, getTempEventCacheFileName());
        if (!TextUtils.isEmpty(tempEventCache)) {
            Logging.d(TAG, "merge unfinished events of last session " + tempEventCache);
            writeToFile(context, tempEventCache, getEventCacheFileName(), true);
            deleteFile(context, getTempEventCacheFileName());
        }
    }

    /**
     * 覆盖掉未发送成功的事件
     */
    public static void updateTempEvent(Context context, Map<String, EventEntity> tempEvent) {
        // Rewrites the temp file from scratch with every entry of the map; a null or empty map
        // deletes the file instead.
        if (tempEvent != null && !tempEvent.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, EventEntity>> entries = tempEvent.entrySet();
            for (Map.Entry<String, EventEntity> entry : entries) {
                EventEntity entity = entry.getValue();
                JSONObject json = JsonHelper.converEventToJson(entity);
                if (json != null) {
                    sb.append(",").append(json.toString());
                }
            }
            // If no entry converts to JSON, nothing is written and the previous temp file stays as
            // it was.
            if (sb.length() > 0) {
                writeToFile(context, sb.toString(), getTempEventCacheFileName(), false);
            }
        } else {
            Logging.d(TAG, "temp event map is empty, delete cache");
            deleteFile(context, getTempEventCacheFileName());
        }
    }

    public static String readLogFromFile(Context context) {
        return readFile(context, getLogCacheName());
    }

    /**
     * 更新数据到缓存文件中
     */
    public static void writeToFile(Context context, String content, String fileName, boolean append) {
        // Null or empty content is skipped, so no empty file is created; exceptions are logged,
        // not thrown.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {

            File dir = context.getFilesDir();
            File file = new File(dir, fileName);
            writeFile(file, content, append);
            Logging.d(TAG, "write to file success");
        } catch (Exception e) {
            Logging.e(TAG, "write to file error.");
        }
    }

    private static void writeFile(File file, String content, boolean append) {
        FileWriter fw = null;
        try {
            File dir = file.getParentFile();
            // The parent directory is created if it is missing. With append false, FileWriter
            // truncates the file before writing.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fw = new FileWriter(file, append);
            fw.write(content);
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FucUtil.closeQuietly(fw);
        }
    }


}
