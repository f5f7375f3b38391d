/*
 * Collects client and device descriptors as plain strings and turns them into one request
 * parameter string. Callers fill the fields through setters and then call buildParamString. It
 * walks the fields in a fixed order, skips any that are null or empty, and writes each remaining
 * one as key=value, joined by semicolons. Some keys are shortened in the output, so the output key
 * does not always match the field name.
 */
package com.iflytek.ys.common.tts.drip;

import java.io.Serializable;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * Serializable, so instances can be stored or passed as a whole; every field is a String that
 * stays null until its setter is called.
 */
public class ClientInfo implements Serializable {
    private String appId;
    private String androidId;
    private String uid;
    private String cellId;
    private String caller;
    private String city;
    private String cpu;
    private String userAgent;
    private String dataFormat;
    private String density;
    private String version;
    private String deviceId;
    private String imsi;
    private String position;
    private String mac;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * Builds the result by appending only fields for which StringUtils2.isEmpty is false; values
     * are appended verbatim, without escaping. With appId "a", uid "u" and everything else unset,
     * the result is "appid=a;uid=u"; with every field empty it is an empty string.
     */
    public String buildParamString() {
        StringBuilder builder = new StringBuilder();
        // appid is the only key written without a leading separator, so when appId is empty the
        // string starts with ';', for example ";uid=u" when only uid is set.
        if (!StringUtils2.isEmpty(appId)) {
            builder.append("appid=").append(appId);
        }
        if (!StringUtils2.isEmpty(androidId)) {
            builder.append(";").append("androidid=").append(androidId);
        }
        if (!StringUtils2.isEmpty(uid)) {
            builder.append(";").append("uid=").append(uid);
        }
        if (!StringUtils2.isEmpty(cellId)) {
            builder.append(";").append("cellid=").append(cellId);
        }
        if (!StringUtils2.isEmpty(caller)) {
            builder.append(";").append("caller=").append(caller);
        }
        if (!StringUtils2.isEmpty(city)) {
            builder.append(";").append("city=").append(city);
        }
        if (!StringUtils2.isEmpty(cpu)) {
            builder.append(";").append("cpu=").append(cpu);
        }
        if (!StringUtils2.isEmpty(density)) {
            builder.append(";").append("density=").append(density);
        }
        if (!StringUtils2.isEmpty(dataFormat)) {
            // dataFormat is written under the short key df; position and userAgent below likewise
            // use pos and ua.
            builder.append(";").append("df=").append(dataFormat);
        }
        if (!StringUtils2.isEmpty(version)) {
            builder.append(";").append("version=").append(version);
        }
        // deviceid and imsi follow version because output order is fixed by this method, whatever
        // order the setters were called in.
        if (!StringUtils2.isEmpty(deviceId)) {
            builder.append(";").append("deviceid=").append(deviceId);
        }
        if (!StringUtils2.isEmpty(imsi)) {
            builder.append(";").append("imsi=").append(imsi);
        }
        if (!StringUtils2.isEmpty(position)) {
            builder.append(";").append("pos=").append(position);
        }
        if (!StringUtils2.isEmpty(userAgent)) {
            builder.append(";").append("ua=").append(userAgent);
        }
        if (!StringUtils2.isEmpty(mac)) {
            builder.append(";").append("mac=").append(mac);
        }
        return builder.toString();
    }
}
