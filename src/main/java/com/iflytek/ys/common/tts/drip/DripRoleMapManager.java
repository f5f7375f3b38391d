/*
 * Keeps a process-wide map from a requested role name to the role name used in its place, backed
 * by a string persisted in FlySettings. getInstance builds the single instance lazily, and its
 * constructor parses the saved string, using a built-in map only when the stored value is null.
 * setRoleMap2 parses a new string, replaces the map contents and saves the raw string, so the next
 * process start loads the same mapping.
 */
package com.iflytek.ys.common.tts.drip;

import java.util.HashMap;
import java.util.Map;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

public class DripRoleMapManager {
    public final static String ROLE_MAP_KEY = "drip_role_map";
    private final static String TAG = "DripRoleMapManager";
    private final static String SETTING_KEY = "setting_" + ROLE_MAP_KEY;
    private final static String PAIR_SEPARATOR = ";";
    private final static String KV_SEPARATOR = ":";
    private static DripRoleMapManager instance;
    /**
     * Final reference whose contents setRoleMap2 replaces in place; a null from getRole means the
     * name has no mapping.
     */
    private final Map<String, String> roleMap;

    private DripRoleMapManager() {
        Map<String, String> parsedRoleMap = parseRoleMap(loadRoleMapSetting());
        // Only a null stored value yields the default map; a stored empty string parses to an
        // empty map, so no names are remapped.
        roleMap = parsedRoleMap == null ? createDefaultRoleMap() : parsedRoleMap;
    }

    private Map<String, String> createDefaultRoleMap() {
        Map<String, String> roleMap = new HashMap<String, String>();
        roleMap.put("Steve_CE", "pe_Steve");
        roleMap.put("Steve", "pe_Steve");
        return roleMap;
    }

    public static DripRoleMapManager getInstance() {
        if (instance == null) {
            synchronized (DripRoleMapManager.class) {
                if (instance == null) {
                    instance = new DripRoleMapManager();
                }
            }
        }
        return instance;
    }

    public String getRole(String originalRole) {
        return roleMap.get(originalRole);
    }

    /**
     * Same as {@link #setRoleMap2(String)}.
     */
    public void setRoleMap(String roleMapString) {
        setRoleMap2(roleMapString);
    }

    /**
     * A null argument is ignored and leaves both the map and the setting untouched; any other
     * string, even one with no valid pairs, clears the map and is saved.
     */
    public synchronized void setRoleMap2(String roleMapString) {
        SdkLog.debug(TAG, "setRoleMap()| roleMapStr= " + roleMapString);
        Map<String, String> parsedRoleMap = parseRoleMap(roleMapString);
        if (parsedRoleMap == null) {
            return;
        }
        roleMap.clear();
        roleMap.putAll(parsedRoleMap);
        saveRoleMapSetting(roleMapString);
    }

    /**
     * Expects name:role pairs joined by ';'. For example, "Steve:pe_Steve;Foo" gives
     * {Steve=pe_Steve}: pairs without ':' are skipped, text after a second ':' is dropped, and a
     * repeated name keeps its last value.
     */
    private Map<String, String> parseRoleMap(String roleMapStr) {
        if (roleMapStr == null) {
            return null;
        }
        Map<String, String> roleMap = new HashMap<String, String>();
        for (String pairStr :
                roleMapStr.split(PAIR_SEPARATOR)) {
            String[] splitPair = pairStr.split(KV_SEPARATOR);
            if (splitPair.length >= 2) {
                roleMap.put(splitPair[0], splitPair[1]);
            }
        }
        return roleMap;
    }

    /**
     * Joins entries as key:value pairs separated by ';' and trims the trailing separator, so {a=b,
     * c=d} becomes "a:b;c:d" in map iteration order; null or empty input saves an empty string.
     */
    private void saveRoleMap(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry :
                    map.entrySet()) {
                stringBuilder.append(entry.getKey())
                        .append(KV_SEPARATOR)
                        .append(entry.getValue())
                        .append(PAIR_SEPARATOR);
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - PAIR_SEPARATOR.length(), stringBuilder.length());
        }
        saveRoleMapSetting(stringBuilder.toString());
    }

    private String loadRoleMapSetting() {
        return FlySettings.getSettings().getString(SETTING_KEY);
    }

    private void saveRoleMapSetting(String value) {
        FlySettings.getSettings().setString(SETTING_KEY, value);
    }
}
