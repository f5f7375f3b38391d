/*
 * Runs a version check started by the user. checkVersion asks VersionDataManager for a manual
 * check and reports onCheckStart, and the result arrives later as a VersionUpdateResult event that
 * is passed to the callback as a found version or as an error. cancel sets a flag that mutes the
 * callback and download requests, and it unregisters from events.
 */
package com.iflytek.readassistant.biz.update.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.update.data.VersionDataManager;
import com.iflytek.readassistant.biz.update.data.VersionUpdateResult;
import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 手动更新控制类
 */
public class ManualUpdatePresenter extends BaseUpdatePresenter {
    private static final String TAG = "Version_ManualUpdatePresenter";

    private VersionDataManager versionManager;
    private ManualUpdateCallback callback;
    /**
     * Set by cancel and cleared by checkVersion; while it is set, results and download requests
     * are ignored.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public ManualUpdatePresenter(Context context) {
        super(context);
        // 获取数据管理实例
        versionManager = VersionDataManager.getInstance(getContext());
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(ManualUpdateCallback listener) {
        cancelled.set(false);
        this.callback = listener;
        // 检查版本
        if (versionManager != null) {
            versionManager.checkVersion(UpdateCheckType.manual);
        }
        if (callback != null) {
            callback.onCheckStart();
        }
    }

    /**
     * 下载新版本
     */
    public void downloadVersion(VersionInfo versionInfo) {
        // Does nothing after cancel or when the info has an empty download URL.
        if (versionInfo != null && !cancelled.get()) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                SdkLog.debug(TAG, "downloadVersion url = " + url);
                versionManager.downloadApk(url);
            }
        }
    }

    /**
     * 取消检查更新
     */
    public void cancel() {
        cancelled.set(true);
        unregister();
    }

    @Override
    protected void handleEvent(Object event) {
        if (event instanceof VersionUpdateResult) {
            // 资源操作成功
            SdkLog.debug(TAG, "onEventMainThread");
            VersionUpdateResult result = (VersionUpdateResult) event;
            // Results of automatic checks arrive as the same event type and are filtered out here.
            if (UpdateCheckType.manual.equals(result.getCheckType())) {
                VersionInfo info = result.getVersionInfo();
                // A result without version info counts as a failure, and its tip text is passed on
                // as the error message.
                if (callback != null && !cancelled.get()) {
                    if (info != null) {
                        callback.onVersionFound(info);
                    } else {
                        callback.onError(result.getTip());
                    }
                }
            }
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
