/*
 * Plain holder of the request identity fields owned by ConfigOptions, plus a trace ID generator.
 */
package com.iflytek.account.model;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 请求基础信息
 *
 */
class RequestBase {

    public String appId; // 应用唯一标识
    public String osId; // 操作系统名
    public String versionName; // App版本
    public String devId; // 设备标识
    public String ua; // 浏览器标识

    public String generateTraceId() {
        // Each call gives a new random 32-character hex ID, which is the UUID with its four
        // hyphens removed.
        String str = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll("-", "");
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // The trace ID shown is newly generated, so two toString calls print different values.
        return "RequestBase{" +
                "mAppId='" + appId + '\'' +
                ", mOsId='" + osId + '\'' +
                ", mVersionName='" + versionName + '\'' +
                ", mDevId='" + devId + '\'' +
                ", mUa='" + ua + '\'' +
                ", mTraceId='" + generateTraceId() + '\'' +
                '}';
    }

}
