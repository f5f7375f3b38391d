/*
 * Singleton that runs version checks, keeps the latest update info for each check type and starts
 * APK downloads. checkVersion builds a VersionRequest with a VersionCheckCallback. That callback
 * clears isRequesting, caches any result that offers an update, and posts a VersionUpdateResult on
 * the VERSION_UPDATE event bus. VersionCacheSaveTask persists the auto entry to preferences on
 * BoundedExecutor, and loadCache reloads it in the constructor. loadCache drops the entry when it
 * is not newer than the installed version. versionCache and preferences are package-private so the
 * save task can read them.
 */
package com.iflytek.readassistant.biz.update.data;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VersionDataManager {
    private static final String TAG = "VersionDataManager";

    private static VersionDataManager instance;
    private static final String CACHE_KEY = "AUTO_UPDATECACHE";

    private Context context;
    ConcurrentHashMap<UpdateCheckType, VersionInfo> versionCache;
    private AtomicBoolean isRequesting;
    private VersionDownloadHandler downloadHandler;
    KeyValueStore preferences;

    /**
     * The context of the first caller is kept; contexts passed on later calls are ignored.
     */
    public static VersionDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VersionDataManager.class) {
                if (instance == null) {
                    instance = new VersionDataManager(context);
                }
            }
        }

        return instance;
    }

    private VersionDataManager(Context context) {
        this.context = context;
        preferences = FlySettings.getSettings();
        versionCache = new ConcurrentHashMap<UpdateCheckType, VersionInfo>();
        isRequesting = new AtomicBoolean(false);
        // loadCache needs preferences and versionCache, so it runs only after both are set.
        loadCache();
        downloadHandler = new VersionDownloadHandler(this.context);
    }

    public void checkVersion(UpdateCheckType checkType) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "checkVersion checkType = " + checkType.toString());
        }

        // A second check while one is pending is not queued. It is answered at once with code
        // "100002", so each call still produces one posted result.
        if (isRequesting.get()) {
            SdkLog.debug(TAG, "requestVersionUpdate last request is running");
            VersionUpdateResult file = new VersionUpdateResult("100002",
                    "request is running");
            file.setCheckType(checkType);
            EventBusManager.getEventBus(EventBusType.VERSION_UPDATE).post(file);
            return;
        }

        // The callback keeps checkType so the posted result names the type that was asked for.
        VersionRequest request = new VersionRequest(context,
                new VersionCheckCallback(checkType));
        // 请求可能同步回调并复位标志，所以先置位
        isRequesting.set(true);
        request.request(checkType);
    }

    /**
     * 获取缓存的新版本
     */
    public VersionInfo getCachedVersion(UpdateCheckType type) {
        // Null means auto, as in VersionCheckCallback and VersionRequest.request.
        if (type == null) {
            type = UpdateCheckType.auto;
        }
        // Entries come only from callbacks whose update type is not noUpdate, plus the auto entry
        // loaded at startup. Otherwise this returns null.
        if (versionCache != null && versionCache.containsKey(type)) {
            VersionInfo info = versionCache.get(type);
            return info;
        }
        return null;
    }

	public void downloadApk(String downloadUrl) {
		if (downloadHandler != null) {
			downloadHandler.startDownload(downloadUrl);
		}
	}
    
    private class VersionCheckCallback implements VersionRequest.VersionRequestListener {
        private UpdateCheckType checkType;

        VersionCheckCallback(UpdateCheckType type) {
            checkType = type;
            if (checkType == null) {
                checkType = UpdateCheckType.auto;
            }
        }

        @Override
        public void onVersionInfo(VersionInfo data) {
            // The flag is cleared before posting, so a subscriber reacting to the result can start
            // a new check.
            isRequesting.set(false);
            VersionUpdateResult result;
            if (data != null) {
                    SdkLog.debug(TAG, "onVersion version info = " + data.toString());
                    // noUpdate replies are reported but not cached, so an entry cached earlier for
                    // this type stays.
                    if (!VersionUpdateType.noUpdate.equals(data.getUpdateType())) {
                        cacheVersion(checkType, data);
                    }
                    result = new VersionUpdateResult("000000", "success");
                    result.setCheckType(checkType);
                    result.setVersionInfo(data);
            } else {
                result = new VersionUpdateResult("800002",
                        "no data");
                result.setCheckType(checkType);
            }
            EventBusManager.getEventBus(EventBusType.VERSION_UPDATE).post(result);
        }

        @Override
        public void onError(String exception) {
            SdkLog.debug(TAG, "onError errorCode = " + exception);
            isRequesting.set(false);
            // The request's error string becomes the result's code, for example "800001" from
            // VersionRequest when there is no network.
            VersionUpdateResult result = new VersionUpdateResult(exception, "request error");
            result.setCheckType(checkType);
            EventBusManager.getEventBus(EventBusType.VERSION_UPDATE).post(result);
        }
    }

    /**
     * 缓存信息
     */
    private void cacheVersion(UpdateCheckType type, VersionInfo info) {
        if (type == null || info == null) {
            return;
        }

        versionCache.put(type, info);
        // This only queues a save, and the save writes the auto entry alone.
        persistCache();
    }

    /**
     * 缓存到本地
     */
    private void persistCache() {

        // Nothing is queued while the map is empty.
        if (versionCache != null && versionCache.size() > 0) {
            BoundedExecutor.EXECUTOR.execute(new VersionCacheSaveTask(this));
        }
    }

    /**
     * 加载缓存
     */
    private void loadCache() {
        if (preferences == null || versionCache == null) {
            return;
        }
        String cache = preferences.getString(CACHE_KEY);
        if (!TextUtils.isEmpty(cache)) {
            // Rebuilt from the JSON string that VersionCacheSaveTask stored.
            VersionInfo info = new VersionInfo(cache);
            if (info == null) {
                preferences.putString(CACHE_KEY, null);
                return;
            }
            // Only the third dot-separated part is compared. Installed "1.0.12" against cached
            // "1.0.15" gives 12 < 15, so the entry is kept. Against cached "1.1.3" it gives 12 >=
            // 3, so the stored string is cleared.
            int currentVersionCode = parseVersionCode(EnvironmentInfo.getVersionName());
            int newVersionCode = parseVersionCode(info.getUpdateVersion());
            if (currentVersionCode >= newVersionCode) {
                preferences.putString(CACHE_KEY, null);
                return;
            }
            // Loaded only under auto, the one type the save task writes.
            versionCache.put(UpdateCheckType.auto, info);
        }
    }

    private int parseVersionCode(String versionName) {
        try {

            if (TextUtils.isEmpty(versionName)) {
                return 0;
            }
            // Fewer than three parts returns 0; "2.3" gives 0. A non-numeric third part such as
            // "2.3.x" throws in parseInt, which is logged below, and also gives 0.
            String[] nums = versionName.split("\\.");
            if (nums == null || nums.length <= 2) {
                return 0;
            }
            return Integer.parseInt(nums[2]);

        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return 0;
    }

}
