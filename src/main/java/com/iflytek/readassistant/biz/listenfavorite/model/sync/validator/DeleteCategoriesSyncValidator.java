/*
 * Builds a delete-categories request from the server ids in the event's "categoryServerIds" array.
 * The local data source is not consulted, and null is returned when the array is missing or holds
 * no non-empty id.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【离线缓存】删除分类同步事件前置校验器
 */
class DeleteCategoriesSyncValidator extends BaseSyncValidator {

    private static final String TAG = "DeleteCategoriesSyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        // A missing key or a non-array value gives null here, and the method then returns null at
        // the end.
        JSONArray array = syncData.optJSONArray("categoryServerIds");
        if (array != null) {
            List<ReqListenCategory> categories = new ArrayList<>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                String categoryServerId = array.optString(i);
                // Empty ids are dropped, so ["a", "", "b"] yields two categories.
                if (!TextUtils.isEmpty(categoryServerId)) {
                    ReqListenCategory category = new ReqListenCategory();
                    category.setCategorySid(categoryServerId);
                    categories.add(category);
                }
            }
            // If no valid id remains, no request is built.
            if (CollectionUtils.isEmpty(categories)) {
                return null;
            }
            // 构建同步事件对象
            ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
            // Action code "3"; each category carries only its server id.
            reqListenEventInfo.setAction("3");
            reqListenEventInfo.setTime(syncEventInfo.getTime());
            reqListenEventInfo.setListenCategories(categories);
            return reqListenEventInfo;
        }
        return null;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
