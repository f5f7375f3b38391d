/*
 * Abstract base of the validators that turn queued offline sync events into server requests.
 * validate() rejects a null event or empty sync data, parses the data as JSON and hands it to the
 * subclass's buildEventInfo. A null result means the event is no longer valid and nothing should
 * be sent.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteCache;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

/**
 * 【离线缓存】合成同步事件前置校验器基类
 */
public abstract class BaseSyncValidator {

    /**
     * 构造同步事件信息
     */
    protected abstract ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData);

    /**
     * 对合成同步事件进行校验，如果校验路的过程中发现要提交的数据已经失效，如找不到要更新的资源，则返回null
     *
     * @param syncEventInfo 待校验的同步事件
     * @return 组装好的合成同步事件信息
     */
    public ReqListenEventInfo validate(SyncEventItem syncEventInfo) {
        SdkLog.debug(getValidatorName(), "validate() syncEventItem = " + syncEventInfo);
        if (syncEventInfo == null) {
            SdkLog.debug(getValidatorName(), "validate() syncEventItem is empty, return");
            return null;
        }
        String syncData = syncEventInfo.getSyncData();
        if (TextUtils.isEmpty(syncData)) {
            SdkLog.debug(getValidatorName(), "validate() syncData is empty, return");
            return null;
        }
        // Catches every Exception, so malformed JSON and any runtime error inside a subclass's
        // buildEventInfo both end as a null result instead of propagating.
        try {
            JSONObject jsonObject = new JSONObject(syncData);
            return buildEventInfo(syncEventInfo, jsonObject);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(getValidatorName(), "validate", e);
            return null;
        }
    }

    /**
     * Every lookup of local articles and categories goes through here; since the method is
     * protected and non-final, a subclass can supply a different source.
     */
    protected FavoriteCache getDataSource() {
        return DocumentListController.getInstance();
    }

    public abstract String getValidatorName();
}
