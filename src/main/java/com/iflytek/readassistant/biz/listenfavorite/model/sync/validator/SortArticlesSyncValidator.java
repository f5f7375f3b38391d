/*
 * Builds a reorder request for a batch of articles listed in "articleItems", each with a local id,
 * a server id and the order recorded in the event. Each article is found by local id, then by
 * server id through SubscribeUtils, and is included only if its current local order still equals
 * the recorded one. Deleted articles are skipped, an article without a server id drops the whole
 * event, and null is returned when no article remains.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【离线缓存】给合成实排序同步事件前置校验器
 */
class SortArticlesSyncValidator extends BaseSyncValidator {
    private static final String TAG = "SortArticlesSyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        JSONArray articleItemsSyncData = syncData.optJSONArray("articleItems");
        if (articleItemsSyncData != null) {
            List<ReqListenItem> listenItems = new ArrayList<>();
            int len = articleItemsSyncData.length();

            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = articleItemsSyncData.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                String articleId = jsonObject.optString("itemId");
                String articleServerId = jsonObject
                        .optString("itemServerId");
                // optLong yields 0 when "order" is missing, so such an entry matches only an
                // article whose current order is 0.
                long order = jsonObject.optLong("order");

                DocumentItem docItem = null;
                if (!TextUtils.isEmpty(articleId)) {
                    docItem = getDataSource().getEntry(articleId);
                }

                // The server-id fallback is tried only when a server id was recorded.
                if (docItem == null && !TextUtils.isEmpty(articleServerId)) {
                    // 没有根据cid找到，根据sid找
                    docItem = SubscribeUtils
                            .findSubscribeItemById(articleServerId);
                }

                if (docItem == null) {
                    // 合成实已经被删除，不再提交
                    SdkLog.debug(TAG, "validate() article with cid "
                            + articleId + " is deleted, ignore");
                    continue;
                }

                // A single unsynced article aborts the whole batch rather than being skipped.
                if (TextUtils.isEmpty(docItem.getServerId())) {
                    SdkLog.debug(TAG, "validate() article has no sid, return");
                    return null;
                }

                // 校验源（客户端）文章的顺序是否已经被修改过
                long originOrder = docItem.getOrder();
                // Example: a recorded order of 3 with a local order of 3 sends the server id with
                // order 3, while a local order of 5 skips the entry.
                if (originOrder == order) {
                    ReqListenItem listenItem = new ReqListenItem();
                    listenItem.setItemSid(docItem.getServerId());
                    listenItem.setOrder(order);
                    listenItems.add(listenItem);
                } else {
                    // 源文章的顺序已经修改过了，忽略
                    SdkLog.debug(TAG,
                            "validate() article' order already changed, ignore");
                }
            }

            if (CollectionUtils.isEmpty(listenItems)) {
                SdkLog.debug(TAG, "validate() no article order changed, return");
                return null;
            }

            ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
            // Action code "9"; each item carries only its server id and order.
            listenEventInfo.setAction("9");
            listenEventInfo.setTime(syncEventInfo.getTime());
            listenEventInfo.setListenItems(listenItems);
            return listenEventInfo;
        }
        return null;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
