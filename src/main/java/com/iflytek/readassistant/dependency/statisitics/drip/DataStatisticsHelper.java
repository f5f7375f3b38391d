/*
 * Static helper over StatsLogger that records events under five log types: oplog, uselog,
 * operationabtestlog, crashlognew and haitunlog. init registers the application context with
 * StatsLogger and passes it a no-op upload callback. Each record method drops events whose id is
 * empty. Oplog and A/B test events go through attachAbTestInfo, which always adds an "expinfo" key
 * taken from the A/B test module. Crash reports arrive as JSON text and are flattened into a
 * string map before recording.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.abtest.model.ABTestInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.statssdk.StatsLogger;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计(海豚数据统计).
 */
public class DataStatisticsHelper {
    /**
     * Type name for operation events. StatisticsLogConfigImpl also uses it to set this type's
     * parameters.
     */
    public final static String OPLOG_TYPE = "oplog";
    // 使用日志
    public final static String USELOG_TYPE = "uselog";
    // AB 测试日志
    public final static String ABTEST_LOG_TYPE = "operationabtestlog";
    public static final String CRASH_LOG_TYPE = "crashlognew";

    private static final String TAG = "DataStatisticsHelper";

    /**
     * Log type used by every recordHt* method.
     */
    private static final String HT_LOG_TYPE = "haitunlog";

    /**
     * 设置是否打印日志
     */
    public static void setLogEnabled(boolean enabled) {
        StatsLogger.setConsoleLogEnabled(enabled);
        StatsLogger.setFileLogEnabled(enabled);
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is passed instead of the caller's context, so the logger keeps
        // the application-wide context.
        StatsLogger.init(context.getApplicationContext(), new StatsNoOpListener());
    }

    public static void setUserId(UserInfo userInfo) {
        HashMap<String, String> param = new HashMap<>();
        // A null user sends an empty userid instead of skipping the call.
        param.put("userid", userInfo == null ? "" : userInfo.getUserId());
        StatsLogger.setExtraParams(param);
    }

    /**
     * 记录活跃统计
     */
    public static void recordActive(EventType eventType) {

        if (eventType == null) {
            SdkLog.debug(TAG, "recordActive()| param is null");
            return;
        }
        // The scene string comes from the event type's value; onActive is called before the
        // scene-specific onActiveEvent.
        String scene = eventType.getValue();
        SdkLog.debug(TAG, "recordActive() | scene= " + scene);
        StatsLogger.onActive();
        StatsLogger.onActiveEvent(scene);
    }

    /**
     * 记录一个带计数的事件.
     *
     * @param eventId 事件码
     * @param count   事件数
     */
    public static void recordStatsEvent(String eventId, int count) {
        // The debug log is written before the guard, so calls with an empty id still appear in the
        // log.
        SdkLog.debug(TAG, "recordStatsEvent()| eventName= " + eventId + " count= " + count);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        StatsLogger.onStatsEvent(eventId, count);
    }

    /**
     * 记录一个用来统计的事件.
     *
     * @param eventId 事件码
     */
    public static void recordHtEvent(String eventId) {
        SdkLog.debug(TAG, "recordHtEvent()| eventName= " + eventId);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        StatsLogger.onEvent(HT_LOG_TYPE, eventId, null);
    }

    /**
     * 记录一个用来统计的事件（带参数）.
     *
     * @param eventId 事件码
     */
    public static void recordHtEventWithParams(String eventId, Map<String, String> extraParam) {
        SdkLog.debug(TAG, "recordHtEvent()| eventName= " + eventId + " extraParam= " + extraParam);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        StatsLogger.onEvent(HT_LOG_TYPE, eventId, extraParam);
    }

    /**
     * 记录一个用来统计的事件（带参数）.
     *
     * @param eventId           事件码
     * @param eventExtraBuilder 事件参数
     */
    public static void recordHtEventWithBuilder(String eventId, EventExtraBuilder eventExtraBuilder) {
        SdkLog.debug(TAG, "recordHtEvent()| eventName= " + eventId + " eventExtraBuilder= " + eventExtraBuilder);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        // A null builder is sent as a null parameter map.
        StatsLogger.onEvent(HT_LOG_TYPE, eventId, eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
    }

    /**
     * 记录一个用来统计的事件（OPLOG）.
     *
     * @param eventId 事件码
     */
    public static void recordOpEvent(String eventId) {
        SdkLog.debug(TAG, "recordOpEvent()| eventName= " + eventId);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        // Passes a null map, so attachAbTestInfo creates a fresh one and the event carries only
        // expinfo.
        recordOpEventWithExpInfo(eventId, null);
    }

    /**
     * 记录一个用来统计的事件（OPLOG）（带参数）.
     *
     * @param eventId    事件码
     * @param extraParam 参数
     */
    public static void recordOpEventWithParams(String eventId, HashMap<String, String> extraParam) {
        SdkLog.debug(TAG, "recordOpEvent()| eventName= " + eventId + " extraParam= " + extraParam);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        // The caller's map is changed in place, because attachAbTestInfo adds expinfo to it.
        recordOpEventWithExpInfo(eventId, extraParam);
    }

    /**
     * 记录一个用来统计的事件（OPLOG）（带参数）.
     *
     * @param eventId           事件码
     * @param eventExtraBuilder 事件参数
     */
    public static void recordOpEventWithBuilder(String eventId, EventExtraBuilder eventExtraBuilder) {
        SdkLog.debug(TAG, "recordOpEvent()| eventName= " + eventId + " eventExtraBuilder= " + eventExtraBuilder);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        // The builder's own map is passed and receives expinfo, so reusing the builder afterwards
        // carries that key along.
        recordOpEventWithExpInfo(eventId, eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
    }

    /**
     * 记录一个用来统计的事件（USELOG）.
     *
     * @param eventId 事件码
     */
    public static void recordVoiceOpEvent(String eventId) {
        SdkLog.debug(TAG, "recordVoiceOpEvent()| eventName= " + eventId);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        // Uselog events are sent as given, with no expinfo added.
        StatsLogger.onEvent(USELOG_TYPE, eventId, null);
    }

    /**
     * 记录一个用来统计的事件（USELOG）（带参数）.
     *
     * @param eventId    事件码
     * @param extraParam 参数
     */
    public static void recordVoiceOpEventWithParams(String eventId, Map<String, String> extraParam) {
        SdkLog.debug(TAG, "recordVoiceOpEvent()| eventName= " + eventId + " extraParam= " + extraParam);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        StatsLogger.onEvent(USELOG_TYPE, eventId, extraParam);
    }

    /**
     * 记录一个用来统计的事件（USELOG）（带参数）.
     *
     * @param eventId           事件码
     * @param eventExtraBuilder 事件参数
     */
    public static void recordVoiceOpEventWithBuilder(String eventId, EventExtraBuilder eventExtraBuilder) {
        SdkLog.debug(TAG, "recordVoiceOpEvent()| eventName= " + eventId + " eventExtraBuilder= " + eventExtraBuilder);
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        StatsLogger.onEvent(USELOG_TYPE, eventId, eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
    }

    /**
     * 记录一个用来统计的事件（不打印日志）
     *
     * @param eventName 事件码
     */
    public static void recordHtEventQuiet(String eventName, EventExtraBuilder eventExtraBuilder) {
        // Only this method skips its own debug log; the builder's setExtra calls still log each
        // pair.
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        StatsLogger.onEvent(HT_LOG_TYPE, eventName, eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
    }

    /**
     * 记录一个用来记录异常的日志
     *
     * @param crashInfoJson 异常信息
     */
    public static void recordCrashLogEvent(String crashInfoJson) {
        SdkLog.debug(TAG, "recordCrashLogEvent()| crashInfoJson = " + crashInfoJson);
        if (StringUtils.isEmpty(crashInfoJson)) {
            return;
        }
        JSONObject jsonObject;
        // Text that is not a JSON object is dropped silently, with no event recorded.
        try {
            jsonObject = new JSONObject(crashInfoJson);
        } catch (JSONException e) {
            return;
        }
        Map<String, String> extraParam = jsonToMap(jsonObject);
        // Crash logs are recorded with a null event id; the whole report travels as parameters.
        StatsLogger.onEvent(CRASH_LOG_TYPE, null, extraParam);
    }

    /**
     * Converts each top-level value with toString. For {"a":1,"b":{"c":2}} this gives a="1" and
     * b="{"c":2}". A key whose read throws is logged and skipped, and the other keys are kept.
     */
    private static Map<String, String> jsonToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, String> resultMap = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                Object object = jsonObject.get(key);
                resultMap.put(key, object.toString());
            } catch (Exception e) {
                SdkLog.debug(TAG, "JsonToMap()| Exception = " + e);
            }
        }
        return resultMap;
    }

    /**
     * Reads a JSON array of channel strings from config, with "[]" as the default. Returns true
     * only if the array contains "77010010", the same channel string set in
     * StatisticsLogConfigImpl and UmengInitTask. A parse failure leaves the result false.
     */
    public static boolean isIllegalBroadcastDisabled() {
        boolean disabled = false;
        if ("YOUR_STATS_APP_ID".equals("YOUR_ALT_STATS_APP_ID")) {
            return disabled;
        }
        String illegalMixChannelString = ModuleFactory.getModule(ConfigRoute.class).getConfig(
                "illegal_broadcast_disabled_channels",
                "com.iflytek.readassistant.KEY_ILLEGAL_BROADCAST_DISABLED_CHANNELS", "[]");
        try {
            JSONArray jsonArray = new JSONArray(illegalMixChannelString);
            for (int i = 0; i < jsonArray.length(); i++) {
                if ("77010010".equals(jsonArray.optString(i))) {
                    disabled = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return disabled;
    }

    /**
     * 记录一个用来统计的事件,实验分组的事件.
     *
     * @param eventName         事件名
     * @param eventExtraBuilder 参数
     */

    public static void recordAbTestEvent(String eventName, EventExtraBuilder eventExtraBuilder) {
        SdkLog.debug(TAG, "recordAbTestEvent()| eventName= " + eventName + " eventExtraBuilder= " + eventExtraBuilder);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        StatsLogger.onEvent(ABTEST_LOG_TYPE, eventName, attachAbTestInfo(eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap()));
    }

    /**
     * Unlike the recordOp* wrappers, this method does no empty-id check and no debug log.
     */
    public static void recordOpEventWithExpInfo(String eventId, HashMap<String, String> extraParam) {
        StatsLogger.onEvent(OPLOG_TYPE, eventId, attachAbTestInfo(extraParam));
    }

    /**
     * Changes and returns the given map, or a new map when it is null. expinfo is the abTag when
     * it is non-empty, otherwise "". For example, tag "groupB" gives expinfo="groupB", while null
     * info or an empty tag gives "".
     */
    private static HashMap<String, String> attachAbTestInfo(HashMap<String, String> extraParam) {
        if (extraParam == null) {
            extraParam = new HashMap<>();
        }

        ABTestInfo abTestInfo = ModuleFactory.getModule(IABTestModule.class).getAbTestInfo();
        String expName = abTestInfo == null ? null : abTestInfo.abTag;

        if (StringUtils.isNotEmpty(expName)) {
            extraParam.put("expinfo", expName);
        } else {
            extraParam.put("expinfo", "");
        }

        return extraParam;

    }
}
