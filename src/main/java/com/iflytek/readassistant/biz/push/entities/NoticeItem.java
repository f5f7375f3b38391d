/*
 * Serializable record of one received notice: id, type, title, text, action id, a business payload
 * kept as a string, and a map of extra string pairs. Fields are filled one by one through the
 * setters, and putExtra drops null keys and values, so getExtra returns null only for a key that
 * was never stored.
 */
package com.iflytek.readassistant.biz.push.entities;

import com.iflytek.readassistant.biz.push.interfaces.NoticeType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NoticeItem implements Serializable {

    private String mNoticeId;

    private NoticeType mNoticeType;

    private String mTitle;
    
    private String mContent;

    private String mActionId;

    /**
     * 根据业务不同，存储的包含实际业务的信息
     */
    private String mSerializedBusinessData;

    /**
     * Created here so extra access never meets a null map, and as a HashMap it keeps the whole
     * item serializable.
     */
    private HashMap<String, String> mExtraMap = new HashMap<>();

    public String getNoticeId() {
        return mNoticeId;
    }

    public void setNoticeId(String mNoticeId) {
        this.mNoticeId = mNoticeId;
    }

    public NoticeType getNoticeType() {
        return mNoticeType;
    }

    public void setNoticeType(NoticeType mNoticeType) {
        this.mNoticeType = mNoticeType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String mActionId) {
        this.mActionId = mActionId;
    }

    public String getSerializedBusinessData() {
        return mSerializedBusinessData;
    }

    public void setSerializedBusinessData(String serializedBusinessData) {
        this.mSerializedBusinessData = serializedBusinessData;
    }

    public void putExtra(String key, String value) {
        // A null key or value is dropped silently; a repeated key replaces the earlier value, e.g.
        // putExtra("a","1") then putExtra("a","2") leaves "2".
        if (key == null || value == null) {
            return;
        }
        mExtraMap.put(key, value);
    }

    public String getExtra(String key) {
        return mExtraMap.get(key);
    }

    public Map<String, String> getExtras() {
        // Returns the map itself, not a copy, so changes made through it alter this item.
        return mExtraMap;
    }

    @Override
    public String toString() {
        return "NoticeItem{" +
                "mNoticeId='" + mNoticeId + '\'' +
                ", mNoticeType=" + mNoticeType +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mActionId='" + mActionId + '\'' +
                ", mSerializedBusinessData='" + mSerializedBusinessData + '\'' +
                ", mExtraMap=" + mExtraMap +
                '}';
    }
}
