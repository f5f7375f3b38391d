/*
 * Describes one chapter: its name plus either begin and end offsets in a larger text, a resource
 * URL, or inline content, along with an index, id, update time, word count and sort order. Static
 * factories fill the fields for each of these cases, and parseFrom builds an instance from JSON.
 * The JSON form carries only name, offsets, URL, fragment id and content, so index, id, update
 * time, words and sort do not survive a round trip through toJsonObject and parseJson.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说章节信息
 */
public class ChapterInfo implements IJsonSerializable, Serializable {
    /**
     * Position of the chapter in its list. Only the three-argument factory and setIndex set it,
     * and equals, hashCode and JSON all ignore it.
     */
    private int mIndex;

    /**
     * Begin and end offsets within the full text, as passed to createChapterInfo(name, begin,
     * end). In JSON they appear under the keys chapterBegin and chapterEnd.
     */
    private int mPosChapterBegin;

    private int mPosChapterEnd;

    private String mChapterName;

    private String mResUrl;

    private String mFragmentId;

    private String mContent;

    private String mId;
    
    // 更新时间、字数和章节顺序
    private long mUpdateTime;

    private long mWords;

    private long mSort;
    
    /**
     * 利用章节名称和起始、终止偏移位置信息构造
     * @param chapterName 章节名称
     * @param begin 起始偏移
     * @param end 终止偏移
     */
    public static ChapterInfo createChapterInfo(String chapterName, int begin, int end) {
        // Only the name and offsets are set; URL, content and id stay null.
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setChapterName(chapterName);
        chapterInfo.setPosChapterBegin(begin);
        chapterInfo.setPosChapterEnd(end);
        return chapterInfo;
    }

    /**
     * Delegates to the name-and-URL factory, then adds the index; both offsets stay 0.
     */
    public static ChapterInfo createChapterInfo(int index, String chapterName, String resUrl) {
        ChapterInfo chapterInfo = createChapterInfo(chapterName, resUrl);
        chapterInfo.setIndex(index);
        return chapterInfo;
    }

    /**
     * 创建小说章节
     * 
     * @param chapterName
     *            章节名字
     * @param resUrl
     *            下载路径
     */
    public static ChapterInfo createChapterInfo(String chapterName, String resUrl) {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setChapterName(chapterName);
        chapterInfo.setResUrl(resUrl);
        return chapterInfo;
    }

    /**
     * 创建包含正文的章节信息
     */
    public static ChapterInfo createChapterInfoByContent(String chapterName, String content) {
        // Sets only the name and content, so the offsets keep their default of 0 and the URL stays
        // null.
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setChapterName(chapterName);
        chapterInfo.setContent(content);
        return chapterInfo;
    }

    /**
     * Starts from a fresh object, so keys missing from the JSON keep their defaults. A null object
     * returns an instance with no field set.
     */
    public static ChapterInfo parseFrom(JSONObject object) throws JSONException {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.parseJson(object);
        return chapterInfo;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getPosChapterBegin() {
        return mPosChapterBegin;
    }

    public void setPosChapterBegin(int posChapterBegin) {
        this.mPosChapterBegin = posChapterBegin;
    }

    public int getPosChapterEnd() {
        return mPosChapterEnd;
    }

    public void setPosChapterEnd(int posChapterEnd) {
        this.mPosChapterEnd = posChapterEnd;
    }

    public String getChapterName() {
        return mChapterName;
    }

    public void setChapterName(String chapterName) {
        this.mChapterName = chapterName;
    }

    public String getResUrl() {
        return mResUrl;
    }

    public void setResUrl(String resUrl) {
        this.mResUrl = resUrl;
    }

    public String getFragmentId() {
        return mFragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.mFragmentId = fragmentId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public long getWords() {
        return mWords;
    }

    public void setWords(long words) {
        this.mWords = words;
    }

    public long getSort() {
        return mSort;
    }

    public void setSort(long sort) {
        this.mSort = sort;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChapterInfo that = (ChapterInfo) o;

        // Index, content, update time, words and sort take no part in the comparison. Two chapters
        // that differ only in those fields are equal and collapse to one entry in a set.
        if (mPosChapterBegin != that.mPosChapterBegin) return false;
        if (mPosChapterEnd != that.mPosChapterEnd) return false;
        if (mChapterName != null ? !mChapterName.equals(that.mChapterName) : that.mChapterName != null) return false;
        if (mResUrl != null ? !mResUrl.equals(that.mResUrl) : that.mResUrl != null) return false;
        if (mFragmentId != null ? !mFragmentId.equals(that.mFragmentId) : that.mFragmentId != null) return false;
        return mId != null ? mId.equals(that.mId) : that.mId == null;

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual factor 31, so equal objects get
        // equal hash codes; a null string adds 0.
        int result = mPosChapterBegin;
        result = 31 * result + mPosChapterEnd;
        result = 31 * result + (mChapterName != null ? mChapterName.hashCode() : 0);
        result = 31 * result + (mResUrl != null ? mResUrl.hashCode() : 0);
        result = 31 * result + (mFragmentId != null ? mFragmentId.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    @Override
    public void parseJson(String jsonString) throws JSONException {
        // Empty input leaves the object unchanged instead of letting the JSONObject constructor
        // throw.
        if (StringUtils.isEmpty(jsonString)) {
            return;
        }
        JSONObject object = new JSONObject(jsonString);
        parseJson(object);
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException {
        if (null == object) {
            return;
        }
        // optString reads an absent key as an empty string, so a field written out as null comes
        // back non-null after a round trip.
        setChapterName(object.optString("chapterName"));
        setPosChapterBegin(object.optInt("chapterBegin"));
        setPosChapterEnd(object.optInt("chapterEnd"));
        setResUrl(object.optString("url"));
        setFragmentId(object.optString("fragmentId"));
        setContent(object.optString("content"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        // JSONObject.put removes the key when the value is null, so a null name, URL, fragment id
        // or content does not appear in the output.
        object.put("chapterName", getChapterName());
        object.put("chapterBegin", getPosChapterBegin());
        object.put("chapterEnd", getPosChapterEnd());
        object.put("url", getResUrl());
        object.put("fragmentId", getFragmentId());
        object.put("content", getContent());
        return object;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject object = toJsonObject();
        if (null != object) {
            return object.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        return "ChapterInfo{" +
            "mIndex=" + mIndex +
            ", mPosChapterBegin=" + mPosChapterBegin +
            ", mPosChapterEnd=" + mPosChapterEnd +
            ", mChapterName='" + mChapterName + '\'' +
            ", mResUrl='" + mResUrl + '\'' +
            ", mFragmentId='" + mFragmentId + '\'' +
            ", mContent='" + mContent + '\'' +
            ", mId='" + mId + '\'' +
                ", mUpdateTime=" + mUpdateTime +
                ", mWords=" + mWords +
                ", mSort=" + mSort +
                '}';
    }
}
