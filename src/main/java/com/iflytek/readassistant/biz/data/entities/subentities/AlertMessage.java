/*
 * Serializable holder for one reminder message: an id, a title and a type, plus lists of images,
 * highlighted-word entries and actions, reached through plain getters and setters. Java
 * serialization of an instance succeeds only if each stored list and its elements are serializable
 * too.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * 催更信息
 */
public class AlertMessage implements Serializable {

    /**
     * 催更消息ID，即唯一标识ID
     */
    private String mMsgId;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 催更类型
     */
    private String mType;

    /**
     * 图片链接
     */
    private List<ImageData> mImageDataList;

    /**
     * 高亮词信息
     */
    private List<HTEntry> mHTEntryList;

    /**
     * 动作信息
     */
    private List<ActionInfo> mActionInfoList;

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String mMsgId) {
        this.mMsgId = mMsgId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * message; the other list getters and setters share the list in the same way.
     */
    public List<ImageData> getImageDataList() {
        return mImageDataList;
    }

    public void setImageDataList(List<ImageData> mImageDataList) {
        this.mImageDataList = mImageDataList;
    }

    public List<HTEntry> getHTEntryList() {
        return mHTEntryList;
    }

    public void setHTEntryList(List<HTEntry> mHTEntryList) {
        this.mHTEntryList = mHTEntryList;
    }

    public List<ActionInfo> getActionInfoList() {
        return mActionInfoList;
    }

    public void setActionInfoList(List<ActionInfo> mActionInfoList) {
        this.mActionInfoList = mActionInfoList;
    }

    @Override
    public String toString() {
        // Lists are printed through their own toString, and null fields print as null.
        return "AlertMessage{" +
                "mMsgId='" + mMsgId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mImageDataList=" + mImageDataList +
                ", mHTEntryList=" + mHTEntryList +
                ", mActionInfoList=" + mActionInfoList +
                '}';
    }
}
