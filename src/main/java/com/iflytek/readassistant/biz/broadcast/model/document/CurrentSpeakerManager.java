/*
 * Remembers the id of the last chosen speaker in IflySetting and turns it back into a SpeakerInfo
 * on demand. setCurrentSpeaker stores the id and posts EventCurrentSpeakerChanged on the READ bus;
 * getCurrentSpeaker searches for the stored id among online speakers, then offline speakers whose
 * resource is installed, then trained voices, and falls back to the default online speaker. Only
 * the id is persisted, so the returned object is looked up again on every call.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.dependency.base.event.EventCurrentSpeakerChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 发音人
 */
public class CurrentSpeakerManager {
    /**
     * 最近使用的发音人
     */
    public static final String RECENT_SPEAKER_CACHE_KEY = "com.iflytek.readassistant.business.speech.document.RECENT_SPEAKER_CACHE_KEY";

    /**
     * 单例
     */
    private static CurrentSpeakerManager mInstance;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private CurrentSpeakerManager() {
    }

    /**
     * 单例
     */
    public static CurrentSpeakerManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check keeps two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (CurrentSpeakerManager.class) {
                if (mInstance == null) {
                    mInstance = new CurrentSpeakerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置当前选中的发音人
     */
    public void setCurrentSpeaker(SpeakerInfo speakerInfo) {
        // A null speaker leaves the stored id as it was but still posts the change event, so
        // listeners re-read whatever getCurrentSpeaker resolves.
        if (speakerInfo != null) {
            //持久化发音人
            IflySetting.getInstance().setSetting(RECENT_SPEAKER_CACHE_KEY,
                    speakerInfo.getSpeakerId());
        }
        EventBusManager.getEventBus(EventBusType.READ).post(new EventCurrentSpeakerChanged());
    }

    /**
     * 比较两个发音人的ID
     */
    private ArrayUtils.IMatcher<SpeakerInfo, String> mSpeakerMatcher = new ArrayUtils.IMatcher<SpeakerInfo, String>() {
        @Override
        public boolean isMatch(SpeakerInfo speakerInfo, String speakerId) {
            // Null entries in a list never match; otherwise a speaker matches when its id equals
            // the stored id.
            return speakerInfo != null
                    && StringUtils.isEqual(speakerId, speakerInfo.getSpeakerId());
        }
    };

    /**
     * 获取当前选中的发音人
     */
    public SpeakerInfo getCurrentSpeaker() {
        // Read first because it is the answer both when no id is stored and when none of the three
        // lookups finds it.
        SpeakerInfo speakerInfo = UserVoiceManager.getInstance().getDefaultOnlineSpeaker();
        //读取缓存
        String recentSpeakerId = IflySetting.getInstance().getString(RECENT_SPEAKER_CACHE_KEY);
        // With no stored id no list is searched at all.
        if (StringUtils.isEmpty(recentSpeakerId)) {
            return speakerInfo;
        }

        //在通过在线通道获取的发音人中查找选中的发音人信息
        SpeakerInfo recentSpeakerInfo = ArrayUtils.matchItem(UserVoiceManager.getInstance()
                .getSpeakerInfoList(), recentSpeakerId, mSpeakerMatcher);

        // 如果在线发音人中没有找到，尝试查找离线发音人
        if (recentSpeakerInfo == null) {
            recentSpeakerInfo = ArrayUtils.matchItem(OfflineSpeakerManager.getInstance()
                    .getSpeakerResources(), recentSpeakerId, mSpeakerMatcher);
            // 只有离线资源已经安装，离线发音人才有效
            if (recentSpeakerInfo == null
                    || !OfflineSpeakerUtils.isOfflineResourceInstalled(recentSpeakerInfo)) {
                // Example: a stored id found only among offline resources whose resource is not
                // installed is discarded here, and the search continues among trained voices.
                recentSpeakerInfo = null;
            }
        }

        // 如果在线和离线发音人中均找不到，尝试查找训练音
        if (recentSpeakerInfo == null) {
            recentSpeakerInfo = ArrayUtils.matchItem(UserTrainVoiceManager.getInstance()
                    .getTrainedVoiceInfos(), recentSpeakerId, mSpeakerMatcher);
        }

        // 仍找不到，则使用默认在线发音人
        return recentSpeakerInfo == null ? speakerInfo : recentSpeakerInfo;
    }
}
