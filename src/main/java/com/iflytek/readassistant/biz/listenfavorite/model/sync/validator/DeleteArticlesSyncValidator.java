/*
 * Builds a delete-articles request from the server ids stored in the event's "itemServerIds"
 * array, without looking anything up in the local data source. Null is returned when the array is
 * missing or holds no non-empty id.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【离线缓存】删除合成实同步事件前置校验器
 */
class DeleteArticlesSyncValidator extends BaseSyncValidator {
    private static final String TAG = "DeleteArticlesSyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        // optJSONArray yields null when the key is absent or not an array, which falls through to
        // the final null.
        JSONArray array = syncData.optJSONArray("itemServerIds");
        if (array != null) {
            List<ReqListenItem> listenItems = new ArrayList<>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                String itemServerId = array.optString(i);
                // Blank entries are skipped; for example, ["s1", "", "s2"] produces two items.
                if (!TextUtils.isEmpty(itemServerId)) {
                    ReqListenItem listenItem = new ReqListenItem();
                    listenItem.setItemSid(itemServerId);
                    listenItems.add(listenItem);
                }
            }
            // An event whose ids are all blank sends nothing.
            if (CollectionUtils.isEmpty(listenItems)) {
                return null;
            }
            // 构建同步事件对象
            ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
            // Action code "7"; each item carries only its server id.
            reqListenEventInfo.setAction("7");
            reqListenEventInfo.setTime(syncEventInfo.getTime());
            reqListenEventInfo.setListenItems(listenItems);
            return reqListenEventInfo;
        }
        return null;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
