package com.iflytek.readassistant.biz.settings.model;

import android.Manifest;

/**
 * 权限设置页列出的系统权限
 */
public enum PermissionType {
    PHONE_STATE("电话", "用于识别设备，保障账号安全", Manifest.permission.READ_PHONE_STATE),
    SD_CARD("读取存储", "用于导入本地文档和图片", Manifest.permission.READ_EXTERNAL_STORAGE),
    EXTERNAL_STORAGE("写入存储", "用于保存离线发音人和下载内容", Manifest.permission.WRITE_EXTERNAL_STORAGE),
    CAMERA("相机", "用于拍照识字和拍摄头像", Manifest.permission.CAMERA),
    MIC("麦克风", "用于录制我的声音", Manifest.permission.RECORD_AUDIO);

    private final String title;
    private final String desc;
    private final String permission;

    PermissionType(String title, String desc, String permission) {
        this.title = title;
        this.desc = desc;
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPermission() {
        return permission;
    }
}
