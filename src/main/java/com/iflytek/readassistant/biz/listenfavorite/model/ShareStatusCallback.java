/*
 * Receives the documents whose share status changed since the last fetch, as requested by
 * RedDotManager.requestShareRedDot(). A non-empty result sets the "my document list" and share
 * flags and adds the ids to the manager's shareStatusMap. It then notifies the share list and the
 * red-dot listeners and schedules persistence; errors are only logged and cancels are ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.share.data.ShareRouteArticle;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 分享状态变化回调
 *
 */
class ShareStatusCallback implements ResultCallback2<List<ArticleInfo>> {
    final RedDotManager manager;

    ShareStatusCallback(RedDotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(List<ArticleInfo> result, long requestId) {
        SdkLog.debug("RedDotManager", "onResult() " + (result == null ? 0 : result.size()) + " article status changed");
        // The fetch time advances only on a non-empty result, so a null or empty reply leaves the
        // next request asking from the same point; the value is the device clock.
        if (!CollectionUtils.isEmpty(result)) {
            // 存储当前的更新时间
            FlySettings.getSettings().setLong("com.iflytek.readassistant.KEY_LAST_GET_RED_DOT_TIME", System.currentTimeMillis());
            manager.setMyDocumentRedDot(true);
            manager.setShareRedDot(true);

            // Ids are added under the map's lock; persisting is posted after the lock is released,
            // and the task takes the lock again when it runs.
            synchronized (manager.shareStatusMap) {
                for (ArticleInfo info : result) {
                    String articleId = info.getArticleId();
                    if (!TextUtils.isEmpty(articleId)) {
                        manager.shareStatusMap.put(articleId, articleId);
                    }
                }
            }
            // 通知分享页面更新列表
            EventBusManager.getEventBus(EventBusType.SHARE).post(new ShareRouteArticle());
            // 提醒红点页面更新红点
            manager.notifyRedDotChanged();
            // 异步持久化保存数据
            manager.persistShareStatus();
        }
    }

    @Override
    public void onError(String errorType, String error, long requestId) {
        SdkLog.debug("RedDotManager", "onError() errorCode = " + errorType + ", errorDetail = " + error);
    }

    @Override
    public void onCancel(long requestId) {

    }
}
