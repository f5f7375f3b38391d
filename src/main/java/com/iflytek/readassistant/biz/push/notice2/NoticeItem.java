/*
 * A serializable notice record holding an id, a type, a title, content, an action id, a serialized
 * payload string and a map of string extras. DefaultNoticeShowHelper shows the title and content,
 * passes the item and its serialized data to the notification bar, and reads that serialized data
 * back on a click or a dismissal.
 */
package com.iflytek.readassistant.biz.push.notice2;

import com.iflytek.readassistant.biz.push.api.NoticeType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通知实体
 */
public class NoticeItem implements Serializable {

    /**
     * 通知id
     */
    private String noticeId;

    /**
     * 通知类型
     */
    private NoticeType noticeType;

    /**
     * 通知标题
     */
    private String title;

    /**
     * 通知内容
     */
    private String content;

    /**
     * 通知点击的action
     */
    private String actionId;

    /**
     * DefaultNoticeShowHelper's click and clear handlers use this in place of the event's
     * identifier whenever the item is non-null. They parse the Umeng message from it, and on click
     * also the custom action.
     */
    private String serializedData;

    /**
     * 更多信息
     */
    private HashMap<String, String> extraMap = new HashMap<>();

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public NoticeType getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(NoticeType noticeType) {
        this.noticeType = noticeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * A null key or value is dropped silently, so getExtra returns null both for a missing key and
     * for a value that was never stored.
     */
    public void putExtra(String key, String value){
        if(key != null && value != null){
            extraMap.put(key, value);
        }
    }

    public String getExtra(String key){
        return extraMap.get(key);
    }

    public String getSerializedData() {
        return serializedData;
    }

    public void setSerializedData(String serializedData) {
        this.serializedData = serializedData;
    }

    /**
     * Returns the field itself, so callers that change the map change this item's extras.
     */
    public Map<String, String> getExtraMap(){
        return extraMap;
    }

    @Override
    public String toString() {
        return "NoticeItem{" +
                "mNoticeId='" + noticeId + '\'' +
                ", mNoticeType=" + noticeType +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mActionId='" + actionId + '\'' +
                ", mSerializedBusinessData='" + serializedData + '\'' +
                ", mExtraMap=" + extraMap +
                '}';
    }
}
