/*
 * Keeps one anonymous-login uid for the SDK, loaded from and saved to the SettingsStore under
 * "UidCacheUtil.UID_KEY". requestUid answers at once when a uid is cached, and reports busy while
 * the requesting flag is set. Otherwise it sends device and app details as XML to the account
 * server, with uidListener as the result callback. setUid, getUid and the flag accessors take the
 * instance lock. SettingsHolder.init must run before init.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.anonlogin.AnonyLoginManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginFactory;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 用户身份缓存管理器.
 */
public final class UidCacheManager {
    /**
     * Null until init is called; each init replaces it with a new manager.
     */
    private static UidCacheManager instance;

    private AnonyLoginManager httpClient;

    /** 是否正在请求服务器. */
    private boolean requesting = false;

    /** 向服务器请求uid回调. */
    private ResultCallback2<AnonyLoginInfo> uidListener = new AnonLoginCallback(this);

    /**
     * Last non-null callback given to requestUid; a null argument leaves it unchanged.
     */
    UidCallback callback;

    private String uid;

    /**
     * Reads the stored uid, so SettingsHolder.init must have run or getSettings throws
     * IllegalStateException.
     */
    private UidCacheManager(Context context) {
        uid = SettingsHolder.getSettings().getString("UidCacheUtil.UID_KEY");
        httpClient = AnonyLoginFactory.getAnonyLoginManager(context);
    }

    public static void init(Context context) {
        instance = new UidCacheManager(context);
    }

    public static UidCacheManager getInstance() {
        return instance;
    }

    /**
     * 请求Uid.
     *
     * @param cb 回调
     */
    public void requestUid(UidCallback cb) {
        if (cb != null) {
            this.callback = cb;
        }

        // 缓存不为空，视为请求成功
        if (!TextUtils.isEmpty(uid)) {
            SdkLog.debug("UidCacheUtil", "requestUid but uid cache not empty");
            // With a cached uid no request is sent and the flag is not touched.
            if (cb != null) {
                cb.onUidReady();
            }
            return;
        }

        if (isRequesting()) {
            SdkLog.info("UidCacheUtil", "requestUid but already requesting");
            if (cb != null) {
                cb.onUidBusy();
            }
            return;
        }

        // Set before sending and not cleared by this method; only setRequesting(false) lets a
        // later call through instead of getting onUidBusy.
        setRequesting(true);

        if (httpClient != null) {
            XmlElement xmlBase = new XmlElement("base");
            // 添加IMEI
            String szImei = EnvironmentInfo.getImei();

            String androidid = EnvironmentInfo.getAndroidId();

            // aid and df come from the platform config and most other values from EnvironmentInfo,
            // while caller, uid and sid are sent empty.
            xmlBase.addChild("aid").setValue(AccountPlatform.getConfig().getAid());
            xmlBase.addChild("imei").setValue(szImei);
            xmlBase.addChild("imsi").setValue(EnvironmentInfo.getPhoneId());
            xmlBase.addChild("caller").setValue("");
            xmlBase.addChild("osid").setValue(EnvironmentInfo.getOsName());
            xmlBase.addChild("ua").setValue(EnvironmentInfo.getDeviceSummary());
            xmlBase.addChild("version").setValue(EnvironmentInfo.getVersionName());
            xmlBase.addChild("df").setValue(AccountPlatform.getConfig().getDownloadId());
            xmlBase.addChild("uid").setValue("");
            xmlBase.addChild("uuid").setValue(EnvironmentInfo.getCustomIdentifier());
            xmlBase.addChild("mac").setValue(EnvironmentInfo.queryMacAddress());
            xmlBase.addChild("cpu").setValue(CpuUtils.getSerial());
            xmlBase.addChild("androidid").setValue(androidid);
            xmlBase.addChild("sid").setValue("");
            xmlBase.addChild("ap").setValue(EnvironmentInfo.getNetworkType().toString());

            httpClient.request("https://account.example/ossp/do.aspx", xmlBase, uidListener);
        }
    }

    /**
     * 获取用户身份缓存.
     *
     * @return uid
     */
    public synchronized String getUid() {
        // Maps a null uid to ""; any other value, including "", is returned as stored.
        if (TextUtils.isEmpty(uid) && uid == null) {
            return "";
        }

        return uid;
    }

    /**
     * 设置用户身份缓存.
     *
     * @param uid
     */
    public synchronized void setUid(String uid) {
        // Null or empty values are ignored, so a cached uid cannot be cleared through this method.
        // The in-memory copy is set before the persisted one.
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
            SettingsHolder.getSettings().putString("UidCacheUtil.UID_KEY", uid);
        }
    }

    private synchronized boolean isRequesting() {
        return requesting;
    }

    synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * requestUid calls onUidReady or onUidBusy itself only on its two early-return paths; when a
     * request is sent, neither is called there.
     */
    public static interface UidCallback {
        /** uid已就绪，可进行进一步操作. */
        void onUidReady();

        /** 忙，已有uid请求正在进行. */
        void onUidBusy();
    }
}
