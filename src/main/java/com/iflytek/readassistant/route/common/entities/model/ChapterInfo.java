/*
 * Holds one chapter's data: its name, begin and end positions, link, fragment id and text, plus an
 * id, update time, word count and sort value. The static factories each fill only the fields their
 * caller has, and leave the rest at null or 0. fromJsonObject and toJsonObject map six fields to
 * the keys chapterName, chapterBegin, chapterEnd, url, fragmentId and content. index, id,
 * updateTime, words and sort are never read from or written to JSON, so they do not survive a
 * round trip. equals and hashCode both use the same six fields, so instances can serve as map
 * keys.
 */
package com.iflytek.readassistant.route.common.entities.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 章节信息实体类
 *
 */
public class ChapterInfo implements JsonModel, Serializable {

    /**
     * 当前章节在总章节数中的位置
     */
    private int index;

    /**
     * Read and written under the JSON key "chapterBegin". It stays 0 when that key is absent.
     */
    private int posChapterBegin;

    /**
     * Read and written under the JSON key "chapterEnd". It stays 0 when that key is absent.
     */
    private int posChapterEnd;

    private String chapterName;

    /**
     * Read and written under the JSON key "url", not "resUrl".
     */
    private String resUrl;

    /**
     * Part of equality and JSON, but no factory sets it.
     */
    private String fragmentId;
    //章节内容
    private String content;

    //章节id
    private String id;
    //更新时间
    private long updateTime;
    //字数
    private long words;
    //排序
    private long sort;

    /**
     * 按位置创建
     * @param chapterName 章节名
     * @param posChapterBegin 起始位置
     * @param posChapterEnd 结束位置
     * @return
     */
    public static ChapterInfo createWithPosition(String chapterName, int posChapterBegin, int posChapterEnd){
        // Builds a chapter located by position only. resUrl, content and fragmentId stay null and
        // index stays 0.
        ChapterInfo ci = new ChapterInfo();
        ci.setChapterName(chapterName);
        ci.setPosChapterBegin(posChapterBegin);
        ci.setPosChapterEnd(posChapterEnd);
        return ci;
    }

    /**
     * 按名称和链接创建
     * @param index 当前章在全部章索引中的位置
     * @param chapterName 章节名
     * @param resUrl 章节链接
     * @return
     */
    public static ChapterInfo createWithIndex(int index, String chapterName, String resUrl){
        // Sets index after delegating. equals ignores index, so two chapters that differ only by
        // index compare equal.
        ChapterInfo ci = createWithNameAndUrl(chapterName, resUrl);
        ci.setIndex(index);
        return ci;
    }

    /**
     * 按名称和链接创建
     * @param chapterName 章节名
     * @param resUrl 章节链接
     * @return
     */
    public static ChapterInfo createWithNameAndUrl(String chapterName, String resUrl){
        ChapterInfo ci = new ChapterInfo();
        ci.setChapterName(chapterName);
        ci.setResUrl(resUrl);
        return ci;
    }

    /**
     * 按名称和内容创建
     * @param chapterName 章节名
     * @param content 章节内容
     * @return
     */
    public static ChapterInfo createWithContent(String chapterName, String content){
        ChapterInfo ci = new ChapterInfo();
        ci.setChapterName(chapterName);
        ci.setContent(content);
        return ci;
    }

    /**
     * Always returns a new instance. If jsonObject is null, fromJsonObject returns early and every
     * field keeps its default.
     */
    public static ChapterInfo fromJson(JSONObject jsonObject) throws JSONException{
        ChapterInfo ci = new ChapterInfo();
        ci.fromJsonObject(jsonObject);
        return ci;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosChapterBegin() {
        return posChapterBegin;
    }

    public void setPosChapterBegin(int posChapterBegin) {
        this.posChapterBegin = posChapterBegin;
    }

    public int getPosChapterEnd() {
        return posChapterEnd;
    }

    public void setPosChapterEnd(int posChapterEnd) {
        this.posChapterEnd = posChapterEnd;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getWords() {
        return words;
    }

    public void setWords(long words) {
        this.words = words;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChapterInfo that = (ChapterInfo) o;

        // Only begin, end, chapterName, resUrl, fragmentId and id decide equality; index, content,
        // updateTime, words and sort are ignored. A null string equals only another null, so ""
        // from parsed JSON differs from null set by a factory.
        if (posChapterBegin != that.posChapterBegin)
            return false;
        if (posChapterEnd != that.posChapterEnd)
            return false;
        if (chapterName != null ? !chapterName.equals(that.chapterName) : that.chapterName != null)
            return false;
        if (resUrl != null ? !resUrl.equals(that.resUrl) : that.resUrl != null)
            return false;
        if (fragmentId != null ? !fragmentId.equals(that.fragmentId) : that.fragmentId != null)
            return false;
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares, multiplying by 31 at each step. Example:
        // begin 2, end 5 and all four strings null gives 67, 2077, 64387, 1995997 and finally
        // 61875907.
        int result = posChapterBegin;
        result = 31 * result + posChapterEnd;
        result = 31 * result + (chapterName != null ? chapterName.hashCode() : 0);
        result = 31 * result + (resUrl != null ? resUrl.hashCode() : 0);
        result = 31 * result + (fragmentId != null ? fragmentId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public void fromJsonString(String jsonStr) throws JSONException {
        // Empty input leaves every field unchanged. Malformed text makes new JSONObject throw
        // JSONException.
        if(StringUtils2.isEmpty((CharSequence) jsonStr)){
            return;
        }
        fromJsonObject(new JSONObject(jsonStr));
    }

    @Override
    public void fromJsonObject(JSONObject object) throws JSONException {
        if(null == object){
            return;
        }
        // Overwrites the six JSON-backed fields. A missing string key yields "" and a missing
        // number yields 0, so parsed fields are never null.
        setChapterName(object.optString("chapterName"));
        setPosChapterBegin(object.optInt("chapterBegin"));
        setPosChapterEnd(object.optInt("chapterEnd"));
        setResUrl(object.optString("url"));
        setFragmentId(object.optString("fragmentId"));
        setContent(object.optString("content"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out; reading
        // them back gives "".
        jsonObject.put("chapterName", getChapterName());
        jsonObject.put("chapterBegin", getPosChapterBegin());
        jsonObject.put("chapterEnd", getPosChapterEnd());
        jsonObject.put("url", getResUrl());
        jsonObject.put("fragmentId", getFragmentId());
        jsonObject.put("content", getContent());
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();
        // toJsonObject always builds a new object, so this returns its text form.
        return null != jsonObject ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, including those equals and JSON skip, with content in full.
        return "ChapterInfo{" +
                "mIndex=" + index +
                ", mPosChapterBegin=" + posChapterBegin +
                ", mPosChapterEnd=" + posChapterEnd +
                ", mChapterName='" + chapterName + '\'' +
                ", mResUrl='" + resUrl + '\'' +
                ", mFragmentId='" + fragmentId + '\'' +
                ", mContent='" + content + '\'' +
                ", mId='" + id + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mWords=" + words +
                ", mSort=" + sort +
                '}';
    }
}
