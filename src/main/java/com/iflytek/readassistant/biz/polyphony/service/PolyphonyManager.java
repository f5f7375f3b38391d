/*
 * Keeps the polyphone replacement rules in memory, loads them from settings when first used, and
 * refreshes them from the server at most once per calendar day. getInstance builds the single
 * instance, and its constructor applies the rules cached as JSON. replacePolyphony rewrites text
 * through PolyphonyReplacer using those rules. refreshPolyphony sends a request, and its
 * PolyphonyManagerCallback later calls applyConfig and stores the new rules and the time. Reads
 * and rebuilds of the rule map share one lock, and the requesting flag blocks a second request
 * until the callback clears it.
 */
package com.iflytek.readassistant.biz.polyphony.service;

import android.text.format.DateUtils;

import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.readassistant.biz.polyphony.text.PolyphonyReplacer;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多音字管理器，负责更新、替换多音字
 */
public class PolyphonyManager {
    private static final String TAG = "PolyphonyManager";

    /**
     * The same key strings are written in PolyphonyManagerCallback, so both places must change
     * together.
     */
    private static final String KEY_LAST_UPDATE_TIME = "com.iflytek.readassistant.KEY_POLYPHONY_LAST_UPDATE_TIME";
    private static final String KEY_DATA = "com.iflytek.readassistant.KEY_POLYPHONY_DATA";

    private static volatile PolyphonyManager instance; // 单例实例

    /**
     * Guards polyphonyMap so that a lookup never runs while applyConfig has cleared the map and
     * not yet refilled it.
     */
    private final byte[] lock = new byte[0];
    private Map<PolyphonyReplacer.Key, char[]> polyphonyMap = new HashMap<>(); // 多音字表

    /**
     * Package-visible so PolyphonyManagerCallback can clear it on a result or an error; volatile
     * so that write is seen by the next refreshPolyphony call.
     */
    volatile boolean requesting;

    private PolyphonyManager() {
        // The "[]" default stands for an empty rule list when nothing has been cached yet.
        String json = FlySettings.getSettings().getString(KEY_DATA, "[]");
        List<PolyphonyConfigParam> list = JsonUtils.parseModelArrayOpt(json, PolyphonyConfigParam.class);
        applyConfig(list);
    }

    public static PolyphonyManager getInstance() {
        if (instance == null) {
            synchronized (PolyphonyManager.class) {
                if (instance == null) {
                    instance = new PolyphonyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 对传入字符串进行多音字替换
     * @param replaceInfos 替换列表，传null则不记录。
     */
    public String replacePolyphony(String str, List<PolyphonyReplacer.ReplaceInfo> replaceInfos){
        synchronized (lock){
            SdkLog.debug(TAG, "replacePolyphony() sourceStr = " + str);

            TimeTracker.begin("replacePolyphony");
            String replacedStr = PolyphonyReplacer.replaceWithRecords(str, polyphonyMap, replaceInfos);
            TimeTracker.end();

            SdkLog.debug(TAG, "replacePolyphony() replacedStr = " + replacedStr);
            return replacedStr;
        }
    }

    /**
     * 更新多音字
     */
    public void refreshPolyphony() {
        SdkLog.debug(TAG, "refreshPolyphony()");

        if(!EnvironmentInfo.isNetworkAvailable()){
            SdkLog.debug(TAG, "refreshPolyphony() network not available");
            return;
        }

        // Skips when the last successful save happened today; that time is written only after the
        // rules were applied and stored.
        if(DateUtils.isToday(FlySettings.getSettings().getLong(KEY_LAST_UPDATE_TIME))){
            SdkLog.debug(TAG, "refreshPolyphony() today has refreshed, return");
            return;
        }

        if(requesting){
            SdkLog.debug(TAG, "refreshPolyphony() requesting");
            return;
        }

        requesting = true;
        new PolyphonyRequestHelper().sendRequest(new PolyphonyManagerCallback(this));
    }

    /**
     * 解析，生效配置
     */
    final void applyConfig(List<PolyphonyConfigParam> list) {
        synchronized (lock){
            // The map is cleared before the rebuild, so a null or empty list, or a list that
            // buildKeyMap turns into null, leaves no rules at all; for duplicate keys the last
            // entry wins.
            polyphonyMap.clear();

            Map<String, String> stringMap = new HashMap<>();
            if(!CollectionUtils.isEmpty(list)){
                for(PolyphonyConfigParam p : list){
                    stringMap.put(p.getKey(), p.getValue());
                }
            }

            Map<PolyphonyReplacer.Key, char[]> tempMap = PolyphonyReplacer.buildKeyMap(stringMap);
            if(tempMap != null){
                polyphonyMap.putAll(tempMap);
            }
        }
    }
}
