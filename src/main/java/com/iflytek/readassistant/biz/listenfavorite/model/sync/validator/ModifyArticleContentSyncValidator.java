/*
 * Builds a request that pushes an article's current title and content to the server. It reads
 * "itemId" from the event data, looks the article up in the shared data source, and returns null
 * when the article is gone or has no server id yet. Otherwise it returns one item holding the
 * server id, origin id, source, update time and a ReqArticle with the title and content URL.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 【离线缓存】修改合成实内容同步事件前置校验器
 */
class ModifyArticleContentSyncValidator extends BaseSyncValidator {
    private static final String TAG = "ModifyArticleContentSyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {

        // A missing key yields an empty string and ends here like an empty id.
        String itemId = syncData.optString("itemId");
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }

        DocumentItem docItem = getDataSource().getEntry(itemId);

        if (docItem == null) {
            SdkLog.debug(TAG, "validate() article is deleted, return");
            return null;
        }

        // 没有sid字段，文章必定要先同步到服务器
        if (TextUtils.isEmpty(docItem.getServerId())) {
            SdkLog.debug(TAG, "validate() article has no sid, return");
            return null;
        }

        ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
        // Action code "6"; all values below are read from the entry as it is now, not as it was
        // when the event was recorded.
        reqListenEventInfo.setAction("6");
        reqListenEventInfo.setTime(syncEventInfo.getTime());

        List<ReqListenItem> listenItems = new ArrayList<>();
        ReqListenItem listenItem = new ReqListenItem();
        listenItem.setItemSid(docItem.getServerId());
        listenItem.setItemCid(docItem.getOriginId());
        listenItem.setSource(docItem.getSource().getValue());
        listenItem.setUpdateTime(docItem.getUpdateTime());
        ReqArticle article = new ReqArticle();
        article.setTitle(docItem.getMetaData().getTitle());
        // Content is the URL from MetaDataUtils.getContentUrl; no order or category is sent with
        // this event.
        article.setContent(MetaDataUtils.getContentUrl(docItem));
        listenItem.setArticle(article);

        listenItems.add(listenItem);
        reqListenEventInfo.setListenItems(listenItems);

        return reqListenEventInfo;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }
}
