/*
 * Decides whether an upload may go now, and counts each upload against today's quota for the
 * current network kind. Both public methods are synchronized on the single instance. They share
 * the stored day and four counters in SettingsStore, and each first clears the counters when the
 * stored day is not today.
 */
package com.iflytek.crashcollect.crashupload.strategy;

import android.content.Context;

import com.iflytek.crashcollect.settings.SettingsStore;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Traffic policy: per day and per network kind (Wi-Fi or mobile), at most maxTimes uploads and
 * maxTraffics characters, as set in UserStrategy. The counters live in SettingsStore and start
 * again each day.
 */
public class UploadStrategy {
    private static final String TAG = "UploadStrategy";
    private static UploadStrategy instance;
    private Context context;

    private UploadStrategy(Context context) {
        this.context = context;
    }

    public static synchronized UploadStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new UploadStrategy(context);
        }
        return instance;
    }

    /**
     * Gives false with no network, or on mobile when only Wi-Fi is allowed. Otherwise it compares
     * today's counters of the current kind with the limits. Example: on Wi-Fi, with 100 uploads
     * done and a limit of 100, 100 < 100 fails and the result is false.
     */
    public synchronized boolean isFitStrategy() {
        if (!NetworkUtil.isNetworkConnected(context)) {
            return false;
        }
        boolean wifi = NetworkUtil.isWifiConnected(context);
        if (!wifi && UserStrategy.isUploadOnlyWifi()) {
            Logging.d(TAG, "isFitStrategy | upload only by wifi");
            return false;
        }
        SettingsStore store = getStore();
        if (store == null) {
            // With no store, nothing can be counted, so the upload is allowed.
            return true;
        }
        resetIfNewDay(store);
        String kind = wifi ? "wifi" : "mobile";
        int times = store.getInt("upload_times_" + kind);
        int traffic = store.getInt("upload_traffic_" + kind);
        int maxTimes = wifi ? UserStrategy.getMaxTimesByWifi() : UserStrategy.getMaxTimesByMobile();
        int maxTraffic = wifi ? UserStrategy.getMaxTrafficsByWifi() : UserStrategy.getMaxTrafficsByMobile();
        Logging.d(TAG, "isFitStrategy | " + kind + " times = " + times + "/" + maxTimes + ", traffic = " + traffic + "/" + maxTraffic);
        // Both comparisons are strict and only look at what has already been sent, not at the size
        // of the next upload.
        return times < maxTimes && traffic < maxTraffic;
    }

    /**
     * Counts one upload of length characters on the current network kind.
     */
    public synchronized void addUploadedLength(int length) {
        SettingsStore store = getStore();
        if (store == null) {
            return;
        }
        resetIfNewDay(store);
        // The network kind is read again here, so the upload counts against whatever network is
        // present when this is called.
        String kind = NetworkUtil.isWifiConnected(context) ? "wifi" : "mobile";
        store.putInt("upload_times_" + kind, store.getInt("upload_times_" + kind) + 1);
        store.putInt("upload_traffic_" + kind, store.getInt("upload_traffic_" + kind) + length);
    }

    private void resetIfNewDay(SettingsStore store) {
        // The day string uses the device's default time zone, so the counters restart at local
        // midnight. A new formatter is made on each call rather than sharing one.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // A missing or different stored day clears all four counters, including those of the other
        // network kind.
        if (!store.contains("upload_day") || !today.equals(store.getString("upload_day"))) {
            store.putString("upload_day", today);
            store.putInt("upload_times_wifi", 0);
            store.putInt("upload_traffic_wifi", 0);
            store.putInt("upload_times_mobile", 0);
            store.putInt("upload_traffic_mobile", 0);
        }
    }

    private SettingsStore getStore() {
        SettingsStore store = SettingsStore.getInstance();
        // If SettingsStore was never initialized, this initializes it with the stored context. The
        // store only stays null when that context is null too.
        if (store == null && context != null) {
            SettingsStore.init(context);
            store = SettingsStore.getInstance();
        }
        return store;
    }
}
