/*
 * Reads Android system properties by reflection on the platform's
 * android.os.SystemProperties.get(String), since that class is not part of the public SDK. The
 * method handle is looked up once at class load, and both get overloads fall back to a default
 * whenever the handle is missing or the call fails, so callers never see an exception.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统信息参数
 *
 */
public class SystemProperties
{

    /**
     * Resolved once during static initialisation; stays null if the class or its get(String)
     * method cannot be found, and then every lookup returns the fallback.
     */
    private final static Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    /**
     * Tries Class.forName first, then the system class loader; returns null if both fail to find
     * the class.
     */
    private static Class<?> getClass(String name) {
        Class<?> c = null;
        try {
            c = Class.forName(name);
            if (c == null) {
                throw new ClassNotFoundException();
            }
        } catch (ClassNotFoundException e) {
            try {
                c = ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException e1) {
                return null;
            }
        }
        return c;
    }

    /**
     * Returns null for a null class or when get(String) cannot be found, so a missing API turns
     * into a null handle rather than an error.
     */
    private static Method getMethod(Class<?> classz) {
        if (classz == null) {
            return null;
        }
        try {
            return classz.getMethod("get", String.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取属性值
     *
     * @param key     属性名
     * @return 属性值
     */
    public static String get(String key) {
        if (getStringProperty != null) {
            try {
                // The static method is called with a null receiver; a null result becomes "" and
                // any other value is trimmed.
                Object ret = getStringProperty.invoke(null, key);
                return ret == null ? "" : trimToEmpty(ret.toString());
            } catch (Exception e) {
                // ignore
            }
        }
        return "";
    }

    /**
     * 获取属性值
     *
     * @param key     属性名
     * @param def    默认值
     * @return 属性值
     */
    public static String get(String key, String def) {
        if (getStringProperty != null) {
            try {
                // A missing, empty or whitespace-only value maps to def, e.g. "  " trims to "",
                // trimToNull turns that into null, and defaultString returns def; a non-String
                // result fails the cast and also ends in def.
                return defaultString(trimToNull((String) getStringProperty.invoke(null, key)), def);
            } catch (Exception e) {
                // ignore
            }
        }
        return def;
    }

    private static String trimToNull(final String str)
    {
        final String ts = trim(str);
        return TextUtils.isEmpty(ts) ? null : ts;
    }

    private static String trimToEmpty(final String str)
    {
        return str == null ? "" : str.trim();
    }

    private static String trim(final String str)
    {
        return str == null ? null : str.trim();
    }

    private static String defaultString(final String str, final String defaultStr)
    {
        return str == null ? defaultStr : str;
    }

}
