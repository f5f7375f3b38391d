/*
 * Process-wide singleton holding the app and device facts that stats requests carry. init runs
 * once per process, ignoring later calls and a null context, and fills the app version, version
 * code and ANDROID_ID from the application context. Until then those getters return null and
 * getConnectionInfo returns null. The app id, channel, user id and realtime flag are set
 * separately through volatile fields, so a setter on one thread is seen by readers on others
 * without locking. Build fields and the network type are read live on each call.
 */
package com.iflytek.statssdk.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.iflytek.statssdk.util.net.ConnectionInfo;

/**
 * What every stats request says about the app and the device. The app id and channel come from
 * the app's config (LogSink), the rest from the device when init runs.
 */
public class StatsConfig {
    private static final String SDK_VERSION = "3.1";
    private static final StatsConfig instance = new StatsConfig();

    private Context context;
    private volatile String appId;
    private volatile String channelId;
    private volatile String userId;
    private volatile boolean realtimeLog;
    private String appVersion;
    private String versionCode;
    private String deviceId;

    public static StatsConfig getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // The check against this.context makes init idempotent: the first non-null context wins.
        if (context == null || this.context != null) {
            return;
        }
        // Keeps the application context when there is one, so a passed Activity is not the context
        // the singleton stores.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            appVersion = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            appVersion = "";
            versionCode = "";
        }
        try {
            deviceId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceId = "";
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The channel as the logs carry it ("df"); the same as the channel id.
     */
    public String getChannel() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isRealtimeLog() {
        return realtimeLog;
    }

    public void setRealtimeLog(boolean realtimeLog) {
        this.realtimeLog = realtimeLog;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The app version as the logs carry it; the same as getAppVersion.
     */
    public String getVersion() {
        return appVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getDeviceProduct() {
        return Build.MANUFACTURER;
    }

    /**
     * Not collected (no phone permission is asked for); empty.
     */
    public String getImei() {
        // Returns an empty string on every call, like getImsi and getIp, so those fields go out
        // blank.
        return "";
    }

    public String getImsi() {
        return "";
    }

    /**
     * Not known to the app; the server sees the address itself.
     */
    public String getIp() {
        return "";
    }

    public String getApn() {
        // Falls back to an empty string when getConnectionInfo returns null.
        ConnectionInfo info = getConnectionInfo();
        return info == null ? "" : info.netType;
    }

    public ConnectionInfo getConnectionInfo() {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, is reported as "none" rather than
            // null; null is kept for a missing context or a failed lookup.
            if (info == null || !info.isConnected()) {
                return new ConnectionInfo("none");
            }
            // Type names are lower-cased; for example, a type name of WIFI becomes "wifi".
            return new ConnectionInfo(info.getTypeName().toLowerCase());
        } catch (Exception e) {
            return null;
        }
    }
}
