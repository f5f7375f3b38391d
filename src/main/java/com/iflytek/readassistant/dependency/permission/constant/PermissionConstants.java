/*
 * Groups of Android permission names that are requested together. ALL_PERMISSION holds phone state
 * plus both external storage permissions. READ_WRITE_PERMISSION holds just the storage pair.
 * READ_PHONE_STATE holds phone state alone.
 */
package com.iflytek.readassistant.dependency.permission.constant;

import android.Manifest;

/**
 * @description 权限常量类
 */
public class PermissionConstants {

    public static final String[] ALL_PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] READ_WRITE_PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] READ_PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
}
