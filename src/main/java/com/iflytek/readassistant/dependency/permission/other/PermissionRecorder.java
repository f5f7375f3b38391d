/*
 * Tracks how many times in a row each permission was denied and whether the system dialog has been
 * shown for a type, persisting both in IflySetting. Counts live in the static mPermissionCountMap,
 * which init fills from storage. Each change writes the new count back under the permission string
 * itself. Dialog flags live only in IflySetting under KEY_SP_PERMISSION plus the type name.
 */
package com.iflytek.readassistant.dependency.permission.other;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.PermissionsType;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 权限拒绝次数记录
 */
public class PermissionRecorder {

    private static final String TAG = "PermissionRecorder";

    /**
     * Keyed by permission name; a permission absent from the map counts as zero.
     */
    static Map<String, Integer> mPermissionCountMap = new HashMap<>();
    /**
     * With a limit of 1, a single recorded denial already puts a permission over the limit.
     */
    private static final int LIMIT_COUNT_OF_CONTINUE_DENY = 1;
    private static final String KEY_SP_PERMISSION = "KEY_SP_PERMISSION_";

    public static void init() {
        // Loading runs later on TaskRunner's background handler, so reads made before it finishes
        // may still see 0.
        TaskRunner.getBackHandler().post(new Runnable() {
            @Override
            public void run() {
                mPermissionCountMap.put(Manifest.permission.CAMERA, 0);
                mPermissionCountMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                mPermissionCountMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                mPermissionCountMap.put(Manifest.permission.CAMERA, 0);
                mPermissionCountMap.put(Manifest.permission.RECORD_AUDIO, 0);
                mPermissionCountMap.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
                // Each seeded key is overwritten with its stored count, or 0 if none was saved.
                for (Map.Entry<String, Integer> entry : mPermissionCountMap.entrySet()) {
                    int count = IflySetting.getInstance().getInt(entry.getKey(), 0);
                    mPermissionCountMap.put(entry.getKey(), count);
                }
                Logging.i(TAG, "mPermissionCountMap=" + mPermissionCountMap);
            }
        });

    }

    /**
     * Example: a count of 0 gives false; after one addDenyCount the count is 1 and the result is
     * true.
     */
    public static boolean isBeyondLimit(String permission) {
        return LIMIT_COUNT_OF_CONTINUE_DENY <= getContinueDenyCount(permission);
    }

    public static int getContinueDenyCount(String permission) {
        if (mPermissionCountMap.containsKey(permission)) {
            return mPermissionCountMap.get(permission);
        } else {
            return 0;
        }
    }

    public static void addDenyCount(String permission) {
        // The UNKNOWN permission is counted under STORAGE's permission instead.
        if (PermissionsType.UNKNOWN.getPermission().equals(permission)) {
            permission = PermissionsType.STORAGE.getPermission();
        }
        mPermissionCountMap.put(permission, getContinueDenyCount(permission) + 1);
        IflySetting.getInstance().setSetting(permission, getContinueDenyCount(permission));
    }

    public static void deleteDenyCount(String permission) {
        // Subtracts one and persists the result, so a count of 0 becomes -1.
        mPermissionCountMap.put(permission, getContinueDenyCount(permission) - 1);
        IflySetting.getInstance().setSetting(permission, getContinueDenyCount(permission));
    }

    public static void resetDenyCount(String permission) {
        if (PermissionsType.UNKNOWN.getPermission().equals(permission)) {
            permission = PermissionsType.STORAGE.getPermission();
        }
        mPermissionCountMap.put(permission, 0);
        IflySetting.getInstance().setSetting(permission, getContinueDenyCount(permission));
    }

    //用于记录是否是第一次弹出系统权限弹窗
    public static boolean isFirstRequestPermission(String type) {
        // Returns true until updateRequestPermission has stored false for this type.
        return IflySetting.getInstance().getBoolean(KEY_SP_PERMISSION + type, true);
    }

    public static void updateRequestPermission(String type) {
        // Compared with the enum name rather than a permission string, matching the keys read by
        // isFirstRequestPermission; UNKNOWN also marks STORAGE.
        if (PermissionsType.UNKNOWN.name().equals(type)) {
            IflySetting.getInstance().setSetting(KEY_SP_PERMISSION + PermissionsType.STORAGE.name(), false);
            IflySetting.getInstance().setSetting(KEY_SP_PERMISSION + type, false);
        } else {
            IflySetting.getInstance().setSetting(KEY_SP_PERMISSION + type, false);
        }
    }
}
