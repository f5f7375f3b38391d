/*
 * Static facade over one lazily created StatsApi: init builds a LoggerImpl on first use and
 * initialises it, and every other call forwards to that instance. All calls synchronise on the
 * class, so forwarded calls never run concurrently with each other or with init. Apart from the
 * console and file switches, which go straight to Logger, each method throws a RuntimeException
 * when called before init has created the instance, though setExtraParams first returns quietly on
 * null or empty input. release only flushes and keeps the instance, so calls after it still reach
 * the same object.
 */
package com.iflytek.statssdk;

import android.content.Context;

import com.iflytek.statssdk.control.LoggerImpl;
import com.iflytek.statssdk.log.Logger;
import com.iflytek.statssdk.listener.StatsApi;
import com.iflytek.statssdk.listener.UploadCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计日志入口类
 *
 */
public class StatsLogger {
    /**
     * Null until the first init and never reset to null, not even by release, so once set every
     * later check passes.
     */
    private static volatile StatsApi sLoggerImpl = null;

    /**
     * 设置是否允许打印日志到控制台
     * @param isEnabled
     */
    public static void setConsoleLogEnabled(boolean isEnabled){
        // Works before init, since it touches only Logger and not the StatsApi instance.
        Logger.setConsoleEnabled(isEnabled);
    }

    /**
     * 设置是否允许文件记录日志
     * @param isEnabled
     */
    public static void setFileLogEnabled(boolean isEnabled){
        // Like the console switch, this skips the init check and can be called at any time.
        Logger.setFileEnabled(isEnabled);
    }

    /**
     * 初始化Logger模块
     *
     * @param context
     * @param uploadCallback 由外部传入的回调
     */
    public static void init(Context context, UploadCallback uploadCallback) {
        Logger.debug("Logger", "init()");
        synchronized (StatsLogger.class) {
            // Creates the instance only once; later init calls reuse it.
            if (sLoggerImpl == null) {
                // double check locking 双重检查锁定
                synchronized (StatsLogger.class) {
                    if (sLoggerImpl == null) {
                        sLoggerImpl = new LoggerImpl();
                    }
                }
            }

            // Runs on every init call, not only the first, so each call passes its latest context
            // and callback to the same instance's init.
            sLoggerImpl.init(context, uploadCallback);
        }
    }

    /**
     * @param extraParams 添加额外参数
     */
    public static void setExtraParams(HashMap<String, String> extraParams) {
        // Null or empty maps return before the init check, so they never throw, even before init.
        if(extraParams == null || extraParams.isEmpty()) {
            return;
        }
        Logger.debug("Logger", "setExtraParams(), extraParams is " + extraParams);
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            sLoggerImpl.setGlobalParams(extraParams);
        }
    }

    /**
     * @return 返回uid
     */
    public static String getUid(){
        // Throws before init rather than returning null.
        Logger.debug("Logger", "getUid()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            return sLoggerImpl.getUid();
        }
    }

    /**
     * 返回LoggerImpl是否初始化完成
     * @return
     */
    public static boolean isInitCompleted() {
        Logger.debug("Logger", "isLoggerInitCompleted()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // Reports isEnabled, not whether init ran; before init this throws instead of
            // returning false.
            return sLoggerImpl.isEnabled();
        }
    }

    /**
     * 激活sdk
     */
    public static void onActive() {
        // The debug text reads onActiveEvent() here too, so one onActive call writes two similar
        // log lines: this one and the one carrying the event name.
        Logger.debug("Logger", "onActiveEvent()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }
            // Calls onActiveEvent with the fixed name "active" while already holding the lock.
            // Java monitors are reentrant, so the nested synchronized does not block.
            StatsLogger.onActiveEvent("active");
        }
    }

    /**
     * 提交激活事件
     * @param eventName
     */
    public static void onActiveEvent(String eventName) {
        Logger.debug("Logger", "onActiveEvent(), eventName is " + eventName);
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            sLoggerImpl.onActiveEvent(eventName);
        }
    }

    /**
     * 提交单一事件统计类型
     * @param eventName 统计名称
     * @param value 增量
     */
    public static void onStatsEvent(String eventName, int value) {
        Logger.debug("Logger", "onStatsEvent()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // onStatsEvent maps to recordCount, with value passed through unchanged as the
            // increment.
            sLoggerImpl.recordCount(eventName, value);
        }
    }

    /**
     * 提交键值对事件统计类型
     * @param logType 日志类型
     * @param eventId 统计ID号
     * @param paramsMap 键值对参数
     */
    public static void onEvent(String logType, String eventId, Map<String, String> paramsMap) {
        // Uses logType as the event name too: onEvent("x", id, m) is the same as onEventMap("x",
        // "x", id, m).
        StatsLogger.onEventMap(logType, logType, eventId, paramsMap);
    }

    /**
     * 提交键值对事件统计类型
     * @param logType 日志类型
     * @param eventName 统计名称
     * @param eventId 统计ID号
     * @param paramsMap 键值对参数
     */
    public static void onEventMap(String logType, String eventName, String eventId, Map<String, String> paramsMap) {
        // onEventMap and onEventJson both log as onEvent(), so the log alone does not tell which
        // form was used.
        Logger.debug("Logger", "onEvent()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            sLoggerImpl.recordEventWithParams(logType, eventName, eventId, paramsMap);
        }
    }

    /**
     * 提交json事件统计类型
     * @param logType 日志类型
     * @param eventName 统计名称
     * @param eventId 统计ID号
     * @param jsonObject json参数
     */
    public static void onEventJson(String logType, String eventName, String eventId, JSONObject jsonObject) {
        Logger.debug("Logger", "onEvent()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            sLoggerImpl.recordEventWithJson(logType, eventName, eventId, jsonObject);
        }
    }

    /**
     * 提交单参数事件类型。
     * @param eventName 统计名称
     * @param logType 日志类型
     * @param cnt 增量
     */
    public static void onEventList(String eventName, String logType, String cnt) {
        Logger.debug("Logger", "onEventList()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // Unlike onEventMap, eventName comes before logType here, and the count is a String,
            // not an int.
            sLoggerImpl.recordEvent(eventName, logType, cnt);
        }
    }

    /**
     * 上传日志. 手动触发上传日志的方法.
     * @param logType 需要上传的日志类型
     */
    public static void uploadLog(String logType) {
        Logger.debug("Logger", "uploadLog()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            sLoggerImpl.uploadLog(logType);
        }
    }

    /**
     * 立即上传日志
     * @param channel 渠道
     */
    public static void uploadImmediately(String channel) {
        Logger.debug("Logger", "uploadImmediately()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // Takes a channel rather than a log type, unlike uploadLog.
            sLoggerImpl.uploadImmediately(channel);
        }
    }

    /**
     * 释放Logger
     */
    public static void release() {
        Logger.debug("Logger", "release()");
        synchronized (StatsLogger.class) {
            if (sLoggerImpl == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // Only flushes; the instance stays set, so later calls do not throw and init reuses
            // it.
            sLoggerImpl.flush();
        }
    }

}
