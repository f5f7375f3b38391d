/*
 * Builds the server request for a recorded "create category" event. It reads "categoryId" from the
 * event data, looks the category up locally, and returns null when the category has been deleted
 * or already carries a server id. Otherwise it returns a single ReqListenCategory with the local
 * id, name, update time and order.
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
 * 【离线缓存】新增分类同步事件前置校验器
 */
class AddCategorySyncValidator extends BaseSyncValidator {
    private static final String TAG = "AddCategorySyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        // A missing key and an empty value both give an empty string here, and both end the event.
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

        // 带有sid表示已经提交过
        if (!TextUtils.isEmpty(documentSet.getServerId())) {
            SdkLog.debug(TAG, "validate() category is synced, return");
            return null;
        }
        // 构建同步事件对象
        ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
        reqListenEventInfo.setAction("1");// 新建分组
        reqListenEventInfo.setTime(syncEventInfo.getTime());
        List<ReqListenCategory> categories = new ArrayList<>();
        ReqListenCategory category = new ReqListenCategory();
        category.setCategoryCid(documentSet.getId());// 标记当前分组ID
        category.setName(documentSet.getName());// 分组名称
        category.setUpdateTime(documentSet.getUpdateTime());
        // Order is sent when a category is created; the modify-category event sends no order.
        category.setOrder(documentSet.getOrder());
        categories.add(category);
        reqListenEventInfo.setListenCategories(categories);
        return reqListenEventInfo;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
