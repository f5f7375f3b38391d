/*
 * Classifies the device's ROM by probing vendor-specific system properties. From Android 7.1 (API
 * 25) they are read through the hidden SystemProperties class via reflection; below that, from
 * build.prop in the system root directory. Checks run in a fixed order (MIUI, EMUI, OPPO, vivo,
 * then Flyme), the first hit wins, and "" means no match. Nothing is cached, so each isHuaWei,
 * isOppo or isVivo call repeats the probing. isMIUIRom instead tests whether a MIUI class can be
 * loaded.
 */
package com.iflytek.ys.core.util.system;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class OSUtils {

    private static final String TAG = "OSHelper";

    private static final String SYS_EMUI = "sys_emui";
    private static final String SYS_MIUI = "sys_miui";
    private static final String SYS_OPPO = "sys_oppo";
    private static final String SYS_VIVO = "sys_vivo";
    private static final String SYS_FLYME = "sys_flyme";

    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_OPPO_VERSION = "ro.build.version.opporom";
    private static final String KEY_VIVO_VERSION = "ro.vivo.os.version";

    public OSUtils() {
    }

    public static boolean isHuaWei() {
        return SYS_EMUI.equals(getSystem());
    }

    public static boolean isOppo() {
        return SYS_OPPO.equals(getSystem());
    }

    public static boolean isVivo() {
        return SYS_VIVO.equals(getSystem());
    }

    public static boolean isMIUIRom() {
        boolean isMIUIRom = false;
        try {
            // Only class loading is tested; a missing class throws and leaves the result false.
            Class.forName("miui.os.Build");
            isMIUIRom = true;
        } catch (Exception e) {
            Logging.w(TAG, "isMIUIRom(), Class.forName() occur error!");
        }

        Logging.d(TAG, "isMIUIRom(), return = " + isMIUIRom);

        return isMIUIRom;
    }


    private static String getSystem() {
        String defSystem = "";
        // N_MR1 is API 25. This test decides whether properties are read live or parsed from
        // build.prop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return getSystemV25(defSystem);
        }
        return getSystemLower(defSystem);
    }

    private static String getSystemV25(String defSystem) {
        // Here a key counts only when its value is non-empty, because the lookup default is "".
        if (!StringUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE, ""))
                || !StringUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""))
                || !StringUtils.isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, ""))) {
            return SYS_MIUI;
        }
        if (!StringUtils.isEmpty(getSystemProperty(KEY_EMUI_API_LEVEL, ""))
                || !StringUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION, ""))
                || !StringUtils.isEmpty(getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, ""))) {
            return SYS_EMUI;
        }
        if (!StringUtils.isEmpty(getSystemProperty(KEY_OPPO_VERSION, ""))) {
            return SYS_OPPO;
        }
        if (!StringUtils.isEmpty(getSystemProperty(KEY_VIVO_VERSION, ""))) {
            return SYS_VIVO;
        }
        // Flyme has no dedicated key; its name is searched case-insensitively in the display build
        // id.
        if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
            return SYS_FLYME;
        }
        return defSystem;
    }

    private static String getSystemLower(String defSystem) {
        String system = defSystem;
        try {
            Properties prop = new Properties();
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            // Here a key counts as present even with an empty value, because only null marks
            // absence, unlike the non-empty test in getSystemV25.
            if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                return SYS_MIUI;
            }
            if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null
                    || prop.getProperty(KEY_EMUI_VERSION, null) != null
                    || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                return SYS_EMUI;
            }
            if (prop.getProperty(KEY_OPPO_VERSION, null) != null) {
                return SYS_OPPO;
            }
            if (prop.getProperty(KEY_VIVO_VERSION, null) != null) {
                return SYS_VIVO;
            }

            // The Flyme check goes through SystemProperties even on this path, because
            // ro.build.display.id is not looked up in the loaded file.
            if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                return SYS_FLYME;
            }

        } catch (final Exception e) {
            // Any read or parse failure lands here, and the default "" is returned.
            Logging.d(TAG, "getSystem()| error happened", e);
        }

        return system;
    }

    private static String getMeizuFlymeOSFlag() {
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String property;
        try {
            @SuppressLint("PrivateApi")
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument has no effect. defaultValue comes back when
            // the property is unset, and the catch also returns it when reflection fails.
            property = (String) method.invoke(spClz, propName, defaultValue);
        } catch (Exception e) {
            Logging.d(TAG, "getSystemProperty()| error happened", e);
            property = defaultValue;
        }
        return property;
    }
}
