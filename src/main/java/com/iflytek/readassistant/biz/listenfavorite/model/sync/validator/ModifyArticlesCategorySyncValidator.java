/*
 * Builds the request that moves a batch of articles into a target category, or out of all
 * categories when the target id is empty. The target category must exist and have a server id.
 * Each entry in "articleItems" is then resolved by local id, falling back to SubscribeUtils by
 * server id, and is kept only if the article is still in the target category locally. Deleted
 * articles are skipped, but any found article without a server id drops the whole event. Null is
 * returned when no article is kept.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【离线缓存】修改合成实所属分类同步事件前置校验器
 */
class ModifyArticlesCategorySyncValidator extends BaseSyncValidator {
    private static final String TAG = "ModifyArticlesCategorySyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {

        SdkLog.debug(TAG, "validate()");

        // A missing or non-array "articleItems" ends the event here.
        JSONArray articleItemsSyncData = syncData.optJSONArray("articleItems");
        if (articleItemsSyncData == null) {
            SdkLog.debug(TAG, "validate() articleItems is empty, return");
            return null;
        }

        // An empty target id means the articles were moved to no category.
        String targetCategoryId = syncData.optString("categoryId");
        if (targetCategoryId == null) {
            targetCategoryId = "";
        }

        // 目标分组的服务端id，目标分组为空时不设置
        String categorySid = null;

        // With a blank target the category lookup is skipped and categorySid stays null.
        if (!TextUtils.isEmpty(targetCategoryId)) {
            // 校验转变分组是否存在
            DocumentSet ds = getDataSource().getCategoryById(
                    targetCategoryId);
            if (ds == null) {
                SdkLog.debug(TAG, "validate() category is deleted, return");
                return null;
            }
            // A target category without a server id cannot be referenced, so the whole batch is
            // dropped.
            if (TextUtils.isEmpty(ds.getServerId())) {
                SdkLog.debug(TAG, "validate() category sid is empty, return");
                return null;
            }
            categorySid = ds.getServerId();
        }

        List<ReqListenItem> listenItems = new ArrayList<>();
        int len = articleItemsSyncData.length();

        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = articleItemsSyncData.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (jsonObject == null) {
                continue;
            }
            String articleId = jsonObject.optString("itemId");
            String articleServerId = jsonObject
                    .optString("itemServerId");
            DocumentItem docItem = null;
            if (!TextUtils.isEmpty(articleId)) {
                docItem = getDataSource().getEntry(articleId);
            }
            // 根据内部id找不到时，根据sid查找
            if (docItem == null) {
                // The lookup by server id goes through SubscribeUtils, not through the data
                // source.
                docItem = SubscribeUtils
                        .findSubscribeItemById(articleServerId);
            }

            if (docItem == null) {
                // 合成实已经被删除，不再提交
                SdkLog.debug(TAG, "validate() article with cid " + articleId
                        + " is deleted, ignore");
                continue;
            }

            // 校验客户端存在文章sid
            if (TextUtils.isEmpty(docItem.getServerId())) {
                SdkLog.debug(TAG, "validate() article with cid " + articleId
                        + " don't have sid, return");
                return null;
            }

            // 校验源（客户端）文章所处分组是否已经被修改过
            String originCategoryId = "";

            // Categories are looked up by the entry's origin id; when none is found,
            // originCategoryId stays empty, which matches a blank target.
            List<DocumentSet> docSetList = getDataSource().getCategoriesOf(
                    docItem.getOriginId());
            if (!CollectionUtils.isEmpty(docSetList)) {
                // 理论上这里只有一个分类，有多个的话，取第一个
                DocumentSet docSet = docSetList.get(0);
                originCategoryId = docSet.getId();
            }
            // 只有源（客户端）数据没有变化，才需要向后台发送修改文章所属分组事件。
            if (StringUtils2.isEqual(targetCategoryId, originCategoryId)) {
                ReqListenItem listenItem = new ReqListenItem();
                listenItem.setItemSid(docItem.getServerId());
                listenItems.add(listenItem);
            } else {
                // 源文章的分组已经修改过了，忽略
                SdkLog.debug(TAG,
                        "validate() article' category has changed, ignore");
            }
        }

        if (!CollectionUtils.isEmpty(listenItems)) {
            ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
            // Action code "8"; the category list is left empty when the articles move to no
            // category.
            listenEventInfo.setAction("8");
            listenEventInfo.setTime(syncEventInfo.getTime());

            List<ReqListenCategory> categories = new ArrayList<>();
            if (!TextUtils.isEmpty(categorySid)) {
                ReqListenCategory category = new ReqListenCategory();
                category.setCategorySid(categorySid);
                categories.add(category);
            }

            listenEventInfo.setListenItems(listenItems);
            listenEventInfo.setListenCategories(categories);
            return listenEventInfo;
        }

        return null;
    }

    @Override
    public String getValidatorName() {
        return TAG;
    }

}
