/*
 * Event that carries a speaker and the install state of that speaker's offline resource. Both are
 * set once in the constructor and are only read after that; the subclasses add download or error
 * details on top.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineResInstallState;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人离线资源安装事件基类
 * 
 */
public class EventOfflineResInstall extends EventBase {
    private final OfflineResInstallState mState;
    private final SpeakerInfo mSpeakerInfo;
    
    public EventOfflineResInstall(SpeakerInfo info, OfflineResInstallState state) {
        // Fixed values go to the base, so every install event, subclasses included, passes the
        // same base arguments.
        super("0", "");
        this.mState = state;
        mSpeakerInfo = info;
    }
    
    public OfflineResInstallState getState() {
        return mState;
    }

    public SpeakerInfo getSpeakerInfo() {
        return mSpeakerInfo;
    }
}
