/*
 * Serializable pair of a hot-news entry's id and text, held in AlertMessage's entry list; it has
 * only getters and setters.
 */
package com.iflytek.readassistant.biz.data.voice.model;

import java.io.Serializable;

/**
 * 关联的热点消息
 * 
 */
public class HtEntry implements Serializable {
    /** 热点消息id[] */
    private String entryId;
    
    /** 热点消息文本串[] */
    private String entryText;
    
    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(final String entryId) {
        this.entryId = entryId;
    }

    public String getEntryText() {
        return entryText;
    }
    
    public void setEntryText(final String entryText) {
        this.entryText = entryText;
    }
}
