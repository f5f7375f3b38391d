package com.iflytek.readassistant.dependency.permission.group;

import android.Manifest;

/**
 * <pre>
 * Description: 权限组
 * </pre>
 */
public class PermissionGroups {

    /**
     * 读手机状态、IMEI、存储权限权限组
     */
    public static final String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 存储卡权限独立权限组
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 读手机状态权限组
     */
    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE};


}
