/*
 * Runs version checks against the server, caches the update that was found and starts the update
 * download, reporting every check result as an EventVersion on the VERSION_UPDATE bus. A call to
 * checkVersion sets a busy flag and hands a MyVersionCallback to a new VersionRequest. The
 * callback clears the flag, caches any result that offers an update and posts the event. Only the
 * auto-check entry is written to settings, on a pool thread. At construction it is reloaded, and
 * it is dropped if the installed version is not older than the cached one. Downloads go to a
 * VersionDownloadHandler owned by the singleton.
 */
package com.iflytek.readassistant.biz.version.model;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.version.model.model.VersionInfo;
import com.iflytek.readassistant.biz.version.model.model.VersionUpdateType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本更新数据管理类
 * 可向外提供：
 * {@link #checkVersion(VersionCheckType)}
 * 版本更新的请求接口
 * {@link #getCacheVersion(VersionCheckType)}
 * 可从缓存中获取指定更新类型的版本
 * {@link #startDownloadVersion(String)}
 * 可下载更新
 *
 * Result通过Event通知外界
 * EventModuleType
 */
public final class VersionDataManager {

    private static final String TAG = "VersionDataManager";

    /**
     * Lazily created by double-checked locking; the Context passed by the first caller is the one
     * kept for the life of the process.
     */
    private static VersionDataManager mInstance;

    private VersionDownloadHandler mVersionDownloadHandler;

    public static VersionDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (VersionDataManager.class) {
                if (mInstance == null) {
                    mInstance = new VersionDataManager(context);
                }
            }
        }
        return mInstance;
    }

    private Context mContext;
    /**
     * True while a request is in flight. It is set in checkVersion and cleared by either callback
     * path, so a second check is refused until the first one answers.
     */
    private AtomicBoolean mRequestFlag;
    ISettings mIflySetting;

    /**
     * One entry per check type, filled from server results and from settings; only the auto entry
     * survives a restart.
     */
    ConcurrentHashMap<VersionCheckType,VersionInfo> mCacheMap;

    /**
     * Settings key holding the JSON of the cached auto-check VersionInfo.
     */
    private static final String AUTO_UPDATECACHE = "AUTO_UPDATECACHE";

    /**
     * The settings instance and the map must exist before loadCacheVersion runs, because that
     * method returns early when either is null.
     */
    private VersionDataManager(Context context) {
        this.mContext = context;
        mIflySetting = IflySetting.getInstance();
        // 初始化缓存对象
        mCacheMap = new ConcurrentHashMap<>();
        mRequestFlag = new AtomicBoolean(false);
        // 加载数据到缓存
        loadCacheVersion();
        mVersionDownloadHandler = new VersionDownloadHandler(mContext);
    }

    /**
     * 可更新外界调用此方法
     * @param checkType  可为空，默认值{@link VersionCheckType#auto}
     */
    public void checkVersion(VersionCheckType checkType) {
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "checkVersion checkType = " + checkType);
        }

        // A concurrent check is refused with code "100002". Unlike the callback path, the
        // checkType posted here is not defaulted, so it can be null.
        if(mRequestFlag.get()) {
            Logging.d(TAG, "requestVersionUpdate last request is running");
            EventVersion eventVersion = new EventVersion(
                    "100002",
                    "request is running");
            eventVersion.setCheckType(checkType);
            EventBusManager.getEventBus(EventModuleType.VERSION_UPDATE).post(eventVersion);
            return;
        }
        // 先置位，请求失败时回调会同步复位
        mRequestFlag.set(true);
        // A fresh request object is made per check, and its callback remembers the check type, so
        // results are tagged with the type that asked for them.
        VersionRequest versionRequest = new VersionRequest(mContext, new MyVersionCallback(checkType));
        versionRequest.requestVersionUpdate(checkType);
    }


    /**
     * 从缓存中得到可更新信息
     * @param checkType 可为空，默认值{@link VersionCheckType#auto}
     */
    public VersionInfo getCacheVersion(VersionCheckType checkType) {
        // Null means auto, which matches the default used by the request and the callback.
        if(checkType == null) {
            checkType = VersionCheckType.auto;
        }

        if(mCacheMap != null && mCacheMap.containsKey(checkType)) {
            return mCacheMap.get(checkType);
        }
        return null;
    }


    /**
     * 开始下载版本
     * @param downloadUrl 下载地址
     */
    public void startDownloadVersion(String downloadUrl) {
        if (mVersionDownloadHandler != null) {
            mVersionDownloadHandler.startDownload(downloadUrl);
        }
    }


    /**
     * Null type or info is ignored. Otherwise the in-memory entry is replaced first, so readers
     * see it at once, and persistence follows asynchronously.
     */
    private void saveVersionCache(VersionCheckType checkType, VersionInfo versionInfoResult) {
        if(checkType == null || versionInfoResult == null) {
            return;
        }
        mCacheMap.put(checkType,versionInfoResult);
        saveCacheToRom();
    }

    /**
     * Writes only the auto entry. A manual-only result triggers the task, but the task writes
     * nothing unless an auto entry is present.
     */
    private void saveCacheToRom() {
        if (mCacheMap != null && mCacheMap.size() > 0) {
            ThreadPoolManager.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (mCacheMap.containsKey(VersionCheckType.auto)) {
                        JSONObject jsonObject = mCacheMap.get(VersionCheckType.auto).toJson();
                        if (jsonObject != null) {
                            mIflySetting.setSetting(AUTO_UPDATECACHE, jsonObject.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * When the stored version is not newer than the installed one, the stored update has already
     * been applied or is stale, so the settings key is cleared instead of loading it.
     */
    private void loadCacheVersion() {
        if (mIflySetting == null || mCacheMap == null) {
            return;
        }
        String jsonValue = mIflySetting.getString(AUTO_UPDATECACHE);
        if (!TextUtils.isEmpty(jsonValue)) {
            VersionInfo versionInfo = new VersionInfo(jsonValue);
            if (versionInfo == null) {
                mIflySetting.setSetting(AUTO_UPDATECACHE, null);
                return;
            }
            // Only the third segment is compared. For example, installed "1.0.5" gives 5 and a
            // cached "1.0.7" gives 7; since 5 < 7 the entry is kept, while a cached "1.0.5" would
            // be cleared.
            int currentV = filterVersionCode(IflyEnviroment.getVersionName());
            int cacheV = filterVersionCode(versionInfo.getUpdateVersion());
            if (currentV >= cacheV) {
                mIflySetting.setSetting(AUTO_UPDATECACHE, null);
                return;
            }
            mCacheMap.put(VersionCheckType.auto, versionInfo);
        }
    }

    /**
     * Returns the integer in the third dot-separated part: "2.3.14" gives 14. Empty input, fewer
     * than three parts or a non-numeric part (the parse error is logged) give 0.
     */
    private int filterVersionCode(String version) {
        int result = 0;
        try {
            if (TextUtils.isEmpty(version)) {
                return result;
            }
            String[] strArray = version.split("\\.");
            if (strArray != null && strArray.length > 2) {
                result = Integer.parseInt(strArray[2]);
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return result;
    }

    /**
     * Each instance is bound to the check type of one request.
     */
    private class MyVersionCallback implements VersionRequest.VersionCallback {

        private VersionCheckType mCheckType;

        MyVersionCallback(VersionCheckType checkType) {
            mCheckType = checkType;
            if(mCheckType == null) {
                mCheckType = VersionCheckType.auto;
            }
        }


        @Override
        public void onVersion(VersionInfo versionInfo) {
            // The flag is cleared before the event is posted, so a subscriber reacting to the
            // event may start a new check straight away.
            mRequestFlag.set(false);
            EventVersion event;
            if(versionInfo != null) {

                Logging.d(TAG, "onVersion version info = " + versionInfo.toString());

                // 只有有更新的时候才缓存起来
                if(!VersionUpdateType.noUpdate.equals(versionInfo.getVersionUpdateType())) {
                    // 存到缓存中
                    saveVersionCache(mCheckType, versionInfo);
                }

                // Results with an update type of noUpdate are still reported as success, with
                // their info attached, even though they are not cached.
                event = new EventVersion("000000", "success");
                event.setCheckType(mCheckType);
                event.setVersionInfo(versionInfo);
            } else {
                event = new EventVersion("800002", "no data");
                event.setCheckType(mCheckType);
            }

            EventBusManager.getEventBus(EventModuleType.VERSION_UPDATE).post(event);
        }

        @Override
        public void onError(String errorCode) {
            Logging.d(TAG, "onError errorCode = " + errorCode);
            // Every failure reported by VersionRequest ends here, so the busy flag is released on
            // error too. The server or local error code becomes the event code.
            mRequestFlag.set(false);
            EventVersion event = new EventVersion(errorCode, "request error");
            event.setCheckType(mCheckType);
            EventBusManager.getEventBus(EventModuleType.VERSION_UPDATE).post(event);
        }
    }
}
