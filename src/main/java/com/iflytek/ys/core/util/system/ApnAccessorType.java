package com.iflytek.ys.core.util.system;

/**
 * The kind of connection the device is on: Wi-Fi, a mobile access point through a WAP gateway or
 * directly to the net, or none known.
 */
public enum ApnAccessorType {
    WIFI, WAP, NET, UNKNOWN
}
