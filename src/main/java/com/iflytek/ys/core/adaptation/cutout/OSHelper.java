/*
 * Identifies the vendor ROM by which marker system properties are present. It returns one of the
 * OS_ tags, or the caller's default when nothing matches. Above SDK 25 it reads properties through
 * the hidden SystemProperties.get via reflection; at or below SDK 25 it parses build.prop in the
 * system root directory. Both paths test MIUI, then EMUI, then OPPO, then vivo, and finally look
 * for Flyme in the display id. Nothing is cached, so each isX call runs the full detection again.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.os.Build;
import android.os.Environment;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

final class OSHelper {
    private final static String TAG="OSHelper";
    private final static String PROP_MIUI_UI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String PROP_MIUI_UI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String PROP_MIUI_STORAGE = "ro.miui.internal.storage";
    private final static String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private final static String PROP_EMUI_VERSION = "ro.build.version.emui";
    private final static String PROP_HW_SYSTEM_VERSION = "ro.confg.hw_systemversion";
    private final static String PROP_OPPO_ROM_VERSION = "ro.build.version.opporom";
    private final static String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";

    /**
     * These tags are only compared with equals. MIUI and Flyme are detected, but no method here
     * reports them.
     */
    private final static String OS_EMUI = "sys_emui";
    private final static String OS_MIUI = "sys_miui";
    private final static String OS_FLYME = "sys_flyme";
    private final static String OS_OPPO = "sys_oppo";
    private final static String OS_VIVO = "sys_vivo";


    /**
     * The first match wins, so a ROM carrying MIUI markers as well as EMUI ones makes this return
     * false.
     */
    public static boolean isEmui() {
        return OS_EMUI.equals(getSystemName());
    }
    public static boolean isOppo() {
        return OS_OPPO.equals(getSystemName());
    }
    public static boolean isVivo() {
        return OS_VIVO.equals(getSystemName());
    }
    // 高版本通过SystemProperties读取，低版本读取build.prop
    private static String getSystemName() {
        // N_MR1 is API 25, so API 26 and above take the reflection path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return readSystemFromProperties("");
        }
        else {

            // The argument is the value returned when no marker matches, so every isX check then
            // returns false.
            return readSystemFromBuildProp("");
        }

    }

    private static String readSystemFromBuildProp(String name) {
        try {
            Properties properties = new Properties();
            // A missing or unreadable file is caught below and leaves name at the value passed in.
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            // MIUI markers are tested first, so a build.prop that has both MIUI and EMUI markers
            // reports MIUI.
            if (properties.getProperty(PROP_MIUI_UI_VERSION_CODE, null) != null
                    || properties.getProperty(PROP_MIUI_UI_VERSION_NAME, null) != null
                    || properties.getProperty(PROP_MIUI_STORAGE, null) != null) {
                name = OS_MIUI;
            } else if (properties.getProperty(PROP_EMUI_API_LEVEL, null) != null
                    || properties.getProperty(PROP_EMUI_VERSION, null) != null
                    || properties.getProperty(PROP_HW_SYSTEM_VERSION,null) != null) {
                name = OS_EMUI;
            } else if(properties.getProperty(PROP_OPPO_ROM_VERSION,null)!= null) {
                name = OS_OPPO;
            }else if(properties.getProperty(PROP_VIVO_OS_VERSION,null) != null) {
                name = OS_VIVO;
            }else if (getDisplayId().toLowerCase().contains("flyme")) {
                name = OS_FLYME;
            }
        } catch (final Exception e) {
            SdkLog.debugWithThrowable(TAG, "getSystem()| error happened", e);
        }
        return name;
    }

    private static String readSystemFromProperties(String name) {
        // Each property is requested with an empty default, so an absent property and an empty one
        // both count as not present.
        if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_MIUI_UI_VERSION_CODE, "")))
            name = OS_MIUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_MIUI_UI_VERSION_NAME, "")))
            name = OS_MIUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_MIUI_STORAGE, "")))
            name = OS_MIUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_EMUI_API_LEVEL, "")))
            name = OS_EMUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_EMUI_VERSION, "")))
            name = OS_EMUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_HW_SYSTEM_VERSION, "")))
            name = OS_EMUI;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_OPPO_ROM_VERSION, "")))
            name = OS_OPPO;
        else if (!StringUtils2.isEmpty(
                getSystemProperty(PROP_VIVO_OS_VERSION, "")))
            name = OS_VIVO;
        else {
            // The match ignores case, so any casing of flyme inside the display id selects
            // OS_FLYME.
            if (getDisplayId()
                    .toLowerCase().contains("flyme"))
                name = OS_FLYME;
        }
        return name;
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        Class clz = null;
        try {
            clz = Class.forName("android.os.SystemProperties");
            // get(String, String) is static, so the class object passed as receiver to invoke is
            // ignored.
            Method method = clz.getMethod("get", new Class[]{String.class, String.class});
            return (String) method.invoke(clz, new Object[]{propName, defaultValue});
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getSystemProperty()| error happened", e);
        }
        // If SystemProperties cannot be reached, every property looks absent and detection falls
        // through to the passed default.
        return defaultValue;
    }

    private static String getDisplayId() {
        // The non-null empty default lets callers call toLowerCase directly when the display id
        // cannot be read.
        return getSystemProperty("ro.build.display.id", "");
    }
}
