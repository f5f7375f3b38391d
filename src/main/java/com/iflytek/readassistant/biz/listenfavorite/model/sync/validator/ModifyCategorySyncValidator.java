/*
 * Builds an update request for one category. It reads "categoryId", looks the category up locally,
 * and returns null when the category is deleted or has no server id. Otherwise it returns one
 * ReqListenCategory with the server id, local id, name and update time.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 【离线缓存】修改分类同步事件前置校验器
 */
class ModifyCategorySyncValidator extends BaseSyncValidator {
    private static final String TAG = "ModifyCategorySyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        // optString gives an empty string for a missing key, so an absent id and an empty id both
        // end here.
        String categoryId = syncData.optString("categoryId");
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        DocumentSet documentSet = getDataSource()
                .getCategoryById(categoryId);
        if (documentSet == null) {
            SdkLog.debug(TAG, "validate() category is deleted, return");
            // 分类已经被删除，不再提交
            return null;
        }
        // Unlike the add event, this event requires a sid, so a category that has no server id yet
        // produces no request.
        String categorySid = documentSet.getServerId();
        if (TextUtils.isEmpty(categorySid)) {
            SdkLog.debug(TAG, "validate() category has no sid, return");
            // 修改分类事件一定要有sid
            return null;
        }
        // 构建同步事件对象
        ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
        reqListenEventInfo.setAction("2");// 修改分组
        reqListenEventInfo.setTime(syncEventInfo.getTime());
        List<ReqListenCategory> categories = new ArrayList<>();
        ReqListenCategory category = new ReqListenCategory();
        // Both the server id and the local id are sent; order is not part of this event.
        category.setCategorySid(categorySid);
        category.setCategoryCid(documentSet.getId());// 标记当前分组ID
        category.setName(documentSet.getName());// 分组名称
        category.setUpdateTime(documentSet.getUpdateTime());// 修改分组更新时间
        categories.add(category);
        reqListenEventInfo.setListenCategories(categories);
        return reqListenEventInfo;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
