/*
 * Tracks per-permission denial counts in a static map mirrored to FlySettings, plus a prefixed
 * boolean per group that controls whether the tip dialog is shown. isBeyondDenyLimit reads the
 * counts to choose the settings dialog.
 */
package com.iflytek.readassistant.dependency.permission.recorder;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请次数记录
 *
 */
public class PermissionRecorder {
    private static final String TAG = "PermissionRecorder";

    /**
     * With a limit of 1, a single recorded denial is enough: count 0 gives false, count 1 gives
     * true.
     */
    private static final int DENY_COUNT_LIMIT = 1;
    private static final String SP_KEY_PREFIX = "KEY_SP_PERMISSION_";

    /**
     * Shared with PermissionCountLoader, which fills it on the background handler; until then
     * reads fall back to 0.
     */
    static Map<String, Integer> countMap = new HashMap<>();

    public static void loadCounts() {
        TaskRunner.getBackgroundHandler().post(new PermissionCountLoader());
    }

    public static boolean isBeyondDenyLimit(String permName) {
        return getCount(permName) >= DENY_COUNT_LIMIT;
    }

    public static int getCount(String permName) {
        if (countMap.containsKey(permName)) {
            return countMap.get(permName);
        }
        return 0;
    }

    /**
     * Maps the UNKNOWN group's key onto STORAGE's, then writes the new count to memory and
     * FlySettings under the bare key, without SP_KEY_PREFIX.
     */
    public static void incrementCount(String permName) {
        // 未知权限组的计数统一累加到存储权限上
        if (PermissionGroup.UNKNOWN.getPermissionNames().equals(permName)) {
            permName = PermissionGroup.STORAGE.getPermissionNames();
        }

        countMap.put(permName, getCount(permName) + 1);
        FlySettings.getSettings().setInt(permName, getCount(permName));
    }

    public static void decrementCount(String permName) {
        countMap.put(permName, getCount(permName) - 1);
        FlySettings.getSettings().setInt(permName, getCount(permName));
    }

    public static void resetCount(String permName) {
        if (PermissionGroup.UNKNOWN.getPermissionNames().equals(permName)) {
            permName = PermissionGroup.STORAGE.getPermissionNames();
        }
        countMap.put(permName, 0);
        FlySettings.getSettings().setInt(permName, getCount(permName));
    }

    /**
     * Defaults to true when nothing has been stored, so the tip shows until disableRequest writes
     * false for this key.
     */
    public static boolean shouldRequest(String permName) {
        return FlySettings.getSettings().getBoolean(SP_KEY_PREFIX + permName, true);
    }

    public static void disableRequest(String permName) {
        // 未知权限组同时关闭存储权限的提示
        if (PermissionGroup.UNKNOWN.name().equals(permName)) {
            FlySettings.getSettings().setBoolean(SP_KEY_PREFIX + PermissionGroup.STORAGE.name(), false);
            FlySettings.getSettings().setBoolean(SP_KEY_PREFIX + permName, false);
        } else {
            FlySettings.getSettings().setBoolean(SP_KEY_PREFIX + permName, false);
        }

    }

}
