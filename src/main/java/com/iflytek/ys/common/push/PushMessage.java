/*
 * A Serializable value object for one push message, filled from a Umeng UMessage or left empty by
 * the no-argument constructor. Fields are read through getters, and only the custom action can be
 * changed afterwards.
 */
package com.iflytek.ys.common.push;

import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.util.Map;

/**
 * 代表一条推送消息
 */
public final class PushMessage implements Serializable {

    /**
     * 消息点击后跳转的动作
     */
    public static final String ACTION_NEWS_DETAIL = "open_newsdetail";

    /**
     * 消息点击后跳转的动作
     */
    public static final String ACTION_NEWS_CHANNEL = "open_newschannel";

    /**
     * 消息体id
     */
    private String msgId;

    /**
     * 消息头
     */
    private String title;

    /**
     * 消息体
     */
    private String content;

    /**
     * 消息摘要
     */
    private String ticker;

    /**
     * 是否播放振动
     */
    private boolean playVibrate = false;
    /**
     * 是否播放声音
     */
    private boolean playSound = false;
    /**
     * 是否播放指示灯
     */
    private boolean playLight = false;

    /**
     * 消息的用户标识
     */
    private String uid;

    /**
     * The UMessage this object was built from, returned by getRaw; null for an empty message.
     */
    private Object rawMessage;

    /**
     * 附加参数
     */
    private Map<String, String> customParams;

    /**
     * 自定义动作, action的值
     */
    private String customAction;

    public PushMessage() {
    }

    public PushMessage(UMessage message) {
        // A null message leaves every field at its default: null strings and false flags.
        if (message != null) {
            msgId = message.msg_id;
            title = message.title;
            content = message.text;
            ticker = message.ticker;
            // The user identifier comes from the message alias, and the body comes from its text
            // field.
            uid = message.alias;
            playLight = message.play_lights;
            playSound = message.play_sound;
            playVibrate = message.play_vibrate;
            // The extras map is stored by reference, not copied, so later changes to it show
            // through getCustomParams.
            customParams = message.extra;
            customAction = message.custom;
            rawMessage = message;
        }
    }

    public String getMsgId() {
        return msgId;
    }


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTicker() {
        return ticker;
    }

    public boolean isPlayVibrate() {
        return playVibrate;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public boolean isPlayLight() {
        return playLight;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public String getCustomAction() {
        return customAction;
    }

    public void setCustomAction(String action) {
        this.customAction = action;
    }

    public Object getRaw() {
        return rawMessage;
    }

    @Override
    public String toString() {
        // Field labels use the m-prefixed names, and customParams is listed first.
        return "PushMessage{" +
                "mCustomParams=" + customParams +
                ", mMsgId='" + msgId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mTicker='" + ticker + '\'' +
                ", isPlayVibrate=" + playVibrate +
                ", isPlaySound=" + playSound +
                ", isPlayLight=" + playLight +
                ", customAction=" + customAction +
                ", mUid='" + uid + '\'' +
                '}';
    }

}
