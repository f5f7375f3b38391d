/*
 * Singleton that obtains the anonymous user id once and shares it. requestUid returns early when
 * an id is cached or a request is in flight; otherwise it sets the requesting flag and sends an
 * anonymous login request. UidResultCallback receives the result, stores the id in uidCache,
 * clears the flag and notifies listeners through notifyResult or notifyError.
 */
package com.iflytek.readassistant.dependency.uid;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.ys.core.anonlogin.AnonyLoginFactory;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.anonlogin.AnonyLoginManager;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class UidManager {
    private static final String TAG = "UidManager";

    private static UidManager instance;

    private boolean requesting = false;
    /**
     * Copy-on-write so listeners can be added or removed while a notification loop iterates,
     * without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<UidListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created by the field initializer before the constructor assigns uidCache; it reads uidCache
     * only when a result arrives.
     */
    private ResultCallback2<AnonyLoginInfo> resultCallback = new UidResultCallback(this);
    UidCache uidCache;

    private UidManager() {
        uidCache = new UidCache();
    }

    public static UidManager getInstance() {
        if (instance == null) {
            synchronized (UidManager.class) {
                if (instance == null) {
                    instance = new UidManager();
                }
            }
        }
        return instance;
    }

    public String getUid() {
        return uidCache.getUid();
    }

    public boolean isUidNew() {
        return uidCache.isNewUser();
    }

    public void requestUid(Context context) {
        AnonyLoginManager anonyLoginManager = AnonyLoginFactory.getAnonyLoginManager(context);
        String uid = getUid();
        // A cached id ends the call with no request and no listener callback.
        if (!StringUtils2.isEmpty(uid)) {
            SdkLog.debug(TAG, "requestUid but uid cache not empty");
            return;
        }
        // Requests are not queued; a caller that arrives mid-request learns the outcome only
        // through a registered listener.
        if (isRequesting()) {
            SdkLog.info(TAG, "requestUid but already requesting");
            return;
        }

        SdkLog.info(TAG, "requestUid test");
        // Without a login manager the flag stays false and nothing is sent, so a later call can
        // try again.
        if (anonyLoginManager != null) {
            setRequesting(true);
            anonyLoginManager.request("http://uid-service.example/ossp/do.aspx",
                    BaseParams.Builder.newBuilder().toCommonRequest(), resultCallback);
        }
    }

    /**
     * Synchronized so requestUid sees the flag written from the callback.
     */
    synchronized boolean isRequesting() {
        return requesting;
    }

    synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public void addListener(UidListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UidListener listener) {
        listeners.remove(listener);
    }

    /**
     * 通知请求结果成功监听器
     */
    void notifyResult(AnonyLoginInfo anonyLoginInfo) {
        // Listeners run synchronously on the thread that delivered the result.
        for (UidListener listener : listeners) {
            listener.onResult(anonyLoginInfo);
        }
    }

    /**
     * 通知请求结果失败监听器
     */
    final void notifyError(String errorId, String errorMsg) {
        for (UidListener listener : listeners) {
            listener.onError(errorId, errorMsg);
        }
    }

    public interface UidListener {
        /**
         * 请求结果成功回调
         */
        void onResult(AnonyLoginInfo anonyLoginInfo);

        /**
         * 请求结果出错回调
         */
        void onError(String errorId, String errorMsg);
    }
}
