/*
 * A card entity that gathers several content lists (articles, subscriptions, novel items, listen
 * folders and their items, themes, drip ads) plus an optional column, and converts them to and
 * from org.json. fromJsonObject walks each key and builds a fresh list for each array by parsing
 * every element into a new entity. toJsonObject mirrors this but leaves out empty lists. The
 * getFirst helpers and the two article-time helpers read the lists, while equals and hashCode
 * depend only on the first article or, failing that, the first subscription. Category, id, isid,
 * traceId, pageNum, sortNum and searchType never pass through JSON and are set only through their
 * setters.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合集信息实体
 */
public final class CardsInfo implements JsonModel, Serializable {

    private String cardId;

    private String category;

    /**
     * These defaults hold only until fromJsonObject runs. That method always calls both setters
     * with whatever ContentType.fromCode and Orientation.fromCode return for the type and template
     * keys.
     */
    private ContentType cardsType = ContentType.article;

    private Orientation cardsTemplate = Orientation.vertical;

    private String title;

    private List<ArticleInfo> articleList;

    private List<SubscribeInfo> subscribeList;

    private List<NovelItem> novelItemList;

    private ColumnInfo columnInfo;

    private long updateTime;

    /**
     * 收听文件夹列表
     */
    private List<ListenFolder> listenFolderList;

    /**
     * 收听文件夹列表项
     */
    private List<ListenFolderItem> listenFolderItemList;

    private List<ThemeInfo> themeInfoList;

    /**
     * 滴灌广告位信息列表
     * @see AdEntity
     */
    private List<AdEntity> dripAdInfoList;


    /**
     * isid, traceId, pageNum, sortNum and searchType are neither read nor written by the JSON
     * methods. They appear only in toString and through their getters and setters.
     */
    private String isid;

    private String traceId;

    private int pageNum;

    private int sortNum;

    private String searchType;

    // 合集ID
    private long id = INVALID_ID;

    /**
     * 获取合集中第一篇文章
     */
    public ArticleInfo getFirstArticle() {
        // A null or empty list gives null, so callers must null-check. A non-empty list returns
        // its element at index 0 itself, not a copy.
        if (CollectionUtils.isEmpty(articleList)) {
            return null;
        } else {
            return articleList.get(0);
        }
    }

    /**
     * Same rule as getFirstArticle, applied to the subscription list. equals and hashCode fall
     * back on this value when there is no first article.
     */
    public SubscribeInfo getFirstSubscribe() {
        if (CollectionUtils.isEmpty(subscribeList)) {
            return null;
        } else {
            return subscribeList.get(0);
        }
    }

    /**
     * Returns null for a null or empty novel item list, otherwise the element at index 0.
     */
    public NovelItem getFirstNovelItem() {
        if (CollectionUtils.isEmpty(novelItemList)) {
            return null;
        }
        return novelItemList.get(0);
    }

    public ThemeInfo getFirstThemeInfo() {
        if (CollectionUtils.isEmpty(themeInfoList)) {
            return null;
        } else {
            return themeInfoList.get(0);
        }
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ContentType getCardsType() {
        return cardsType;
    }

    public void setCardsType(ContentType cardsType) {
        this.cardsType = cardsType;
    }

    public Orientation getCardsTemplate() {
        return cardsTemplate;
    }

    public void setCardsTemplate(Orientation cardsTemplate) {
        this.cardsTemplate = cardsTemplate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    public List<SubscribeInfo> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SubscribeInfo> subscribeList) {
        this.subscribeList = subscribeList;
    }

    public List<NovelItem> getNovelItemList() {
        return novelItemList;
    }

    public void setNovelItemList(List<NovelItem> novelItemList) {
        this.novelItemList = novelItemList;
    }

    /**
     * 获取合集中最后一篇文章的排序值
     */
    public long getLatestArticleTime() {
        // Returns the sort value of the last list element, not the largest one. For sorts 5, 9, 7
        // the result is 7. An empty or null list gives 0.
        if (CollectionUtils.isEmpty(articleList)) {
            return 0L;
        } else {
            return articleList.get(articleList.size() - 1).getSort();
        }
    }

    /**
     * 获取合集中最早的文章更新时间
     */
    public long getEarliestArticleTime() {
        // An empty or null list gives Long.MAX_VALUE, so it never wins a comparison where the
        // smaller value is the earlier one.
        if (CollectionUtils.isEmpty(articleList)) {
            return Long.MAX_VALUE;
        } else {
            long updateTime = Long.MAX_VALUE;
            for (ArticleInfo articleInfo : articleList) {
                // Unlike getLatestArticleTime, this reads getUpdateTime and keeps a running
                // minimum. For update times 300, 100, 200 the minimum goes 300, then 100, then
                // stays 100.
                long sortValue = articleInfo.getUpdateTime();
                updateTime = updateTime <= sortValue ? updateTime : sortValue;
            }
            return updateTime;
        }
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<ListenFolder> getListenFolderList() {
        return listenFolderList;
    }

    public void setListenFolderList(List<ListenFolder> listenFolderList) {
        this.listenFolderList = listenFolderList;
    }

    public List<ListenFolderItem> getListenFolderItemList() {
        return listenFolderItemList;
    }

    public void setListenFolderItemList(List<ListenFolderItem> listenFolderItemList) {
        this.listenFolderItemList = listenFolderItemList;
    }

    /**
     * 获取合集ID
     */
    public long getId() {
        return id;
    }

    /**
     * 设置合集ID
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getIsid() {
        return isid;
    }

    public void setIsid(String isid) {
        this.isid = isid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public List<ThemeInfo> getThemeInfoList() {
        return this.themeInfoList;
    }

    public void setThemeInfoList(List<ThemeInfo> themeInfoList) {
        this.themeInfoList = themeInfoList;
    }

    public List<AdEntity> getDripAdInfoList() {
        return dripAdInfoList;
    }

    public void setDripAdInfoList(List<AdEntity> dripAdInfoList) {
        this.dripAdInfoList = dripAdInfoList;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Scalar fields are overwritten on every call. A missing card_id or title becomes an empty
        // string.
        this.setCardId(jsonObject.optString(KEY_CARD_ID));
        this.setCardsType(ContentType.fromCode(jsonObject.optString(KEY_TYPE)));
        this.setCardsTemplate(Orientation.fromCode(jsonObject.optString(KEY_TEMPLATE)));
        this.setTitle(jsonObject.optString(KEY_TITLE));
        // Each list is replaced only when its key holds a JSON array, so a missing or non-array
        // key keeps the list the instance already had. An empty array that is present yields an
        // empty list.
        JSONArray articleListArray = jsonObject.optJSONArray(KEY_ARTICLE_LIST);
        if (articleListArray != null) {
            List<ArticleInfo> articleInfoList = new ArrayList<>();
            for (int i = 0; i < articleListArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed straight to the new entity's fromJsonObject.
                JSONObject articleInfoObject = articleListArray.optJSONObject(i);
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.fromJsonObject(articleInfoObject);
                articleInfoList.add(articleInfo);
            }
            this.setArticleList(articleInfoList);
        }
        JSONArray subscribeListArray = jsonObject.optJSONArray(KEY_SUBSCRIBE_LIST);
        if (subscribeListArray != null) {
            List<SubscribeInfo> subscribeInfoList = new ArrayList<>();
            for (int i = 0; i < subscribeListArray.length(); i++) {
                JSONObject subscribeInfoObject = subscribeListArray.optJSONObject(i);
                SubscribeInfo subscribeInfo = new SubscribeInfo();
                subscribeInfo.fromJsonObject(subscribeInfoObject);
                subscribeInfoList.add(subscribeInfo);
            }
            this.setSubscribeList(subscribeInfoList);
        }
        JSONArray novelItemListArray = jsonObject.optJSONArray(KEY_NOVEL_ITEM_LIST);
        if (novelItemListArray != null) {
            List<NovelItem> novelItemList = new ArrayList<>();
            for (int i = 0; i < novelItemListArray.length(); i++) {
                JSONObject novelItemObject = novelItemListArray.optJSONObject(i);
                NovelItem novelItem = new NovelItem();
                novelItem.fromJsonObject(novelItemObject);
                novelItemList.add(novelItem);
            }
            this.setNovelItemList(novelItemList);
        }
        // The column follows the same rule: it is replaced only when column_info holds a JSON
        // object.
        JSONObject columnInfoObject = jsonObject.optJSONObject(KEY_COLUMN_INFO);
        if (columnInfoObject != null) {
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.fromJsonObject(columnInfoObject);
            this.setColumnInfo(columnInfo);
        }
        // optLong gives 0 when update_time is missing.
        this.setUpdateTime(jsonObject.optLong(KEY_UPDATE_TIME));

        JSONArray listenFolderListArray = jsonObject.optJSONArray(KEY_LISTEN_FOLDER_LIST);
        if (listenFolderListArray != null) {
            List<ListenFolder> listenFolderList = new ArrayList<>();
            for (int i = 0; i < listenFolderListArray.length(); i++) {
                JSONObject listenFolderObject = listenFolderListArray.optJSONObject(i);
                ListenFolder listenFolder = new ListenFolder();
                listenFolder.fromJsonObject(listenFolderObject);
                listenFolderList.add(listenFolder);
            }
            this.setListenFolderList(listenFolderList);
        }
        JSONArray listenFolderItemListArray = jsonObject.optJSONArray(KEY_LISTEN_FOLDER_ITEM_LIST);
        if (listenFolderItemListArray != null) {
            List<ListenFolderItem> listenFolderItemList = new ArrayList<ListenFolderItem>();
            for (int i = 0; i < listenFolderItemListArray.length(); i++) {
                JSONObject listenFolderItemObject = listenFolderItemListArray.optJSONObject(i);
                ListenFolderItem listenFolderItem = new ListenFolderItem();
                // Listen folder items are filled through parseJson rather than fromJsonObject,
                // unlike every other nested entity here.
                listenFolderItem.parseJson(listenFolderItemObject);
                listenFolderItemList.add(listenFolderItem);
            }
            this.setListenFolderItemList(listenFolderItemList);
        }
        JSONArray themeInfoListArray = jsonObject.optJSONArray(KEY_THEME_INFO_LIST);
        if (themeInfoListArray != null) {
            List<ThemeInfo> themeInfoList = new ArrayList<>();
            for (int i = 0; i < themeInfoListArray.length(); i++) {
                JSONObject object = themeInfoListArray.optJSONObject(i);
                ThemeInfo info = new ThemeInfo();
                info.fromJsonObject(object);
                themeInfoList.add(info);
            }
            this.setThemeInfoList(themeInfoList);
        }
        // Unlike the other lists, the drip ad list is assigned on every call with whatever
        // JsonUtils.parseModelArrayOpt returns for the key.
        this.setDripAdInfoList(JsonUtils.parseModelArrayOpt(jsonObject, KEY_DRIP_ADS_INFO_LIST, AdEntity.class));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // cardId and title are put directly, so a null value leaves its key out of the object.
        jsonObject.put(KEY_CARD_ID, this.cardId);
        jsonObject.put(KEY_TITLE, this.title);
        // Both enums are written as their code strings. A null enum field is skipped rather than
        // written.
        if (this.cardsTemplate != null) {
            jsonObject.put(KEY_TEMPLATE, this.cardsTemplate.getCode());
        }
        if (this.cardsType != null) {
            jsonObject.put(KEY_TYPE, this.cardsType.getCode());
        }
        // Null or empty lists are omitted. After a round trip into a new instance, such a list
        // therefore comes back as null, not as an empty list.
        if (!CollectionUtils.isEmpty(this.articleList)) {
            JSONArray articleListArray = new JSONArray();
            for (int i = 0; i < this.articleList.size(); i++) {
                JSONObject articleObject = this.articleList.get(i).toJsonObject();
                articleListArray.put(articleObject);
            }
            jsonObject.put(KEY_ARTICLE_LIST, articleListArray);
        }
        if (!CollectionUtils.isEmpty(this.subscribeList)) {
            JSONArray subscribeListArray = new JSONArray();
            for (int i = 0; i < this.subscribeList.size(); i++) {
                JSONObject subscribeObject = this.subscribeList.get(i).toJsonObject();
                subscribeListArray.put(subscribeObject);
            }
            jsonObject.put(KEY_SUBSCRIBE_LIST, subscribeListArray);
        }
        if (!CollectionUtils.isEmpty(this.novelItemList)) {
            JSONArray novelItemListArray = new JSONArray();
            for (int i = 0; i < this.novelItemList.size(); i++) {
                JSONObject novelItemObject = this.novelItemList.get(i).toJsonObject();
                novelItemListArray.put(novelItemObject);
            }
            jsonObject.put(KEY_NOVEL_ITEM_LIST, novelItemListArray);
        }
        if (this.columnInfo != null) {
            jsonObject.put(KEY_COLUMN_INFO, this.columnInfo.toJsonObject());
        }
        // update_time is always written, including a value of 0.
        jsonObject.put(KEY_UPDATE_TIME, this.updateTime);

        if (!CollectionUtils.isEmpty(this.listenFolderList)) {
            JSONArray listenFolderListArray = new JSONArray();
            for (int i = 0; i < this.listenFolderList.size(); i++) {
                JSONObject listenFolderObject = this.listenFolderList.get(i).toJsonObject();
                listenFolderListArray.put(listenFolderObject);
            }
            jsonObject.put(KEY_LISTEN_FOLDER_LIST, listenFolderListArray);
        }
        if (!CollectionUtils.isEmpty(this.listenFolderItemList)) {
            JSONArray listenFolderItemListArray = new JSONArray();
            for (int i = 0; i < this.listenFolderItemList.size(); i++) {
                JSONObject listenFolderItemObject = this.listenFolderItemList.get(i).toJsonObject();
                listenFolderItemListArray.put(listenFolderItemObject);
            }
            jsonObject.put(KEY_LISTEN_FOLDER_ITEM_LIST, listenFolderItemListArray);
        }

        if (!CollectionUtils.isEmpty(this.themeInfoList)) {
            JSONArray themeInfoListArray = new JSONArray();
            for (int i = 0; i < this.themeInfoList.size(); i++) {
                JSONObject themeInfoObject = this.themeInfoList.get(i).toJsonObject();
                themeInfoListArray.put(themeInfoObject);
            }
            jsonObject.put(KEY_THEME_INFO_LIST, themeInfoListArray);
        }

        // The drip ad list is written as the value JsonUtils.toJsonString returns, without the
        // emptiness check the other lists get.
        jsonObject.put(KEY_DRIP_ADS_INFO_LIST,JsonUtils.toJsonString(this.dripAdInfoList));

        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // toJsonObject builds a new object on each call. Any JSONException from a nested entity's
        // toJsonObject propagates out of here.
        JSONObject jsonObject = toJsonObject();
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }
    }

    /**
     * 按第一篇文章和第一个订阅比较
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        CardsInfo that = (CardsInfo) other;

        // Only the first article and the first subscription take part. Titles, types, ids and all
        // other list entries are ignored.
        ArticleInfo thisArticle = getFirstArticle();
        ArticleInfo thatArticle = that.getFirstArticle();

        SubscribeInfo thisSubscribe = getFirstSubscribe();
        SubscribeInfo thatSubscribe = that.getFirstSubscribe();

        // When neither side has an article, equality falls back to the first subscriptions. If
        // both are absent the cards are equal, so two cards holding only novel items or themes
        // compare equal.
        if (thisArticle == null && thatArticle == null) {
            if (thisSubscribe == null && thatSubscribe == null) {
                return true;
            } else if (thisSubscribe == null || !thisSubscribe.equals(thatSubscribe)) {
                return false;
            } else {
                return true;
            }

        } else if (thisArticle == null || !thisArticle.equals(thatArticle)) {
            // Reached when exactly one side has a first article or the two first articles differ.
            // When both first articles are equal, the subscriptions are never checked.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the first article when there is one, as equals does; otherwise the first
        // subscription, counting null as 0.
        ArticleInfo thisArticle = getFirstArticle();
        SubscribeInfo thisSubscribe = getFirstSubscribe();

        if (thisArticle != null) {
            return thisArticle.hashCode();
        }
        int result = thisSubscribe != null ? thisSubscribe.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // Every list is printed through its own toString, so output for a full card can be long.
        return "CardsInfo{" +
                "mId=" + id +
                ", mCardId='" + cardId + '\'' +
                ", mCategory='" + category + '\'' +
                ", mCardsType=" + cardsType +
                ", mCardsTemplate=" + cardsTemplate +
                ", mTitle='" + title + '\'' +
                ", mArticleList=" + articleList +
                ", mSubscribeList=" + subscribeList +
                ", mNovelItemList=" + novelItemList +
                ", mColumnInfo=" + columnInfo +
                ", mUpdateTime=" + updateTime +
                ", mListenFolderList=" + listenFolderList +
                ", mListenFolderItemList=" + listenFolderItemList +
                ", mThemeInfoList=" + themeInfoList +
                ", mDripAdInfoList=" + dripAdInfoList +
                ", mIsid='" + isid + '\'' +
                ", mTraceId='" + traceId + '\'' +
                ", mPageNum=" + pageNum +
                ", mSortNum=" + sortNum +
                ", mSearchType='" + searchType + '\'' +
                '}';
    }

    /**
     * 获取合集中第一条滴灌广告位
     */
    public AdEntity getFirstDripAdInfo() {
        // Same null-on-empty rule as the other getFirst helpers, applied to the drip ad list.
        if (CollectionUtils.isEmpty(dripAdInfoList)) {
            return null;
        } else {
            return dripAdInfoList.get(0);
        }
    }


    // 存储 key 定义
    private static final String KEY_CARD_ID = "card_id";
    /**
     * KEY_TYPE carries cardsType and KEY_TEMPLATE carries cardsTemplate. The snake_case strings
     * are the wire format shared by fromJsonObject and toJsonObject.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TEMPLATE = "template";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ARTICLE_LIST = "article_list";
    private static final String KEY_SUBSCRIBE_LIST = "subscribe_list";
    private static final String KEY_NOVEL_ITEM_LIST = "novel_item_list";
    private static final String KEY_COLUMN_INFO = "column_info";
    private static final String KEY_UPDATE_TIME = "update_time";
    private static final String KEY_LISTEN_FOLDER_LIST = "listen_folder_list";
    private static final String KEY_LISTEN_FOLDER_ITEM_LIST = "listen_folder_item_list";
    private static final String KEY_THEME_INFO_LIST = "theme_info_list";
    private static final String KEY_DRIP_ADS_INFO_LIST = "drip_ads_info_list";

    /**
     * Initial value of id. id is not part of the JSON, so a card built by fromJsonObject keeps -1
     * until setId is called.
     */
    public static final long INVALID_ID = -1;
}
