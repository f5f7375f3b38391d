/*
 * Plain holder for one push message: its id, title, text, icon image, update time and the
 * ActionInfo describing its action. It has accessors and a debug toString only, with no equality,
 * parsing or validation, so every field is null or 0 until set.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;

public class PushMessageInfo {
    private String msgId;
    private String title;
    private String text;
    private ImageData icon;
    /**
     * Stored as a raw long, and nothing here fixes its unit.
     */
    private long updateTime;
    private ActionInfo actionInfo;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageData getIcon() {
        return icon;
    }

    public void setIcon(ImageData icon) {
        this.icon = icon;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public String toString() {
        // Debug text only. equals is not overridden, so two messages with the same msgId are still
        // distinct objects to collections.
        return "PushMessageInfo{" +
                "msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", icon=" + icon +
                ", updateTime=" + updateTime +
                ", actionInfo=" + actionInfo +
                '}';
    }
}
