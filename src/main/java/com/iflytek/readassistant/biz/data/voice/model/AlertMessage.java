/*
 * Serializable holder for one carousel message: its id, title and type plus lists of related hot
 * entries, images and actions. It has no logic beyond getters and setters, and the list fields are
 * stored and returned as given, without copying.
 */
package com.iflytek.readassistant.biz.data.voice.model;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯轮播
 * 
 */
public class AlertMessage implements Serializable {
    /**消息id[]*/
    private String msgId;
    
    /**消息标题[]*/
    private String title;
    
    /**轮播类型[]*/
    private String type;
    
    /**关联资讯id[]*/
    private List<HtEntry> htEntryList;
    
    /**轮播图片[]*/
    private List<ImageData> imageDataList;
    
    /**轮播动作[]*/
    private List<ActionInfo>  actionInfoList;

    /**
     * 消息id
     * @return 消息id
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(final String msgId) {
        this.msgId = msgId;
    }

    /**
     * 消息标题
     * @return 消息标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * 轮播类型
     * @return 轮播类型
     */
    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * 轮播图片
     * @return 轮播图片
     */
    public List<ImageData> getImageDataList() {
        // Returns null until the setter has run; no empty list is created.
        return imageDataList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through the getter.
     */
    public void setImageDataList(final List<ImageData> imageDataList) {
        this.imageDataList = imageDataList;
    }

    /**
     * 关联资讯
     * @return 关联资讯列表
     */
    public List<HtEntry> getHtEntryList() {
        return htEntryList;
    }

    public void setHtEntryList(final List<HtEntry> htEntryList) {
        this.htEntryList = htEntryList;
    }

    /**
     * 轮播动作
     * @return 动作信息列表
     */
    public List<ActionInfo> getActionInfoList() {
        return actionInfoList;
    }

    public void setActionInfoList(final List<ActionInfo> actionInfoList) {
        this.actionInfoList = actionInfoList;
    }

    /**
     * Labels carry an m prefix that the field names do not have.
     */
    @Override
    public String toString() {
        return "AlertMessage{" +
                "mMsgId='" + msgId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mType='" + type + '\'' +
                ", mImageDataList=" + imageDataList +
                ", mHTEntryList=" + htEntryList +
                ", mActionInfoList=" + actionInfoList +
                '}';
    }
}
