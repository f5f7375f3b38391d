/*
 * Turns a recorded "add article" sync event into a server request for one locally stored article.
 * validate() in the base class parses the event's JSON and calls buildEventInfo, which looks the
 * article up by "itemId" in the shared data source. It returns null when the article is gone,
 * already has a server id, or sits in a category that has no server id yet. Otherwise it fills one
 * ReqListenItem with a ReqArticle whose fields depend on the article source: playable sources send
 * an article id and, when the server lacks the content, a businessData JSON string, while other
 * sources send title and content, and URL-parsed articles also send their URL.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【离线缓存】新增合成实检查同步事件前置校验器
 */
class AddArticleSyncValidator extends BaseSyncValidator {
    private static final String TAG = "AddArticleSyncValidator";

    @Override
    protected ReqListenEventInfo buildEventInfo(SyncEventItem syncEventInfo, JSONObject syncData) {
        // A missing "itemId" key comes back from optString as an empty string, so it ends here the
        // same way as an empty value.
        String itemId = syncData.optString("itemId");
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }

        // The event carries only the local id; every other field sent is read from the current
        // entry, so the article must still exist locally.
        DocumentItem docItem = getDataSource().getEntry(itemId);

        if (docItem == null) {
            // 合成实已经被删除，不再提交
            SdkLog.debug(TAG, "validate() article is deleted, return");
            return null;
        }

        // 带有sid表示已经提交过
        if (!TextUtils.isEmpty(docItem.getServerId())) {
            SdkLog.debug(TAG, "validate() article is synced, return");
            return null;
        }

        // Stays empty when the article has no category; the request is then sent with an empty
        // category list.
        List<ReqListenCategory> reqListenCategories = new ArrayList<>();

        List<DocumentSet> docSetList = getDataSource().getCategoriesOf(itemId);
        if (!CollectionUtils.isEmpty(docSetList)) {
            // 理论上这里只有一个分类，有多个的话，取第一个
            DocumentSet docSet = docSetList.get(0);
            // A category that has no server id cannot be referenced in the request, so the whole
            // event is dropped rather than sent without a category.
            if (TextUtils.isEmpty(docSet.getServerId())) {
                SdkLog.debug(TAG, "validate() category sid is empty, return");
                return null;
            } else {
                ReqListenCategory reqListenCategory = new ReqListenCategory();
                reqListenCategory.setCategorySid(docSet.getServerId());
                reqListenCategories.add(reqListenCategory);
            }
        }

        if (CollectionUtils.isEmpty(reqListenCategories)) {
            SdkLog.debug(TAG,
                    "validate() article has no category, add to no category");
        } else {
            SdkLog.debug(TAG,
                    "validate() article add to category with server id "
                            + reqListenCategories.get(0).getCategorySid());
        }
        // 构建同步事件对象
        ReqListenEventInfo reqListenEventInfo = new ReqListenEventInfo();
        // Action code "5" marks this request as the add-article event.
        reqListenEventInfo.setAction("5");
        reqListenEventInfo.setTime(syncEventInfo.getTime());
        List<ReqListenItem> listenItems = new ArrayList<>();
        ReqListenItem listenItem = new ReqListenItem();
        // The item's client id is the entry's origin id, not the "itemId" value read above.
        listenItem.setItemCid(docItem.getOriginId());
        listenItem.setSource(docItem.getSource().getValue());
        // Order and update time come from the local entry as it is now, not from when the event
        // was recorded.
        long order = docItem.getOrder();
        listenItem.setOrder(order);
        listenItem.setUpdateTime(docItem.getUpdateTime());
        ReqArticle article = new ReqArticle();
        if (ContentTypeUtils.isPlayableType(docItem.getSource())) {
            // 音视频类型文章，设置文章id和hasServerContent字段
            ArticleInfo articleInfo = MetaDataUtils.toArticle(docItem
                    .getMetaData());
            // Playable items are identified by article id, and hasServerContent tells the server
            // whether it already holds the content.
            article.setArticleId(articleInfo.getArticleId());
            article.setHasServerContent(articleInfo.isHasServerContent());
            if (!articleInfo.isHasServerContent()) {
                // 服务端没有内容时，提交标题、地址和业务数据
                article.setTitle(docItem.getMetaData().getTitle());
                article.setSourceUrl(articleInfo.getSourceUrl());
                article.setContentUrl(articleInfo.getContentUrl());
                // Stays null if building the JSON throws; the article is then still submitted,
                // with null business data.
                String businessData = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("date", articleInfo.getUpdateTime());
                    NewsSourceType type = articleInfo.getType();
                    if (type != null) {
                        // cType is written only when the article has a type; the other scalar keys
                        // are always written.
                        jsonObject.put("cType", type.getCode());
                    }
                    jsonObject.put("dType", articleInfo.getTemplate());
                    // A null array from the helper means the list was empty or failed to
                    // serialize, and the key is then left out.
                    JSONArray middleArray = generateImageDataArray(articleInfo
                            .getMiddleImageDataList());
                    if (middleArray != null) {
                        jsonObject.put("middleImages", middleArray);
                    }
                    JSONArray largeArray =AddArticleSyncValidator
                            .generateImageDataArray(articleInfo
                                    .getLargeImageDataList());
                    if (largeArray != null) {
                        jsonObject.put("largeImages", largeArray);
                    }
                    jsonObject.put("sourceName", articleInfo.getSourceName());
                    businessData = jsonObject.toString();
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(TAG, "validate()", e);
                }
                SdkLog.debug(TAG, "validate() businessData = " + businessData);
                article.setBusinessData(businessData);
            }
        } else {
            // Non-playable articles carry their title and the content URL from MetaDataUtils
            // instead of an article id.
            article.setTitle(docItem.getMetaData().getTitle());
            article.setContent(MetaDataUtils.getContentUrl(docItem));
            if (ArticleSource.url_parse == docItem.getSource()) {
                // For URL-parsed articles the same metadata content URL fills both sourceUrl and
                // contentUrl.
                String url = docItem.getMetaData().getContentUrl();
                article.setSourceUrl(url);
                article.setContentUrl(url);
                ArticleInfo articleInfo = MetaDataUtils.toArticle(docItem
                        .getMetaData());
                // The subscribe name is set only when the metadata converts to a non-null
                // ArticleInfo.
                if (articleInfo != null) {
                    article.setSubscribeName(articleInfo.getSubscribeInfoName());
                }
            }
        }

        // 网址解析的文章，标记服务端没有内容，且内容置空
        if (ArticleSource.url_parse == docItem.getSource()) {
            article.setHasServerContent(false);
            article.setContent("");
        }

        listenItem.setArticle(article);
        listenItems.add(listenItem);
        reqListenEventInfo.setListenItems(listenItems);

        reqListenEventInfo.setListenCategories(reqListenCategories);
        return reqListenEventInfo;
    }

    /**
     * Serializes an image list into a JSON array of objects with six keys each; for example, two
     * ImageData entries give an array of two objects. An empty list yields null so the caller
     * omits the key.
     */
    private static JSONArray generateImageDataArray(List<ImageData> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (ImageData data : dataList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("width", data.getWidth());
                jsonObject.put("height", data.getHeight());
                jsonObject.put("label", data.getLabel());
                jsonObject.put("desc", data.getDesc());
                jsonObject.put("imgUrl", data.getImageUrl());
                jsonObject.put("originUrl", data.getOriginUrl());
                array.put(jsonObject);
            }
            return array;
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(TAG, "generateImageDataArray()", e);
        }
        return null;
    }

    /**
     * The returned tag is also the tag the base class logs under.
     */
    @Override
    public String getValidatorName() {
        return TAG;
    }
}
