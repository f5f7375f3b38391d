package com.iflytek.readassistant.biz.broadcast.model.speakers;

import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;

/**
 * 功能描述: 用户VIP权益变化事件
 */
public class EventUserVipRightChange extends VoiceModel {
    /**
     * 功能描述: Instantiates a new Event vip right change.
     */
    public EventUserVipRightChange(){
        // The first argument is always empty, and no sub type is given.
        super();
    }

    /**
     * 功能描述: Instantiates a new Event vip right change.
     *
     * @param subType the sub type
     */
    public EventUserVipRightChange(String subType){
        // Only the sub type differs from the no-argument form.
        super(subType);
    }
}
