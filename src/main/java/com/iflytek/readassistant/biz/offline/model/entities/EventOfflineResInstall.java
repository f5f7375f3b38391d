/*
 * Carries one install-state change for one speaker's offline resource as an event object. The
 * speaker and the state are set once in the constructor and only read afterwards. The download and
 * error events extend it with extra data.
 */
package com.iflytek.readassistant.biz.offline.model.entities;

import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * @ClassName: EventOfflineResInstall
 * @Description: 离线资源安装事件类
 */
public class EventOfflineResInstall extends EventBase {
    /**
     * 引擎安装状态
     */
    private final OfflineResInstallState mState;

    /**
     * 封装发音人的信息{@link SpeakerInfo}
     */
    private final SpeakerInfo mSpeakerInfo;

    public OfflineResInstallState getState() {
        return mState;
    }

    /**
     * 获取发音人信息{@link SpeakerInfo}
     */
    public SpeakerInfo getSpeakerInfo() {
        return mSpeakerInfo;
    }

    /**
     * 构造函数
     *
     * @param state 安装状态
     */
    public EventOfflineResInstall(SpeakerInfo speakerInfo, OfflineResInstallState state) {
        // Every instance passes the same fixed pair of arguments to the base event, so instances
        // differ only by speaker and state.
        super("0", "");
        mState = state;
        mSpeakerInfo = speakerInfo;
    }
}
