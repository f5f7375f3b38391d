package com.iflytek.statssdk.util.net;

/**
 * The network the device is on: "wifi", "mobile", another type name, or "none".
 */
public class ConnectionInfo {
    public String netType;

    public ConnectionInfo(String netType) {
        this.netType = netType;
    }
}
