/*
 * Reports whether the float may be shown, based only on the overlay-permission check.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission;

/**
 * 悬浮窗是否可显示
 */
public class FloatPermissionHelper {

    public static boolean canShowFloat() {
        return DesktopFloatPermission.hasPermission();
    }
}
