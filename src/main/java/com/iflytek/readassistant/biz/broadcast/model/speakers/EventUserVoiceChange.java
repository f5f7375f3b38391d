package com.iflytek.readassistant.biz.broadcast.model.speakers;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 功能描述: 用户发音人变化事件
 */
public class EventUserVoiceChange extends EventBase{
    /**
     * 功能描述: Instantiates a new Event user voice change.
     */
    public EventUserVoiceChange(){
        // The first argument is always empty, and no sub type is given.
        super("","");
    }

    /**
     * 功能描述: Instantiates a new Event user voice change.
     *
     * @param subType the sub type
     */
    public EventUserVoiceChange(String subType){
        // Only the sub type differs from the no-argument form.
        super("",subType);
    }
}
