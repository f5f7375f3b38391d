/*
 * Describes a novel or picture book item and converts it to and from a JSONObject using snake_case
 * keys. fromJsonObject overwrites the fields from the object. Nested speaker, progress and source
 * site objects are always replaced with new instances. The chapter and source site lists are
 * replaced only when their arrays are present. toJsonObject writes the same keys and skips null or
 * empty nested values. Equality and hashing use novelId alone. clone delegates to copy, which
 * makes a shallow copy, so lists and nested objects are shared with the original.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;

/**
 * 小说绘本item对象类
 *
 */
public class NovelItem implements JsonModel, Serializable, Cloneable {

    private String novelId;
    private String title;
    private String author;
    private String desc;
    private String coverUrl;
    private StorageType source;
    private String filePath;
    private List<ChapterInfo> chapterList;
    private long updateTime;
    private SpeakerInfo speaker;
    private ReadProgress broadcastProgressInfo;
    private long order;
    /**
     * Transient and absent from JSON, so it survives neither serialization nor a JSON round trip.
     */
    private transient Object tag;

    /**
     * Written and read under novel_source_site_list; replaced only when that array is present in
     * the parsed JSON.
     */
    private List<NovelSourceSite> novelSourceSiteList;
    private NovelSourceSite currentSourceSite;

    /**
     * The two highlight fields are never written to or read from JSON; they appear only in
     * toString and copy.
     */
    private String highLightTitle;
    private String highLightAuthor;
    /**
     * Unlike the highlight fields, originTitle and originAuthor are persisted under origin_title
     * and origin_author.
     */
    private String originTitle;
    private String originAuthor;

    private String originData;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public StorageType getSource() {
        return source;
    }

    public void setSource(StorageType source) {
        this.source = source;
    }

    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterInfo> chapterList) {
        this.chapterList = chapterList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public ReadProgress getBroadcastProgressInfo() {
        return broadcastProgressInfo;
    }

    public void setBroadcastProgressInfo(ReadProgress broadcastProgressInfo) {
        this.broadcastProgressInfo = broadcastProgressInfo;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<NovelSourceSite> getNovelSourceSiteList() {
        return novelSourceSiteList;
    }

    public void setNovelSourceSiteList(List<NovelSourceSite> novelSourceSiteList) {
        this.novelSourceSiteList = novelSourceSiteList;
    }

    public NovelSourceSite getCurrentSourceSite() {
        return currentSourceSite;
    }

    public void setCurrentSourceSite(NovelSourceSite currentSourceSite) {
        this.currentSourceSite = currentSourceSite;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getHighLightTitle() {
        return highLightTitle;
    }

    public void setHighLightTitle(String highLightTitle) {
        this.highLightTitle = highLightTitle;
    }

    public String getHighLightAuthor() {
        return highLightAuthor;
    }

    public void setHighLightAuthor(String highLightAuthor) {
        this.highLightAuthor = highLightAuthor;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getOriginAuthor() {
        return originAuthor;
    }

    public void setOriginAuthor(String originAuthor) {
        this.originAuthor = originAuthor;
    }

    /**
     * JSON key names for both directions; renaming one stops previously stored JSON from being
     * read back into that field.
     */
    private static final String keyNovelId = "novel_id";
    private static final String keyTitle = "title";
    private static final String keyAuthor = "author";
    private static final String keyDesc = "desc";
    private static final String keyCoverUrl = "cover_url";
    private static final String keySource = "source";
    private static final String keyFilePath = "file_path";
    private static final String keyChapterList = "chapter_list";
    private static final String keyUpdateTime = "update_time";
    private static final String keySpeaker = "speaker";
    private static final String keyBroadcastProgressInfo = "broadcast_progress_info";
    private static final String keyOrder = "order";
    private static final String keyOriginData = "origin_data";

    private static final String keyCurrentSourceSite = "current_source_site";
    private static final String keyNovelSourceSiteList = "novel_source_site_list";
    private static final String keyOriginTitle = "origin_title";
    private static final String keyOriginAuthor = "origin_author";

    @Override
    public void fromJsonString(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        fromJsonObject(jsonObject);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field unchanged instead of throwing.
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string, not null, for a missing key, so absent text fields
        // become "".
        setNovelId(jsonObject.optString(keyNovelId));
        setTitle(jsonObject.optString(keyTitle));
        setAuthor(jsonObject.optString(keyAuthor));
        setDesc(jsonObject.optString(keyDesc));
        setCoverUrl(jsonObject.optString(keyCoverUrl));
        // A missing source key passes an empty string to StorageType.fromCode.
        setSource(StorageType.fromCode(jsonObject.optString(keySource)));
        setFilePath(jsonObject.optString(keyFilePath));
        JSONArray jsonArray = jsonObject.optJSONArray(keyChapterList);
        // Without the array, chapterList keeps whatever value it had before this call.
        if (jsonArray != null) {
            List<ChapterInfo> chapterInfoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject yields null for a non-object element, yet an entry is still added,
                // so the list length always equals the array length.
                JSONObject json = jsonArray.optJSONObject(i);
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.fromJsonObject(json);
                chapterInfoList.add(chapterInfo);
            }
            setChapterList(chapterInfoList);
        }
        // optLong returns 0 when the key is missing or not numeric.
        setUpdateTime(jsonObject.optLong(keyUpdateTime));
        JSONObject speakerObject = jsonObject.optJSONObject(keySpeaker);
        // A SpeakerInfo is created even when the key is absent, so speaker is non-null after
        // parsing.
        SpeakerInfo speaker = new SpeakerInfo();
        speaker.fromJsonObject(speakerObject);
        setSpeaker(speaker);
        JSONObject broadcastProgressInfoObject = jsonObject.optJSONObject(keyBroadcastProgressInfo);
        ReadProgress readProgress = new ReadProgress();
        readProgress.fromJsonObject(broadcastProgressInfoObject);
        setBroadcastProgressInfo(readProgress);
        setOrder(jsonObject.optLong(keyOrder));
        setOriginData(jsonObject.optString(keyOriginData));

        // Like speaker and progress, currentSourceSite is always replaced with a fresh object.
        JSONObject currentSourceSiteObject = jsonObject.optJSONObject(keyCurrentSourceSite);
        NovelSourceSite novelSourceSite = new NovelSourceSite();
        novelSourceSite.fromJsonObject(currentSourceSiteObject);
        setCurrentSourceSite(novelSourceSite);
        JSONArray sourceSiteJsonArray = jsonObject.optJSONArray(keyNovelSourceSiteList);
        if (sourceSiteJsonArray != null) {
            List<NovelSourceSite> sourceSiteList = new ArrayList<>();
            for (int i = 0; i < sourceSiteJsonArray.length(); i++) {
                JSONObject json = sourceSiteJsonArray.optJSONObject(i);
                NovelSourceSite novelSourceSite1 = new NovelSourceSite();
                novelSourceSite1.fromJsonObject(json);
                sourceSiteList.add(novelSourceSite1);
            }
            setNovelSourceSiteList(sourceSiteList);
        }
        setOriginTitle(jsonObject.optString(keyOriginTitle));
        setOriginAuthor(jsonObject.optString(keyOriginAuthor));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(keyNovelId, novelId);
        jsonObject.put(keyTitle, title);
        jsonObject.put(keyAuthor, author);
        jsonObject.put(keyDesc, desc);
        jsonObject.put(keyCoverUrl, coverUrl);
        // source is written only when set; otherwise the key is omitted.
        if (source != null) {
            jsonObject.put(keySource, source.getCode());
        }
        jsonObject.put(keyFilePath, filePath);
        // A null or empty list writes no key, so reading the JSON back into a new item leaves
        // chapterList null rather than empty.
        if (!CollectionUtils.isEmpty(chapterList)) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < chapterList.size(); i++) {
                // Each chapter serializes itself; a null entry in the list would throw here.
                jsonArray.put(chapterList.get(i).toJsonObject());
            }
            jsonObject.put(keyChapterList, jsonArray);
        }
        // Primitives are always written, so updateTime and order round-trip even when they are 0.
        jsonObject.put(keyUpdateTime, updateTime);
        if (speaker != null) {
            jsonObject.put(keySpeaker, speaker.toJsonObject());
        }
        if (broadcastProgressInfo != null) {
            jsonObject.put(keyBroadcastProgressInfo, broadcastProgressInfo.toJsonObject());
        }
        jsonObject.put(keyOrder, order);
        // With org.json, putting a null value removes the key, so a null originData is absent from
        // the output and reads back as "".
        jsonObject.put(keyOriginData, originData);

        if (currentSourceSite != null) {
            jsonObject.put(keyCurrentSourceSite, currentSourceSite.toJsonObject());
        }
        if (!CollectionUtils.isEmpty(novelSourceSiteList)) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < novelSourceSiteList.size(); i++) {
                jsonArray.put(novelSourceSiteList.get(i).toJsonObject());
            }
            jsonObject.put(keyNovelSourceSiteList, jsonArray);
        }
        jsonObject.put(keyOriginTitle, originTitle);
        jsonObject.put(keyOriginAuthor, originAuthor);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();
        // toJsonObject always returns a new object here, so the null branch is not reached through
        // this class.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Only novelId is compared. Two items with id "7" are equal even if their titles differ,
        // and two items with null ids are also equal.
        NovelItem item = (NovelItem) o;

        return novelId != null ? novelId.equals(item.novelId) : item.novelId == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: hashes novelId alone, and a null id hashes to 0.
        return novelId != null ? novelId.hashCode() : 0;
    }

    /**
     * copy返回数据
     *
     * @return NovelItem副本
     */
    public NovelItem copy() {
        NovelItem novelEntry;
        try {
            // Object.clone copies field references, so the copy shares chapterList, the source
            // site list, speaker and progress with this item; mutating one list changes both.
            novelEntry = (NovelItem) super.clone();
        } catch (Exception e) {
            // Used only if clone throws. It builds a new item and copies the listed fields by
            // reference.
            novelEntry = new NovelItem();
            novelEntry.novelId = this.novelId;
            novelEntry.title = this.title;
            novelEntry.author = this.author;
            novelEntry.desc = this.desc;
            novelEntry.coverUrl = this.coverUrl;
            novelEntry.source = this.source;
            novelEntry.filePath = this.filePath;
            novelEntry.chapterList = this.chapterList;
            novelEntry.updateTime = this.updateTime;
            novelEntry.speaker = this.speaker;
            novelEntry.broadcastProgressInfo = this.broadcastProgressInfo;
            novelEntry.order = this.order;
            novelEntry.originData = this.originData;
            novelEntry.currentSourceSite = this.currentSourceSite;
            novelEntry.novelSourceSiteList = this.novelSourceSiteList;
            novelEntry.tag = this.tag;
            novelEntry.highLightTitle = this.highLightTitle;
            novelEntry.highLightAuthor = this.highLightAuthor;
        }
        return novelEntry;
    }

    @Override
    public String toString() {
        // Omits tag, originData and the two origin fields.
        return "NovelItem{" +
                "novelId='" + novelId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", desc='" + desc + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", source=" + source +
                ", filePath='" + filePath + '\'' +
                ", chapterList=" + chapterList +
                ", updateTime=" + updateTime +
                ", speaker=" + speaker +
                ", broadcastProgressInfo=" + broadcastProgressInfo +
                ", order=" + order +
                ", currentSourceSite=" + currentSourceSite +
                ", novelSourceSiteList=" + novelSourceSiteList +
                ", highLightTitle=" + highLightTitle +
                ", highLightAuthor=" + highLightAuthor +
                '}';
    }
}
