/*
 * Limits automatic version checks so that a new request goes out only when a day has passed since
 * the last successful one. checkVersion either answers from the data manager's cached auto result
 * or asks for a new check, whose result arrives later through handleEvent. Both paths drop a
 * version the user chose to ignore before calling the listener. The time of the last success and
 * the ignored version are kept in FlySettings and are loaded once, when the single instance is
 * built.
 */
package com.iflytek.readassistant.biz.update.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.update.data.VersionDataManager;
import com.iflytek.readassistant.biz.update.data.VersionUpdateResult;
import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.biz.version.update.UserNumUtils;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 自动检查版本更新控制类
 */
public final class VersionAutoUpdatePresenter extends BaseUpdatePresenter {
    private static final String TAG = "VersionAutoUpdatePresenter";

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long CHECK_INTERVAL = 1000 * 60 * 60 * 24;
    private static final String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    private static final String KEY_IGNORE_UPDATE_VERSION = "IGNORE_UPDATE_VERSION";
    /**
     * Time of the last auto check that returned version info, in milliseconds; the one-day window
     * starts from it.
     */
    private long lastUpdateTime = 0l;
    private static VersionAutoUpdatePresenter instance;
    private VersionDataManager versionManager;
    private String ignoredVersion;
    private UpdateCheckListener callback;

    private VersionAutoUpdatePresenter(Context context) {
        super(context);
        // 获取数据管理实例
        versionManager = VersionDataManager.getInstance(getContext());

        //加载上次更新时间
        loadLastUpdateTime();
        loadIgnoredVersion();
    }

    /**
     * get instance
     */
    public static VersionAutoUpdatePresenter getInstance(Context context) {
        // Double-checked creation: the context from the first call is the one kept, and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (VersionAutoUpdatePresenter.class) {
                if (instance == null) {
                    instance = new VersionAutoUpdatePresenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查版本，如果时间还不够，则直接 回调
     */
    public void checkVersion(UpdateCheckListener listener) {
        this.callback = listener;
        // For example, 12 hours after the last success the difference is 43,200,000 ms, which is
        // below the interval, so the cache is used; at 25 hours a new request is made.
        if (System.currentTimeMillis() - lastUpdateTime < CHECK_INTERVAL) {
            SdkLog.info(TAG, "checkVersion not get. interval < ONE_DAY");
            if (versionManager != null) {
                // The cached info is passed on without checking its update type, and nothing is
                // reported when there is no cached info.
                VersionInfo versionInfo = versionManager.getCachedVersion(UpdateCheckType.auto);
                if (versionInfo != null) {
                    String version = versionInfo.getUpdateVersion();
                    if (!TextUtils.isEmpty(ignoredVersion)
                            && !TextUtils.isEmpty(version)
                            && ignoredVersion.equals(version)) {
                        SdkLog.info(TAG, "checkVersion but current version is ignore = "
                                + version);
                        return;
                    }
                    if (callback != null) {
                        callback.onVersionChecked(UpdateCheckType.auto, versionInfo);
                    }
                }
            }
        } else {
            // 检查版本
            if (versionManager != null) {
                // The listener is not called here; handleEvent calls it when the result event
                // arrives.
                versionManager.checkVersion(UpdateCheckType.auto);
            }
        }
    }

    /**
     * 下载新版本
     */
    public void downloadVersion(VersionInfo versionInfo) {
        if (versionInfo != null) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                SdkLog.debug(TAG, "downloadVersion url = " + url);
                versionManager.downloadApk(url);
            }
        }
    }

    /**
     * 忽略此次版本
     */
    public void ignoreVersion(VersionInfo info) {
        if (info != null) {
            saveIgnoredVersion(info.getUpdateVersion());
        }
    }

    @Override
    protected void handleEvent(Object event) {
        if (event instanceof VersionUpdateResult) {
            // 资源操作成功
            SdkLog.debug(TAG, "onEventMainThread");
            VersionUpdateResult result = (VersionUpdateResult) event;
            if (UpdateCheckType.auto.equals(result.getCheckType())) {
                VersionInfo info = result.getVersionInfo();
                if (info != null) {
                    //记录自动更新的时间
                    saveLastUpdateTime(UpdateCheckType.auto);
                    if (VersionUpdateType.noUpdate.equals(info.getUpdateType())) {
                        SdkLog.info(TAG, "onEventMainThread but noneedupdate");
                        return;
                    }
                    String version = info.getUpdateVersion();
                    if (!TextUtils.isEmpty(ignoredVersion)
                            && !TextUtils.isEmpty(version)
                            && ignoredVersion.equals(version)) {
                        SdkLog.info(TAG, "onEventMainThread but current version is ignore = "
                                + version);
                        return;
                    }
                    if (callback != null) {
                        callback.onVersionChecked(UpdateCheckType.auto, info);
                    }
                }
            }
        }
    }

    /**
     * 从SP中加载上次更新的时间
     */
    private synchronized void loadLastUpdateTime() {
        lastUpdateTime = FlySettings.getSettings().getLong(KEY_LAST_UPDATE_TIME);

        // 时间晚于当前时间，重置为当前时间
        if (lastUpdateTime > System.currentTimeMillis()) {
            SdkLog.debug(TAG, "loadVersionCheckTime date error,reset to now.");
            // A stored time in the future, such as after the device clock moved back, would make
            // the difference negative and keep the cache in use for more than a day; resetting it
            // to now limits the wait to one day from load.
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 从SP中加载需要忽略的版本
     */
    private synchronized void loadIgnoredVersion() {
        String version = FlySettings.getSettings().getString(KEY_IGNORE_UPDATE_VERSION);
        if (!TextUtils.isEmpty(version)) {
            // An empty stored value leaves the field null, so no version is ignored.
            ignoredVersion = version;
        }
    }

    /**
     * 保存要忽略的版本
     */
    private synchronized void saveIgnoredVersion(String version) {
        // Only one version is remembered: ignoring another replaces it. An empty version is not
        // saved, so the ignored version cannot be cleared through this class.
        if (!TextUtils.isEmpty(version)) {
            this.ignoredVersion = version;
            FlySettings.getSettings().setString(KEY_IGNORE_UPDATE_VERSION, ignoredVersion);
        }
    }

    /**
     * 生成随机用户编号并保存
     */
    public int generateRandomNumber() {
        int userUid;
        // When getUserNum(-1) gives -1, treated here as no stored number, the first number comes
        // from randomInRange(80000, 500000). Later calls add randomInRange(500, 1000) to the
        // stored number; for example 100000 plus 700 gives 100700.
        if (UserNumUtils.getUserNum(-1) == -1) {
            userUid = UserNumUtils.randomInRange(80000, 500000);
        } else {
            userUid = UserNumUtils.getUserNum(-1) + UserNumUtils.randomInRange(500, 1000);
        }

        UserNumUtils.setUserNum(userUid);
        return userUid;
    }

    /**
     * 保存版本更新时间
     *
     * @param checkType 如果时自动更新的时间，则保存到SP中
     */
    private synchronized void saveLastUpdateTime(UpdateCheckType checkType) {
        // Only auto checks move the window, and handleEvent always passes auto.
        if (checkType != null && checkType.equals(UpdateCheckType.auto)) {
            lastUpdateTime = System.currentTimeMillis();
            FlySettings.getSettings().setLong(KEY_LAST_UPDATE_TIME, lastUpdateTime);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

}
