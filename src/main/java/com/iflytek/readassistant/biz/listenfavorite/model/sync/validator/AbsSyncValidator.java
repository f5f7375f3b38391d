/*
 * Checks a sync event and turns it into a request object. The public validate method first rejects
 * a null item and null or empty syncData. It then parses the data as JSON and passes the item and
 * the parsed object to a subclass hook. That hook returns null when it rejects the event, so
 * callers need only one null check. Subclasses supply the log tag and the checking logic, and can
 * use getDocumentListController to look up local articles and categories.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteCache;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONObject;

/**
 * <p>同步操作合法性校验抽象父类，对syncData进行合法性校验，并解析出有效数据。</p>
 *
 */
public abstract class AbsSyncValidator {

    /**
     * 对syncData进行合法性校验，并解析出有效数据。
     * @param syncEventItem 原始同步操作项。
     * @return 具体的请求对象。如果校验不成功或者无效，返回{@code null}.
     * <p>通过{@link #getDocumentListController()}获取
     * {@link com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController}
     * 的实例并，用{@link com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteCache}
     * 中定义的方法查询本地文章列表中是否存在对应的文章和分类等信息来做合法性校验。</p>
     */
    public ReqListenEventInfo validate(SyncEventItem syncEventItem) {
        Logging.d(getTag(), "validate() syncEventItem = " + syncEventItem);
        if (syncEventItem == null) {
            Logging.d(getTag(), "validate() syncEventItem is empty, return");
            return null;
        }

        String syncData = syncEventItem.getSyncData();
        // TextUtils.isEmpty is true for both null and "", so either case returns before any JSON
        // parsing.
        if (TextUtils.isEmpty(syncData)) {
            Logging.d(getTag(), "validate() syncData is empty, return");
            return null;
        }

        // Exception covers a malformed-JSON error from the constructor and anything the subclass
        // hook throws; both are logged and end as null.
        try {
            JSONObject jsonObj = new JSONObject(syncData);

            return validate(syncEventItem, jsonObj);
        } catch (Exception e) {
            Logging.d(getTag(), "validate", e);
        }

        return null;
    }

    /**
     * Non-final and protected, so a subclass may override it to return a different FavoriteCache.
     */
    protected FavoriteCache getDocumentListController() {
        return DocumentListController.getInstance();
    }

    /**
     * 获取操作对应的TAG。
     * @return 操作对应的TAG
     */
    public abstract String getTag();

    /**
     * 对syncData进行合法性校验，并解析出有效数据。
     * @param syncEventItem 原始同步操作项。
     * @param json 用{@link SyncEventItem#getSyncData()}的字符串表示解析后的json对象。
     * @return 具体的请求对象。如果校验不成功或者无效，返回{@code null}.
     * @see #validate(com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem)
     */
    protected abstract ReqListenEventInfo validate(SyncEventItem syncEventItem, JSONObject json);

}
